package adhandler;

/**
 * Told of a loader's ad events.
 */
public interface AdEventHandler {
}
