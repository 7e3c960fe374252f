/*
 * Holds LoadCallback, which is told of loading and of a result code.
 */
package com.adload;

public class AdLoader {
    public interface LoadCallback {
        void onLoaded();

        void onResult(int code);
    }
}
