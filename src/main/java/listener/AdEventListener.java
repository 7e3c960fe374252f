package listener;

/**
 * Told of a native ad node's events (shown, clicked, closed).
 */
public interface AdEventListener {
}
