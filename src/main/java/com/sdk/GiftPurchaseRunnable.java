/*
 * Packages the arguments of one gift purchase with its SdkManager: an int id, price, gift id and
 * type, count, level id, token type and user data. The native run() can then use them later. The
 * constructor stores all eight values in final fields and checks none of them.
 */
package com.sdk;

import android.support.util.AI6ZPD;

class GiftPurchaseRunnable implements Runnable {

    final SdkManager owner;
    final int id;
    final int giftPrice;
    final String giftId;
    final String giftType;
    final int giftNum;
    final String levelId;
    final String tokenType;
    final String userdata;

    static {
        AI6ZPD.classesInit0(235);
    }


    /**
     * giftPrice and giftNum are ints placed among strings, so a swap with a string fails to
     * compile, but adjacent strings such as giftId and giftType can be swapped unnoticed.
     */
    public GiftPurchaseRunnable(SdkManager owner, int id, int giftPrice, String giftId, String giftType, int giftNum, String levelId, String tokenType, String userdata) {
        this.owner = owner;
        this.id = id;
        this.giftPrice = giftPrice;
        this.giftId = giftId;
        this.giftType = giftType;
        this.giftNum = giftNum;
        this.levelId = levelId;
        this.tokenType = tokenType;
        this.userdata = userdata;
    }


    @Override
    public native void run();

}
