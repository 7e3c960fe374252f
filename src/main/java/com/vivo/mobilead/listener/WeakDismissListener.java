/*
 * Forwards dialog dismissals to a weakly held listener, so this wrapper does not keep that
 * listener alive; once it is collected, dismissals are dropped.
 */
package com.vivo.mobilead.listener;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.DialogInterface;

import com.vivo.mobilead.util.VADLog;

import java.lang.ref.WeakReference;

public class WeakDismissListener<T extends DialogInterface.OnDismissListener> implements DialogInterface.OnDismissListener {

    protected WeakReference<T> listenerRef;

    public WeakDismissListener(T listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            DialogInterface.OnDismissListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        } catch (Throwable t) {
            // Any Throwable from the listener is logged here instead of reaching the dialog's
            // caller.
            VADLog.e(StringDecoderA.decode(new byte[]{}, 0), StringDecryptor.decode(new byte[]{}, 128) + t.getMessage());
        }
    }

}
