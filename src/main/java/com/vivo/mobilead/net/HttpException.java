package com.vivo.mobilead.net;

import java.io.IOException;

/**
 * A failed ad-server request: the SDK's error code and message.
 */
public class HttpException extends IOException {
    private final int errorCode;
    private final String errorMsg;

    public HttpException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
