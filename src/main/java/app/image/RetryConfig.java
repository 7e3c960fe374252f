package app.image;

/**
 * How a failed request is tried again.
 */
public class RetryConfig {
    public enum RetryPolicy { IMMEDIATE }
}
