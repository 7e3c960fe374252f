/*
 * Shows images in an ImageView by choosing a key from one of four per-type tables, using a size
 * choice as the index, and passing it with display options to the shared image loader. It also
 * converts two fixed dp sizes to pixels using the app context.
 */
package app.image;

import ad.AdRequest;
import app.context.AppContextHolder;
import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;
import android.widget.ImageView;

import loader.ImageLoader;

import com.vivo.mobilead.util.DensityUtils;

public class ImageDisplayUtils {
    public static final String[] defaultKeys = {};

    public static final String[] typeOneKeys = {};

    public static final String[] typeTwoKeys = {};

    public static final String[] typeThreeKeys = {};

    /**
     * Chains through displayImageWithFlag to type 0, the default table, at normal size.
     */
    public static void displayImage(ImageView imageView) {
        displayImageWithFlag(imageView, false);
    }

    /**
     * Returns false when the request is null or its URL is null or empty.
     */
    public static boolean clearIfHasUrl(AdRequest adRequest) {
        if (adRequest == null) return false;
        String url = adRequest.getUrl();
        if (TextUtils.isEmpty(url)) return false;

        AppContextHolder.getInstance().getTracker();
        StringDecryptor.decryptString(new byte[]{}, 203);
        adRequest.clear();
        throw null;
    }

    public static void displayImageByType(ImageView imageView, int type, boolean useLarge, boolean useSmall) {
        if (imageView == null) return;

        String key = null;
        // Large wins over small: both flags true gives 2, only useSmall gives 1, neither gives 0.
        int index = useLarge ? 2 : (useSmall ? 1 : 0);
        // A type outside 0 to 3 leaves key null, and that null is still passed to the loader.
        switch (type) {
            case 0: key = defaultKeys[index]; break;
            case 1: key = typeOneKeys[index]; break;
            case 2: key = typeTwoKeys[index]; break;
            case 3: key = typeThreeKeys[index]; break;
        }

        ImageLoader.getInstance().displayImage(
                key,
                imageView,
                null,
                DisplayOptionsFactory.create(
                        StringDecoder.decode(new byte[]{}, 127)
                )
        );
    }

    public static void displayImageWithFlag(ImageView imageView, boolean useSmall) {
        displayImageByType(imageView, 0, false, useSmall);
    }

    /**
     * Converts 44 dp for the current density, roughly 88 px at density 2.0.
     */
    public static int getCacheLimitLarge() {
        return DensityUtils.dip2px(AppContextHolder.getInstance().getContext(), 44);
    }

    /**
     * Converts 16 dp the same way, roughly 32 px at density 2.0.
     */
    public static int getCacheLimitSmall() {
        return DensityUtils.dip2px(AppContextHolder.getInstance().getContext(), 16);
    }
}
