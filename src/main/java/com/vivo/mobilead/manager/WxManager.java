package com.vivo.mobilead.manager;

import android.content.Context;

/**
 * WeChat mini-program support. WeChat's open SDK is not part of this build, so WeChat counts as not installed.
 */
public class WxManager {
    private static final WxManager INSTANCE = new WxManager();

    public static WxManager getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isInstalled(String appId) {
        return false;
    }
}
