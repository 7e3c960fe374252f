/*
 * A single-method callback that receives a CallbackResult, which has no fields.
 */
package callback;

public interface ResultCallback {
    void onResult(CallbackResult result);
}
