package com.vivo.sdkplugin;

import android.os.CountDownTimer;

/**
 * The count-down that the upgrade reminder runs on.
 */
public abstract class AdRequestException extends CountDownTimer {

    public AdRequestException(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
