/*
 * Names the two queue priorities that RequestManager.enqueue chooses between.
 */
package app.request;

public class RequestPriority {
    public enum Level { High, Low }
}
