/*
 * A verification step that puts the launcher's client id, token, user id and params into a
 * VerifyParams and sends it to UnionSdkManager as a plugin command. It then branches on the
 * integer result that the listener receives.
 */
package com.vivo.sdkplugin.verify;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;

import com.vivo.sdkplugin.PluginLauncher;
import com.vivo.sdkplugin.params.VerifyParams;
import com.vivo.sdkplugin.pay.PayResultListener;
import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

public class ServerVerifyStep implements VerifyStep {
    @Override
    public void verify(final VerifyCallback callback) {
        LOG.d(StringDecoder.decryptString(new byte[]{}, 148), StringDecoder.decryptString(new byte[]{}, 133));
        // launcher is final because the anonymous listener below reads it. The callback must be a
        // PluginLauncher with a non-null activity, otherwise this line or the next one throws.
        final PluginLauncher launcher = (PluginLauncher) callback;
        final String packageName = launcher.getActivity().getPackageName();
        VerifyParams verifyParams = new VerifyParams();
        HashMap<String, String> params = new HashMap<>();
        String clientId = launcher.getClientId();
        params.put(StringDecoder.decryptString(new byte[]{}, 86), clientId);
        String token = launcher.getToken();
        params.put(StringDecryptor.decryptString(new byte[]{}, 180), token);
        String userId = launcher.getUserId();
        params.put(StringDecryptor.decryptString(new byte[]{}, 218), userId);
        String buyParams = launcher.getParams();
        params.put(StringDecryptor.decryptString(new byte[]{}, 132), buyParams);
        verifyParams.setParams(params);
        // verify itself never calls the callback; only the listener decides the outcome. The
        // package name read above is passed along with the command.
        UnionSdkManager.getInstance().sendPluginCommand(verifyParams, new PayResultListener() {
            @Override
            public void onResult(int result) {
                // 0 continues, -500 opens the client activity, anything else fails verification
                if (result == 0) {
                    launcher.onSuccess();
                } else if (result == -500) {
                    // The activity is read again when the result arrives instead of being taken
                    // from the earlier packageName lookup.
                    Activity activity = launcher.getActivity();

                    HashMap<String, String> extParams = new HashMap<>();
                    String requestId = String.valueOf(1002);
                    extParams.put(StringDecoder.decryptString(new byte[]{}, 68), requestId);
                    String ticket = StringDecoder.decryptString(new byte[]{}, 181);
                    extParams.put(StringDecoder.decryptString(new byte[]{}, 37), ticket);

                    String url = UrlHelpers.appendParams(StringDecoder.decryptString(new byte[]{}, 125), extParams);
                    JumpUtils.jumpToClientActivity(activity, url, activity.getPackageName(), extParams);
                } else {
                    // The raw result code, for example -1, is handed to the service's verifyFailed
                    // unchanged.
                    launcher.getService().verifyFailed(result);
                }
            }
        }, packageName);


    }

}
