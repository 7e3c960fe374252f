/*
 * Runs when initialization completes. It forwards to the callback registered through
 * setInitCallback, if there is one, then writes the elapsed time into the shared stability record
 * and logs that record.
 */
package com.vivo.unionsdk.core;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.LOG;

class InitFinishCallback implements SdkInitCallback {
    final ClientInitListener listener;
    final long startMillis;

    @Override // com.vivo.unionsdk.open.SdkInitCallback
    public void onInitFinished() {
        if (SdkClientManager.getInitCallback(listener.outer) != null) {
            SdkClientManager.getInitCallback(listener.outer).onInitFinished();
        }
        // Set after the user callback returns, so callbackMillis includes the time the callback
        // itself took.
        listener.record.callbackMillis = System.currentTimeMillis() - startMillis;
        String info = StringDecoderA.decryptString(new byte[0], 161) + String.valueOf(listener.record);
        LOG.d(StringDecryptor.decryptString(new byte[0], 93), info);
    }

    public InitFinishCallback(ClientInitListener clientInitListener, long startMillis) {
        this.listener = clientInitListener;
        this.startMillis = startMillis;
    }
}
