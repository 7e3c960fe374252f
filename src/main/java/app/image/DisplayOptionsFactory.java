package app.image;

import loader.ImageLoader;

/**
 * Display options for an image, named by the tag they are logged under.
 */
public class DisplayOptionsFactory {
    public static ImageLoader.DisplayOptions create(String tag) {
        return new ImageLoader.DisplayOptions(tag);
    }
}
