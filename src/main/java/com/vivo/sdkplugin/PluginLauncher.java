/*
 * Runs a fixed sequence of checks before a paid game may start: parameter check, login check, then
 * server verification. launch resets the index and calls onSuccess. Each step receives this
 * launcher as its callback and calls onSuccess to hand over to the next step. After the last step,
 * AuthenticManager is told the verification passed. A step that never calls onSuccess stops the
 * chain there. The getters give the steps the values passed to createLauncher.
 */
package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.verify.LoginCheckStep;
import com.vivo.sdkplugin.verify.ParamCheckStep;
import com.vivo.sdkplugin.verify.ServerVerifyStep;
import com.vivo.sdkplugin.verify.VerifyCallback;
import com.vivo.sdkplugin.verify.VerifyStep;
import com.vivo.unionsdk.auth.AuthenticManager;
import com.vivo.unionsdk.open.AuthenticCallback;

/**
 * Runs the paid-game check steps in turn; each step goes on by calling onSuccess.
 */
public class PluginLauncher implements VerifyCallback {
    private final AuthenticCallback service;
    private final Activity activity;
    private final String clientId;
    private final String token;
    private final String userId;
    private final String params;
    /**
     * The order is fixed and each launcher builds its own step objects, so the three steps run in
     * exactly this order.
     */
    private final VerifyStep[] steps = {new ParamCheckStep(), new LoginCheckStep(), new ServerVerifyStep()};
    /**
     * Index of the next step to run, from 0 to steps.length. It always points past the step that
     * is currently running.
     */
    private int next;

    private PluginLauncher(AuthenticCallback service, Activity activity, String clientId, String token,
                           String userId, String params) {
        this.service = service;
        this.activity = activity;
        this.clientId = clientId;
        this.token = token;
        this.userId = userId;
        this.params = params;
    }

    public static PluginLauncher createLauncher(AuthenticCallback service, Activity activity, String clientId,
                                                String token, String userId, String params) {
        return new PluginLauncher(service, activity, clientId, token, userId, params);
    }

    /**
     * Calling launch again restarts from the first step, even if an earlier run stopped partway.
     */
    public void launch() {
        next = 0;
        onSuccess();
    }

    @Override
    public void onSuccess() {
        if (next < steps.length) {
            // The post-increment happens before verify runs. A step that calls onSuccess
            // synchronously from inside verify therefore moves on to the next step and does not
            // repeat itself. For example, with next 0, ParamCheckStep runs while next is already
            // 1.
            steps[next++].verify(this);
        } else {
            AuthenticManager.getInstance().onVerifyOk();
        }
    }

    public AuthenticCallback getService() {
        return service;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getClientId() {
        return clientId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getParams() {
        return params;
    }
}
