/*
 * Receives the same DataCallback<ParsedItem> account events as AccountInfoListener, but as a
 * separate class, so it can be registered independently for the same manager.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.DmF.workers.activity.ParsedItem;

import account.DataCallback;

class AccountInfoListenerB implements DataCallback<ParsedItem> {

    final SdkManager owner;

    static {
        // Runs once at class initialization, ahead of any instance or native call.
        AI6ZPD.classesInit0(1);
    }


    public AccountInfoListenerB(SdkManager owner) {
        this.owner = owner;
    }


    public native void onAccountInfo(ParsedItem info);


    public native void onAccountLevel(String level);

}
