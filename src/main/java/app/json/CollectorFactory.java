package app.json;

/**
 * Makes the value reader a collector uses for one of its keys.
 */
public interface CollectorFactory {
    JsonValue create();
}
