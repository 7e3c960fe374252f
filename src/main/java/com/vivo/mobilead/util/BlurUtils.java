/*
 * Unlike BitmapBlurUtils, blur runs on the caller's thread and calls back before returning. It
 * scales the source by a factor and copies it to a mutable ARGB_8888 bitmap. It then blurs the
 * pixel array in place with one horizontal and one vertical mean pass, and writes the pixels back.
 * Any throwable along the way becomes onFailed.
 */
package com.vivo.mobilead.util;

import android.graphics.Bitmap;

/**
 * 位图缩放与模糊（盒式模糊），结果交给回调。
 */
public class BlurUtils {
    private static final String TAG = "BlurUtils";

    public interface BlurCallback {
        void onFailed();

        void onSuccess(Bitmap bitmap);
    }

    /** 缩放到给定宽高（至少 1 像素），源图为空时为 null。 */
    public static Bitmap scale(Bitmap source, int width, int height) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        return Bitmap.createScaledBitmap(source, Math.max(1, width), Math.max(1, height), true);
    }

    /**
     * 先按 scale 缩小，再以 radius 半径做模糊。
     */
    public static void blur(final Bitmap source, final float scale, final int radius, final BlurCallback callback) {
        if (callback == null) {
            return;
        }
        // A scale or radius of zero or less fails immediately.
        if (source == null || source.isRecycled() || scale <= 0 || radius <= 0) {
            callback.onFailed();
            return;
        }
        try {
            // A 1080x1920 source at scale 0.1 becomes 108x192; a tiny result is held at 1 pixel
            // per side.
            int width = Math.max(1, Math.round(source.getWidth() * scale));
            int height = Math.max(1, Math.round(source.getHeight() * scale));
            // The copy gives a mutable bitmap; setPixels on an immutable bitmap would throw.
            Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            boxBlur(pixels, width, height, radius);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // The callback runs inside the try, so an exception thrown by onSuccess is caught and
            // also reported through onFailed.
            callback.onSuccess(bitmap);
        } catch (Throwable t) {
            VADLog.w(TAG, "blur failed: " + t.getMessage());
            callback.onFailed();
        }
    }

    /** 横向、纵向各做一次均值模糊。 */
    private static void boxBlur(int[] pixels, int width, int height, int radius) {
        // One scratch array serves both passes; each pass reads pixels and writes out, so it never
        // reads its own results.
        int[] out = new int[pixels.length];
        for (int pass = 0; pass < 2; pass++) {
            // Pass 0 runs along rows and pass 1 along columns; length is the run being averaged.
            boolean horizontal = pass == 0;
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, count = 0;
                    // The window is clamped at the edges: radius 3 at i=1 covers 0 to 4, a count
                    // of 5.
                    for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                        int p = pixels[horizontal ? line * width + k : k * width + line];
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        count++;
                    }
                    out[horizontal ? line * width + i : i * width + line] =
                            ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                }
            }
            // Copying back makes the vertical pass read the horizontal result and leaves the final
            // pixels in the caller's array.
            System.arraycopy(out, 0, pixels, 0, pixels.length);
        }
    }
}
