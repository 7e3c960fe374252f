/*
 * Runs when the service app answers a community request under key 50210. It passes the success
 * flag, the code and the token parsed from the answer to UnionSdkManager.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.auth.UnionSdkManager;

/** The service app's answer to RequestCommunityCommand. */
public class CommunityResultCallback extends Callback {
    public CommunityResultCallback() {
        super(50210);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        // Boolean.parseBoolean gives true only for "true", ignoring case. A missing or other value
        // reads as false, and missing code or token values are passed on as null.
        UnionSdkManager.getInstance().notifyCommunityResult(Boolean.parseBoolean(getParam("success")), getParam("code"),
                getParam("token"));
    }
}
