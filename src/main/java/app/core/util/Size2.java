package app.core.util;

/**
 * The size an express ad is laid out at; NativeExpressAdListener keeps the one it was given.
 */
public class Size2 {
}
