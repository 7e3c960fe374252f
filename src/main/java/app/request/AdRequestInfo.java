package app.request;

/**
 * What the dispatcher is told of a request besides its id and ad type: the cache limit, in
 * minutes, the server set for it (0 when none).
 */
public class AdRequestInfo {
    public int limit;
}
