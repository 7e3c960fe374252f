/*
 * Holds the details of a failed load: mode 0 gets a fixed message, other modes leave it null, and
 * the code stays -1.
 */
package com.vivo.unionsdk.request;

import crypto.StringDecoder2;

public class LoadError {

    private String message;
    private int code = -1;

    public LoadError(int mode) {
        if (mode == 0) {
            message = StringDecoder2.decode(new byte[]{}, 126);
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
