/*
 * Holds one bound AdConfig and request id and answers a single bidding round for it. getPrice and
 * getPriceLevel read price data from the ad, while both win and loss notifications go through
 * reportResult, which sends the outcome. The volatile notified flag is the shared state: the first
 * reported result wins and any later notification is dropped. bindAd must be called first,
 * otherwise the price and notification methods treat the ad as absent.
 */
package com.vivo.mobilead.loader;

import crypto.StringDecoder2;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.VOpenLog;

public class AdBidder implements IBidding {

    private AdConfig ad;
    private String requestId;

    /**
     * Set by the first reportResult call and never cleared in the shown code, so one bidder
     * reports at most one result, even if bindAd later rebinds it.
     */
    private volatile boolean notified;

    /**
     * Replaces the ad and request id used by later calls; the request id goes into both reports
     * sent by reportResult.
     */
    public void bindAd(AdConfig ad, String requestId) {
        this.ad = ad;
        this.requestId = requestId;
    }

    @Override
    public int getPrice() {
        // Checks run in order: no ad gives -2001, orientation 0 gives -2002, and a negative
        // duration gives -2003. Otherwise the duration itself is returned as the price, so a
        // duration of 150 returns 150 and 0 is returned as is.
        if (ad == null) {
            return -2001;
        }
        if (ad.getOrientation() == 0) {
            return -2002;
        }
        if (ad.getDuration() < 0) {
            return -2003;
        }
        return ad.getDuration();
    }

    @Override
    public String getPriceLevel() {
        // Falls back to an empty string when no ad or no brand name is bound, so callers never
        // receive null.
        String level = "";
        if (ad != null && ad.getBrandName() != null) {
            level = ad.getBrandName();
        }
        return level;
    }

    @Override
    public void sendLossNotification(int lossReason, int winnerPrice, int lossExInfo, String auctionId) {
        // Nothing is reported for an absent ad or orientation 0, the same case in which getPrice
        // returns -2002.
        if (ad == null || ad.getOrientation() == 0) {
            return;
        }
        if (notified) {
            return;
        }
        reportResult(ad, false, winnerPrice, lossReason, lossExInfo, auctionId);
    }

    @Override
    public void sendWinNotification(int secondPrice) {
        // The show-mode value returned by reportWin is discarded here.
        reportWin(secondPrice);
    }

    /**
     * 上报竞胜结果
     * @param secondPrice 第二竞败者价格
     * @return 处理结果
     */
    public int reportWin(int secondPrice) {
        // Returns 4 without reporting for an absent ad or orientation 0, and also when a result
        // was already sent.
        if (ad == null || ad.getOrientation() == 0) {
            return 4;
        }
        int showMode = 4;
        if (notified) {
            return 4;
        }
        // For orientation 2 the second price is applied only if isPriceValid passes. With duration
        // 100, a secondPrice of 80 sets show mode 80 and returns 2, while 0 or 120 is only logged
        // and returns 3; that price is still reported.
        if (ad.getOrientation() == 2) {
            if (isPriceValid(ad, secondPrice)) {
                ad.setAdShowMode(secondPrice);
                showMode = 2;
            } else {
                VOpenLog.w(TAG, StringDecoder2.decryptString(new byte[]{}, 230) + secondPrice + StringDecoder2.decryptString(new byte[]{}, 180));
                showMode = 3;
            }
        } else if (ad.getOrientation() == 1) {
            // Orientation 1 ignores the passed price and reports the ad's own duration, returning
            // 1. Any other non-zero orientation reports the passed price unchanged and returns 4.
            secondPrice = ad.getDuration();
            ad.setAdShowMode(ad.getDuration());
            showMode = 1;
        }
        reportResult(ad, true, secondPrice, 0, 0, null);
        return showMode;
    }

    /**
     * 批量上报竞价结果
     * @param ad 广告信息
     * @param succeed 是否竞价成功
     * @param price 第二竞败者价格（成功时有效）
     * @param lossReason 竞价失败时的拒绝原因
     * @param lossExInfo 竞价失败时的拒绝原因附加信息
     * @param auctionId 竞价 multiId
     */
    public void reportResult(AdConfig ad, boolean succeed, int price, int lossReason, int lossExInfo, String auctionId) {
        // The flag is set before reporting, so both reports go out for the first result only.
        // lossExInfo and auctionId reach only the detail report.
        if (notified) return;
        notified = true;
        AdReportUtils.reportBidResult(ad, succeed, price, lossReason, requestId);
        AdReportUtils.reportBidResultDetail(ad, succeed, price, lossReason, lossExInfo, auctionId, requestId);
    }

    /**
     * @param config     ad
     * @param winnerCpm 竞胜者的出价
     * @return valid or not
     */
    public boolean isPriceValid(AdConfig config, int winnerCpm) {
        if (config == null) {
            return false;
        }

        // Accepts 1 up to the duration inclusive; with duration 100, the value 100 passes but 0
        // and 101 fail.
        return winnerCpm > 0 && winnerCpm <= config.getDuration();
    }

    /**
     * Log tag used when reportWin rejects a second price.
     */
    private static final String TAG = StringDecoder2.decryptString(new byte[]{}, 195);

}
