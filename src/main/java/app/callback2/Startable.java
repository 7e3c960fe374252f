package app.callback2;

/**
 * Something the tracker is handed to start once it is ready.
 */
public interface Startable {
}
