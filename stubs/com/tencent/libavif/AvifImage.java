// Stand-in for Tencent's libavif decoded image (com.tencent.libavif.AvifImage).
package com.tencent.libavif;

import android.graphics.Bitmap;

public class AvifImage {
    public Bitmap getBitmap(boolean copy) {
        return null;
    }

    public void destroy() {
    }
}
