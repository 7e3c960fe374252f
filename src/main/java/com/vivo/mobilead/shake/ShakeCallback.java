package com.vivo.mobilead.shake;

import com.vivo.mobilead.model.ViewClickInfo;

/**
 * A view that can be "clicked" by shaking: it hands over the touch record to report with it.
 */
public interface ShakeCallback {

    ViewClickInfo getClickInfo();
}
