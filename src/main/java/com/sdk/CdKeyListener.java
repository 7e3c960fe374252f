/*
 * Implements CdKeyStarter for an SdkManager; startUseCDKey passes its one string argument to
 * native code.
 */
package com.sdk;

import android.support.util.AI6ZPD;

import com.DmF.workers.CdKeyStarter;

class CdKeyListener implements CdKeyStarter {

    final SdkManager owner;

    static {
        AI6ZPD.classesInit0(175);
    }


    public CdKeyListener(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public native void startUseCDKey(String extra);

}
