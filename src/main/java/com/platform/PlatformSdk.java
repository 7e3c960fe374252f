package com.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.util.AI6ZPD;

import java.util.HashMap;

import channel.ChannelPlugin;

public class PlatformSdk extends ChannelPlugin {
    static {
        AI6ZPD.classesInit0(402);
    }

    @Override
    public native boolean init(Context context);

    @Override
    public native void onCreate(Activity activity);

    @Override
    public native void onResume(Activity activity);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onDestroy(Activity activity);

    @Override
    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    @Override
    public native void event(Context context, String eventName);

    @Override
    public native void event(Context context, String eventName, String pamras);

    @Override
    public native void event(Context context, String eventName, HashMap<String, String> pamras);

    @Override
    public native void pay(double amount, double price, int role);

    @Override
    public native void pay(double amount, String currency, int itemCount, double discount, int payMethod);
}
