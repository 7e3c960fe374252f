/*
 * A verification step that asks AuthenticManager whether a named ability is available. When it is,
 * the step continues through the callback. Otherwise it opens a client activity, and on that path
 * this step does not call onSuccess.
 */
package com.vivo.sdkplugin.verify;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;

import com.vivo.sdkplugin.PluginLauncher;
import com.vivo.unionsdk.auth.AuthenticManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

public class LoginCheckStep implements VerifyStep {
    @Override
    public void verify(VerifyCallback callback) {
        LOG.d(StringDecoder.decryptString(new byte[]{}, 133), StringDecoder.decryptString(new byte[]{}, 30));
        if (AuthenticManager.getInstance().checkAbility(StringDecoder.decryptString(new byte[]{}, 133))) {
            LOG.d(StringDecoder.decryptString(new byte[]{}, 45), StringDecryptor.decryptString(new byte[]{}, 252));
            callback.onSuccess();
        } else {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 125), StringDecryptor.decryptString(new byte[]{}, 140));
            openClientActivity(callback);
        }

    }

    private void openClientActivity(VerifyCallback callback) {
        // The callback must be a PluginLauncher because its activity is needed, so any other
        // VerifyCallback causes a ClassCastException here.
        PluginLauncher launcher = (PluginLauncher) callback;
        Activity activity = launcher.getActivity();
        HashMap<String, String> extParams = new HashMap<>();
        String requestId = String.valueOf(1002);
        extParams.put(StringDecoder.decryptString(new byte[]{}, 146), requestId);
        String ticket = StringDecryptor.decryptString(new byte[]{}, 233);
        extParams.put(StringDecoder.decryptString(new byte[]{}, 238), ticket);

        // The same extParams map, which carries request id 1002 and a decoded value, is both
        // appended to the base URL and passed to the jump call.
        String url = UrlHelpers.appendParams(StringDecoder.decryptString(new byte[]{}, 140), extParams);
        JumpUtils.jumpToClientActivity(activity, url, activity.getPackageName(), extParams);
    }
}
