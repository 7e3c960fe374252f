/*
 * A verification step that checks the launcher's client id, activity, service, token, user id and
 * params in that order. If all are present it continues through the callback; otherwise it reports
 * failure code 100 to AuthenticManager.
 */
package com.vivo.sdkplugin.verify;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.sdkplugin.PluginLauncher;
import com.vivo.unionsdk.auth.AuthenticManager;
import com.vivo.unionsdk.utils.LOG;

public class ParamCheckStep implements VerifyStep {
    @Override
    public void verify(VerifyCallback callback) {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 130), StringDecryptor.decryptString(new byte[]{}, 40));
        PluginLauncher launcher = (PluginLauncher) callback;
        // An empty errorMsg means every check passed. Each branch sets its own message, so only
        // the first missing field is reported; for example, a null activity hides an empty token.
        String errorMsg = "";
        if (TextUtils.isEmpty(launcher.getClientId())) {
            errorMsg = StringDecryptor.decryptString(new byte[]{}, 132);
        } else if (launcher.getActivity() == null) {
            errorMsg = StringDecoder.decryptString(new byte[]{}, 150);
        } else if (launcher.getService() == null) {
            errorMsg = StringDecoder.decryptString(new byte[]{}, 60);
        } else if (TextUtils.isEmpty(launcher.getToken())) {
            errorMsg = StringDecryptor.decryptString(new byte[]{}, 127);
        } else if (TextUtils.isEmpty(launcher.getUserId())) {
            errorMsg = StringDecryptor.decryptString(new byte[]{}, 38);
        } else if (TextUtils.isEmpty(launcher.getParams())) {
            errorMsg = StringDecryptor.decryptString(new byte[]{}, 186);
        }

        if (TextUtils.isEmpty(errorMsg)) {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 254), StringDecoder.decryptString(new byte[]{}, 190));
            callback.onSuccess();
        } else {
            // On failure the message gets a decoded prefix before it is logged, and onSuccess is
            // not called on this path.
            errorMsg = StringDecryptor.decryptString(new byte[]{}, 151) + errorMsg;
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 80), errorMsg);
            AuthenticManager.getInstance().notifyFailed(100);
        }
    }
}
