package app.loader;

import android.widget.ImageView;

import loader.ImageLoader;

/**
 * Shows a picture from a URL in an ImageView: hands on to {@link ImageLoader}, which takes it from
 * the file cache or fetches it off the main thread.
 */
public class ImageLoader2 {

    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public void loadImage(final String url, final ImageView view) {
        if (view == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(url, view, null, null);
    }
}
