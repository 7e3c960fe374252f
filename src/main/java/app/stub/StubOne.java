package app.stub;

/**
 * An empty class.
 */
public final class StubOne {
}
