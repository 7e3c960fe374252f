package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BidResponse;

/**
 * Told how an auction ended: the winning answer and its key, or the error when no bidder answered.
 */
public interface BidCallback {
    void onFailed(int errorCode, String errorMsg);

    void onResponse(BidResponse response);

    void onSelected(Integer adType);
}
