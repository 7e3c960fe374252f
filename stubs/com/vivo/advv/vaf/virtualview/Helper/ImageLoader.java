// Stand-in for the view-template library relocated under com.vivo.advv (no registry serves it):
// only the members the project calls, with plain behaviour.
package com.vivo.advv.vaf.virtualview.Helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import java.io.File;

/** Where virtual views get their images from: an adapter the host app sets on the VafContext. */
public class ImageLoader {

    /** Told the loaded image, or that it failed. */
    public interface Listener {
        void onImageLoadSuccess(Bitmap bitmap);

        void onImageLoadSuccess(Drawable drawable);

        void onImageLoadSuccess(byte[] bytes, File file);

        void onImageLoadFailed();
    }

    /** The adapter the host overrides. */
    public static class DefaultImageLoaderAdapter {
        public boolean checkExist(String url, ViewBase viewBase) {
            return false;
        }

        public void getBitmap(boolean checkExist, String url, ViewBase viewBase, int width, int height, Listener listener) {
        }

        public void getBlurBitmap(Bitmap src, ViewBase viewBase, float radius, int radiusInt, Listener listener) {
        }
    }
}
