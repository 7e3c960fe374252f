/*
 * Validates the activity, params and position id, and checks GalbeTecHelper initialisation, before
 * creating a SmallCardImpl. Each failure is reported through ErrorReporter and leaves cardImpl
 * null. onExposed triggers loadAd once, on the first call, and destroy forwards to the card when
 * one was built.
 */
package com.vivo.mobilead.smallcard;

import app.crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.ErrorReporter;
import com.vivo.mobilead.util.SystemInfoUtils;

public class NativeCardHolder {

    private SmallCardImpl cardImpl;
    /**
     * Set on the first onExposed call; volatile so the write is visible to other threads.
     */
    private volatile boolean exposed = false;
    private String positionId;
    private String sessionId;

    public NativeCardHolder(Activity activity, AdParams params, VivoNativeSmallCardListener listener, CardDisplayConfig config) {
        // Read before validation so error reports carry the id, or "" when params is null.
        positionId = (params == null ? "" : params.getPositionId());
        sessionId = SystemInfoUtils.getSessionId();
        // With both activity and params null, two reports are sent; with only an empty position
        // id, the failure is logged but not reported.
        if (activity == null || params == null || TextUtils.isEmpty(params.getPositionId())) {
            VOpenLog.e(StringDecryptor.decryptString(new byte[]{}, 175), StringDecryptor.decryptString(new byte[]{}, 22));
            if (activity == null) {
                ErrorReporter.reportError(positionId, sessionId,StringDecoder2.decode(new byte[]{}, 198),String.valueOf(1), String.valueOf(1), String.valueOf(5));
            }
            if (params == null) {
                ErrorReporter.reportError(positionId, sessionId, StringDecryptor.decryptString(new byte[]{}, 177), String.valueOf(1), String.valueOf(1), String.valueOf(5));
            }
            return;
        }

        if (!GalbeTecHelper.from().isInitialized()) {
            ErrorReporter.reportError(positionId, sessionId, StringDecoder2.decode(new byte[]{}, 191),String.valueOf(1), String.valueOf(1), String.valueOf(5));
            return;
        }
        cardImpl = new SmallCardImpl(activity, params, listener, config);
    }

    public void destroy() {
        if (cardImpl != null) {
            cardImpl.destroy();
        }
    }

    public void onExposed() {
        // Every call after the first sends a report and does nothing else.
        if (exposed) {
            ErrorReporter.reportError(positionId,
                    this.sessionId,
                    StringDecryptor.decryptString(new byte[]{}, 232),
                    String.valueOf(1),
                    String.valueOf(1),
                    String.valueOf(5));
        }

        if (!exposed) {
            exposed = true;
            if (cardImpl != null) {
                // The shared helper's ad type is set before loading; when cardImpl is null,
                // nothing loads, yet exposed still becomes true.
                GalbeTecHelper.from().setAdType(2);
                cardImpl.loadAd();
            }
        }
    }
}
