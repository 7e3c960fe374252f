package app.bitmap;

import android.graphics.Bitmap;

/**
 * The image cache the native-ad templates load their pictures and texts through.
 */
public class BitmapCache {

    /**
     * Told when a load ends: a picture or a text, with the key it was asked for. The listeners
     * name the picture result in three ways; each overrides the one it uses.
     */
    public interface ResultListener {
        default void onImageLoaded(String key, Bitmap bitmap) {
        }

        default void onBitmapLoaded(String key, Bitmap bitmap) {
        }

        default void O0o0ooo0(String key, Bitmap bitmap) {
        }

        default void onTextLoaded(String key, String text) {
        }

        default void ooo0ooO(String key, String text) {
        }
    }
}
