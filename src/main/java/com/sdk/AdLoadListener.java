/*
 * Implements AdLoader.LoadCallback for an SdkManager. onLoaded takes no arguments, onResult
 * receives an integer code, and both are handled natively.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.adload.AdLoader;

class AdLoadListener implements AdLoader.LoadCallback {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(506);
    }


    public AdLoadListener(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void onLoaded();


    @Override
    public native void onResult(int code);

}
