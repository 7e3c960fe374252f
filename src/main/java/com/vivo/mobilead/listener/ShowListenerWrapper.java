package com.vivo.mobilead.listener;

import android.content.DialogInterface;

import com.vivo.mobilead.util.VADLog;

import java.lang.ref.WeakReference;

/**
 * Hands a dialog's show event on to a listener it holds weakly, so the dialog does not keep it alive.
 */
public class ShowListenerWrapper<T extends DialogInterface.OnShowListener> implements DialogInterface.OnShowListener {

    protected WeakReference<T> listenerRef;

    public ShowListenerWrapper(T listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        try {
            DialogInterface.OnShowListener listener = this.listenerRef.get();
            if (listener != null) {
                listener.onShow(dialog);
            }
        } catch (Throwable t) {
            VADLog.e("ShowListenerWrapper", String.valueOf(t.getMessage()));
        }
    }
}
