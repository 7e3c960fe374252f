/*
 * Receives Trackable order callbacks for an SdkManager: lost orders, order data, product data and
 * order state updates. Each callback delivers one string and is handled natively.
 */
package com.sdk;

import app.callback2.Trackable;

import android.support.util.AI6ZPD;

class OrderCallbackHandler implements Trackable {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(482);
    }


    public OrderCallbackHandler(SdkManager owner) {
        this.owner = owner;
    }


    public native void getLostOrderDataCallback(String data);


    public native void getOrderDataCallback(String data);


    public native void getProdouctDataCallback(String data);


    public native void updateOrderStateCallback(String data);

}
