/*
 * Implements Identifiable again as its own class, with the same native downComplete and
 * getWinConfigCallback, for one manager.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import app.callback2.Identifiable;

class WinConfigListenerC implements Identifiable {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(91);
    }


    public WinConfigListenerC(SdkManager owner) {
        this.owner = owner;
    }


    public native void downComplete();


    public native void getWinConfigCallback(String data);

}
