/*
 * Bidders report through onBid or onBidFailed, the loader sets the expected count, and run() is
 * the time-out path. All four are synchronized, so counting and settling happen under the
 * collector's lock, and the callback is called while that lock is held. A result is reported at
 * most once, and only after a callback is set.
 */
package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdReportInfo;
import com.vivo.mobilead.model.BidResponse;
import com.vivo.mobilead.util.ThreadUtils3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Collects the bidders' answers of one auction. When all expected bidders have answered, or when it runs
 * (posted with the auction's time-out), the highest price wins; with no answer the auction fails.
 */
public class BidCollector implements Runnable {
    protected final HashMap<Integer, AdReportInfo> buyerInfoMap;
    protected final String requestId;
    protected final String positionId;

    private BidCallback callback;
    private int expectedCount;
    private final List<BidResponse> responses = new ArrayList<>();
    private int failedCount;
    /**
     * What onFailed reports when no bidder answered and none failed, as when run() fires before
     * any answer.
     */
    private int lastErrorCode = 40218;
    private String lastErrorMsg = "";
    private boolean settled;

    public BidCollector(HashMap<Integer, AdReportInfo> buyerInfoMap, String requestId, String positionId) {
        this.buyerInfoMap = buyerInfoMap;
        this.requestId = requestId;
        this.positionId = positionId;
    }

    public synchronized void setCallback(BidCallback callback) {
        this.callback = callback;
    }

    public synchronized void setExpectedCount(int expectedCount) {
        this.expectedCount = expectedCount;
        checkDone();
    }

    /** A bidder's answer. */
    public synchronized void onBid(BidResponse response) {
        responses.add(response);
        checkDone();
    }

    /** A bidder that got no ad. */
    public synchronized void onBidFailed(int errorCode, String errorMsg) {
        failedCount++;
        lastErrorCode = errorCode;
        lastErrorMsg = errorMsg;
        checkDone();
    }

    private void checkDone() {
        // An unset count of 0 never settles here, only through run(). Answers that came before
        // setExpectedCount are counted when it is called; with 3 expected, two bids and one
        // failure give 3 >= 3 and settle.
        if (expectedCount > 0 && responses.size() + failedCount >= expectedCount) {
            ThreadUtils3.removeCallbacks(this);
            settle();
        }
    }

    @Override
    public synchronized void run() {
        settle();
    }

    private void settle() {
        // With no callback yet, nothing is marked settled, so a later call can still settle; once
        // settled, later answers or a late run() change nothing.
        if (settled || callback == null) {
            return;
        }
        settled = true;
        if (responses.isEmpty()) {
            callback.onFailed(lastErrorCode, lastErrorMsg);
            return;
        }
        BidResponse best = responses.get(0);
        for (BidResponse response : responses) {
            // Strict > keeps the earliest of equal prices: among 50, 80 and 80 the first 80 wins.
            if (response.price > best.price) {
                best = response;
            }
        }
        callback.onResponse(best);
        callback.onSelected(best.adType);
    }
}
