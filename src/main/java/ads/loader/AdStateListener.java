/*
 * Declares four callbacks: state and visibility changes, a boolean confirm query, and cancel.
 */
package ads.loader;

public interface AdStateListener {

    void onStateChanged(boolean initialVisible);

    void onVisibilityChanged(boolean confirmed);

    boolean onConfirm();

    void onCancel();

}
