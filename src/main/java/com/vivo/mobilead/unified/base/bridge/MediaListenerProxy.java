/*
 * Forwards each video playback event to an optional delegate MediaListener given through
 * setListener, so callers can hand out one fixed listener and change or clear the real one later.
 * Each forwarded call is wrapped so that an Exception thrown by the delegate is caught and its
 * message logged at debug level instead of reaching the caller. With no delegate set, events are
 * dropped. Progress updates are accepted but never forwarded.
 */
package com.vivo.mobilead.unified.base.bridge;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.util.VOpenLog;

public class MediaListenerProxy implements MediaListener {

    /**
     * Delegate that receives the events; while it is null, every callback does nothing. It is
     * protected, so subclasses can reach it directly.
     */
    protected MediaListener listener;

    public MediaListenerProxy() {

    }


    public void setListener(MediaListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoPlay() {
        try {
            if (listener != null) {
                listener.onVideoPlay();
            }
        } catch (Exception e) {
            // Appending "" turns a null exception message into the text "null", so the logger
            // always gets a non-null string.
            String s = e.getMessage() + "";
            VOpenLog.d(StringDecoder2.decode(new byte[]{}, 248),s);
        }
    }

    @Override
    public void onVideoPause() {
        try {
            if (listener != null) {
                listener.onVideoPause();
            }
        } catch (Exception e) {
            String s = e.getMessage() + "";
            VOpenLog.d(StringDecryptor.decode(new byte[]{}, 197), s);
        }
    }

    @Override
    public void onVideoCompletion() {
        try {
            if (listener != null) {
                listener.onVideoCompletion();
            }
        } catch (Exception e) {
            String s = e.getMessage() + "";
            VOpenLog.d(StringDecoder2.decode(new byte[]{}, 133),s);
        }
    }

    @Override
    public void onVideoStart() {
        try {
            if (listener != null) {
                listener.onVideoStart();
            }
        } catch (Exception e) {
            String s = e.getMessage() + "";
            VOpenLog.d(StringDecoder2.decode(new byte[]{}, 179),s);
        }
    }

    @Override
    public void onVideoError(VivoAdError error) {
        try {
            if (listener != null) {
                listener.onVideoError(error);
            }
        } catch (Exception e) {
            String s = e.getMessage() + "";
            VOpenLog.d(StringDecryptor.decode(new byte[]{}, 91),s);
        }
    }

    @Override
    public void onVideoCached() {
        try {
            if (listener != null) {
                listener.onVideoCached();
            }
        } catch (Exception e) {
            String s = e.getMessage() + "";
            VOpenLog.d(StringDecoder2.decode(new byte[]{}, 55),s);
        }
    }

    /**
     * Progress updates stop here: unlike the other callbacks, nothing reaches the delegate.
     */
    public void onProgress(long currentPostion, long duration) {
    }
}
