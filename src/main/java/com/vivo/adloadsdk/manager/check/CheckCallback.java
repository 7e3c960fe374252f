package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.AdInfo;

/**
 * Hears the answer to "is there a newer plugin": its record, or a failure.
 */
public interface CheckCallback {

    void onSuccess(AdInfo info);

    void onFailure(String msg, int code);
}
