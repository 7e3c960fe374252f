/*
 * On each broadcast, once the device has a network connection, flushes pending reports and then
 * retries failed ones through ReportManager. This happens at most once per receiver instance.
 */
package com.vivo.mobilead.receiver;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.StringUtils;
import com.vivo.mobilead.util.VADLog;

public class ReportReceiver extends BroadcastReceiver {
    /**
     * Set only after a flush starts. It is per instance, so a new receiver flushes again.
     */
    private boolean reported = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        VADLog.i(StringDecoderA.decode(new byte[]{}, 113), StringDecoderA.decode(new byte[]{}, 96));
        if (reported) {
            VADLog.w(StringDecryptor.decode(new byte[]{}, 63), StringDecryptor.decode(new byte[]{}, 67));
            return;
        }
        // A network type of 0 skips the flush and leaves reported false, so a later broadcast can
        // try again.
        if (StringUtils.getNetworkType(GalbeTecHelper.from().getContext()) != 0) {
            VADLog.i(StringDecoderA.decode(new byte[]{}, 104), StringDecryptor.decode(new byte[]{}, 200));
            reported = true;
            ReportManager.getInstance().flushPending();
            ReportManager.getInstance().retryFailedReports();
        }
    }
}
