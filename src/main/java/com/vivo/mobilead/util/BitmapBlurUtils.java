/*
 * blur checks its inputs, then runs boxBlur on a worker through ThreadUtils.execute and posts the
 * result with runOnMainThread. boxBlur copies the pixels into an int array and runs up to three
 * rounds. Each round does a horizontal pass into a scratch array and a vertical pass back, then
 * the result is written into a new ARGB_8888 bitmap. scale only resizes.
 */
package com.vivo.mobilead.util;

import android.graphics.Bitmap;

/**
 * Scales a bitmap down and blurs it (a box blur run a few times) off the caller's thread.
 */
public class BitmapBlurUtils {

    public interface BlurCallback {
        void onBlurred(Bitmap blur);

        void onFailed();
    }

    /** The bitmap scaled to the size (at least 1x1), null when there is none. */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // Each side is held at 1 or more, so a width of 0 still yields a 1-pixel-wide bitmap.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /** Blurs the bitmap with the radius, the given number of passes, and hands the result on the main thread. */
    public static void blur(final Bitmap bitmap, final float radius, final int passes, final BlurCallback callback) {
        // With no callback there is nowhere to report, so no work is queued.
        if (callback == null) {
            return;
        }
        // A missing or recycled bitmap fails at once on the caller's thread, before any thread
        // switch.
        if (bitmap == null || bitmap.isRecycled()) {
            callback.onFailed();
            return;
        }
        com.vivo.mobilead.util.thread.ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The float radius is rounded and held at 1 or more: 0.3 becomes 1 and 2.6 becomes
                // 3.
                final Bitmap out = boxBlur(bitmap, Math.max(1, Math.round(radius)), passes);
                com.vivo.mobilead.util.thread.ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBlurred(out);
                    }
                });
            }
        });
    }

    private static Bitmap boxBlur(Bitmap src, int r, int passes) {
        int w = src.getWidth();
        int h = src.getHeight();
        // Each buffer holds w*h ints; px gets the source's pixels and tmp receives the horizontal
        // pass.
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Passes are capped at 3; zero or fewer leave the pixels unblurred, though they are still
        // copied into a new bitmap.
        for (int p = 0; p < Math.min(passes, 3); p++) {
            pass(px, tmp, w, h, r, true);
            // The vertical pass reads tmp and writes back to px, so px holds each round's result
            // and feeds the next.
            pass(tmp, px, w, h, r, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static void pass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int n = horizontal ? w : h;
        int m = horizontal ? h : w;
        for (int j = 0; j < m; j++) {
            for (int i = 0; i < n; i++) {
                int a = 0, rr = 0, g = 0, b = 0, c = 0;
                // The window is clamped at the edges, so border pixels average fewer neighbours:
                // with r=2, pixel 0 averages pixels 0 to 2, a count of 3.
                for (int k = Math.max(0, i - r); k <= Math.min(n - 1, i + r); k++) {
                    int v = horizontal ? in[j * w + k] : in[k * w + j];
                    // Alpha is read with >>> so the top byte comes out unsigned.
                    a += v >>> 24; rr += (v >> 16) & 0xff; g += (v >> 8) & 0xff; b += v & 0xff; c++;
                }
                // Integer division truncates each channel's average before the four are repacked
                // as ARGB.
                out[horizontal ? j * w + i : i * w + j] = ((a / c) << 24) | ((rr / c) << 16) | ((g / c) << 8) | (b / c);
            }
        }
    }
}
