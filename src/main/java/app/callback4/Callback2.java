package app.callback4;

/**
 * Marker interface for callbacks.
 */
public interface Callback2 {
}
