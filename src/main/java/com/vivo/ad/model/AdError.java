/*
 * Carries one failed ad load. The constructor fixes the main code and message together with the
 * request id, token and show-priority array. A sub-code and sub-message can be added later through
 * setters. After construction the code and message can still be changed, but the request id, token
 * and priority array cannot.
 */
package com.vivo.ad.model;

/**
 * 广告加载失败的错误：错误码、错误信息、子错误码与子错误信息，以及所属请求。
 */
public class AdError {
    private int errorCode;
    private String errorMsg;
    private String requestId;
    private String token;
    /**
     * The constructor stores the caller's array reference, so later changes to that array show
     * through getShowPriority.
     */
    private int[] showPriority;
    private int subCode;
    private String subMsg;
    private String ADID;

    public AdError(int errorCode, String errorMsg, String requestId, String token, int[] showPriority) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.requestId = requestId;
        this.token = token;
        this.showPriority = showPriority;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getToken() {
        return token;
    }

    public int[] getShowPriority() {
        return showPriority;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

    public String getADID() {
        return ADID;
    }
}
