package events;

/**
 * Told of an event at the place it was registered for.
 */
public interface EventListener {
}
