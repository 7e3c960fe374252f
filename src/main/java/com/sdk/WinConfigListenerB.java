/*
 * Implements Identifiable as a class separate from WinConfigListener, with the same native
 * downComplete and string getWinConfigCallback.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import app.callback2.Identifiable;

class WinConfigListenerB implements Identifiable {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(210);
    }


    public WinConfigListenerB(SdkManager owner) {
        this.owner = owner;
    }


    public native void downComplete();


    public native void getWinConfigCallback(String data);

}
