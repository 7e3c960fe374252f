/*
 * An empty result object handed to calls.ValueCallback.onResult.
 */
package calls;

public class CallResult {
}
