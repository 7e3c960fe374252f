/*
 * A callback with one method that receives a field-less CallResult.
 */
package calls;

public interface ValueCallback {
    void onResult(CallResult result);
}
