package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

/** Asks the service app to open one of its pages (login, pay, recharge, exit, ...) for the game's activity. */
public class JumpCommand extends BaseCommand {
    public static final int KEY = 20000;

    public JumpCommand(Activity activity, int jumpType, Map<String, String> params) {
        super(KEY);
        addParams(params);
        addParam("jumpType", String.valueOf(jumpType));
        addParam("packageName", activity.getPackageName());
    }
}
