/*
 * Looks up resource ids by name in the app's own package, each method passing a different decoded
 * resource type to getIdentifier.
 */
package com.galdavik.utils;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;

public class ResourceIdUtils {


    public static int getId(Context context, String name) {
        // getIdentifier returns 0 when no resource of that name and type exists, and that 0 is
        // passed back unchanged.
        return context.getResources().getIdentifier(name, StringDecoderA.decryptString(new byte[]{},32), context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, StringDecoderA.decryptString(new byte[]{},246), context.getPackageName());
    }


    public static int getColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, StringDecryptor.decryptString(new byte[]{},178), context.getPackageName());
    }


    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, StringDecryptor.decryptString(new byte[]{},167), context.getPackageName());
    }


    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, StringDecryptor.decryptString(new byte[]{},223), context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, StringDecoderA.decryptString(new byte[]{},207), context.getPackageName());
    }

    public static int getRawId(Context context, String name) {
        // As with the other methods, the lookup happens by name at run time, so a renamed or
        // stripped resource yields 0 rather than a build error.
        return context.getResources().getIdentifier(name, StringDecryptor.decryptString(new byte[]{},37), context.getPackageName());
    }


}
