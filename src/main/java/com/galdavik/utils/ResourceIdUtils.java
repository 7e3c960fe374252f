package com.galdavik.utils;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.res.Resources;

public class ResourceIdUtils {


    public static int getId(Context mContext, String paramStrName) {
        Resources ress = mContext.getResources();
        int id = ress.getIdentifier(paramStrName, StringDecoderA.decryptString(new byte[]{},32), mContext.getPackageName());
        return id;
    }

    public static int getLayoutId(Context mContext, String paramStrName) {
        Resources ress = mContext.getResources();
        int id = ress.getIdentifier(paramStrName, StringDecoderA.decryptString(new byte[]{},246), mContext.getPackageName());
        return id;
    }


    public static int getColorId(Context mContext, String paramStrName) {
        Resources ress = mContext.getResources();
        int id = ress.getIdentifier(paramStrName, StringDecryptor.decryptString(new byte[]{},178), mContext.getPackageName());
        return id;
    }


    public static int getStyleId(Context mContext, String paramStrName) {
        Resources ress = mContext.getResources();
        int id = ress.getIdentifier(paramStrName, StringDecryptor.decryptString(new byte[]{},167), mContext.getPackageName());
        return id;
    }


    public static int getDrawableId(Context mContext, String paramStrName) {
        Resources ress = mContext.getResources();
        int id = ress.getIdentifier(paramStrName, StringDecryptor.decryptString(new byte[]{},223), mContext.getPackageName());
        return id;
    }

    public static int getStringId(Context mContext, String paramStrName) {
        Resources ress = mContext.getResources();
        int id = ress.getIdentifier(paramStrName, StringDecoderA.decryptString(new byte[]{},207), mContext.getPackageName());
        return id;
    }

    public static int getRawId(Context mContext, String paramStrName) {
        Resources ress = mContext.getResources();
        int id = ress.getIdentifier(paramStrName, StringDecryptor.decryptString(new byte[]{},37), mContext.getPackageName());
        return id;
    }


}
