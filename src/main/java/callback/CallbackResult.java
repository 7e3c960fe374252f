/*
 * An empty result type passed to callback.ResultCallback.onResult.
 */
package callback;

public class CallbackResult {
}
