/*
 * Has the same four string order callbacks as OrderCallbackHandler, but implements Loggable
 * instead of Trackable. The owner SdkManager is reached from native code through the final field.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import app.callback2.Loggable;

class OrderCallbackHandlerB implements Loggable {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(271);
    }


    public OrderCallbackHandlerB(SdkManager owner) {
        this.owner = owner;
    }


    public native void getLostOrderDataCallback(String data);


    public native void getOrderDataCallback(String data);


    public native void getProdouctDataCallback(String data);


    public native void updateOrderStateCallback(String data);

}
