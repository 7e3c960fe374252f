/*
 * Pairs an error message with an int code; the constructor sets both once and they never change.
 */
package com.vivo.mobilead.model;

/**
 * SDK 内部错误：错误信息与错误码。
 */
public class GalbeTecError {
    private final String msg;
    private final int code;

    public GalbeTecError(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
