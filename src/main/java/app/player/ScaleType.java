package app.player;

/**
 * How a VideoPlayer fits its video into its view: DEFAULT fits it whole, CENTER_CROP and CROP
 * fill the view and cut what overflows.
 */
public enum ScaleType {
    DEFAULT,
    CROP,
    CENTER_CROP
}
