package ad.view2;

/**
 * Hands on the stack of a touch for its click path; no frame is dropped here.
 */
public class TouchInterceptor {

    public static StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace) {
        return stackTrace;
    }
}
