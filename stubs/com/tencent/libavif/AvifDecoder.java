// Stand-in for Tencent's libavif decoder (com.tencent.libavif.AvifDecoder): its native library
// is not here, so no image is ever decoded (nextImage answers a failure state).
package com.tencent.libavif;

public class AvifDecoder {
    public static AvifDecoder fromByteArray(byte[] data) {
        return new AvifDecoder();
    }

    public int nextImage() {
        return -1;
    }

    public String getDiag() {
        return "libavif not available";
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public AvifImage getScaledImage(int width, int height) {
        return null;
    }

    public void reset() {
    }

    public void destroy() {
    }
}
