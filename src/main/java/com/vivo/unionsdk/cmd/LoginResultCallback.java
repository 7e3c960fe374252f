package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.sdkplugin.data.SdkRegistry;
import com.vivo.unionsdk.auth.UnionSdkManager;

/**
 * The service app's answer to the login page (JumpCommand 2) from version 600 on, where the account callback
 * of older service apps is not registered: the account (token, account name, nickname) or a cancel.
 */
public class LoginResultCallback extends Callback {
    public LoginResultCallback() {
        super(50216);
    }

    @Override
    public void doExec(Context context, boolean isSupport) {
        if (Boolean.parseBoolean(getParam("cancel"))) {
            UnionSdkManager.getInstance().onLoginCancelled(getParam("reason"));
            return;
        }
        PluginInfo info = new PluginInfo();
        info.setDescription(getParam("token"));
        info.setTitle(getParam("accountName"));
        info.setFallbackName(getParam("nickName"));
        SdkRegistry.getInstance().register(context.getPackageName(), info, null);
        UnionSdkManager.getInstance().login(info, Boolean.parseBoolean(getParam("isQuick")), getParam("reason"));
    }
}
