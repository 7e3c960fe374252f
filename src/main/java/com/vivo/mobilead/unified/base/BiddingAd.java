/*
 * Set up through its setters (request id, session id, collector, listener) before load or loadAds.
 * load sends a BidRequest typed by code. An answer goes through the same private loadAds as the
 * mixed path, which binds the first ad to an AdBidder and hands the collector a BidResponse priced
 * by it. A failed or empty answer counts as a failed bid instead. deliver is called when this
 * bidder wins, and close detaches it from the collector.
 */
package com.vivo.mobilead.unified.base;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.listener.AdStatusListener;
import com.vivo.mobilead.loader.AdBidder;
import com.vivo.mobilead.model.BidResponse;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.listener.AdLoadListener;

import java.io.Closeable;
import java.util.List;

/**
 * One bidder's ad in an auction: it gets its ad (by its own request, or handed from a mixed request),
 * bids the ad's price to the collector, and when it wins is delivered to the app's listener.
 */
public class BiddingAd implements Closeable {
    private final Context context;
    private final AdParams adParams;
    /**
     * code is the request type load sends and is reported as winnerType; adType is only copied
     * into the BidResponse.
     */
    private final int code;
    private final int adType;
    /**
     * Each ad is bound to it, and it supplies the bid price.
     */
    private final AdBidder bidder = new AdBidder();

    private String positionId;
    private String requestId;
    private String sessionId;
    /**
     * Each callback reads it once into a local, so the null check and the call use the same value
     * even if close() runs in between.
     */
    private BidCollector collector;
    private boolean mixedMode = true;
    private AdStatusListener statusListener;
    private long startTime;
    private BaseAdListener adListener;
    private AdConfig ad;

    public BiddingAd(Context context, AdParams adParams, int code, int adType) {
        this.context = context;
        this.adParams = adParams;
        this.code = code;
        this.adType = adType;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCollector(BidCollector collector) {
        this.collector = collector;
    }

    public void setMixedCollector(MixedBidCollector collector) {
        // Same field as setCollector; a MixedBidCollector is a BidCollector, so the bid path is
        // unchanged.
        this.collector = collector;
    }

    public void setMixedMode(boolean mixedMode) {
        this.mixedMode = mixedMode;
    }

    public void setStatusListener(AdStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setAdListener(BaseAdListener adListener) {
        this.adListener = adListener;
    }

    /** Asks for its own ad (not in a mixed auction), then bids. */
    public void load() {
        // Taken before the request so costTime covers the network time as well: started at 1000
        // and bid at 1450, it gives 450 ms.
        final long start = System.currentTimeMillis();
        BidRequest request = new BidRequest(context, adParams, code);
        request.setRequestId(requestId);
        request.load(new AdLoadListener() {
            @Override
            public void onAdsLoaded(List<AdConfig> ads, long maxWaitTime) {
                loadAds(ads, maxWaitTime, start);
            }

            @Override
            public void onLoadFailed(AdError error) {
                BidCollector c = collector;
                if (c != null) {
                    c.onBidFailed(error.getErrorCode(), error.getErrorMsg());
                }
            }
        });
    }

    /** Takes the ads a request brought and bids the first one's price. */
    public void loadAds(List<AdConfig> ads, long maxWaitTime) {
        // Mixed path: the ads came with another request, so the clock starts now and costTime
        // counts only binding and bidding.
        loadAds(ads, maxWaitTime, System.currentTimeMillis());
    }

    private void loadAds(List<AdConfig> ads, long maxWaitTime, long start) {
        BidCollector c = collector;
        // Only the first ad bids and the rest are ignored. A null or empty list fails the bid with
        // 40218 and an empty message, the same values the collector starts with.
        ad = ads == null || ads.isEmpty() ? null : ads.get(0);
        if (ad == null) {
            if (c != null) {
                c.onBidFailed(40218, "");
            }
            return;
        }
        // Bound before getPrice so the price read belongs to this ad.
        bidder.bindAd(ad, requestId);
        BidResponse response = new BidResponse();
        response.adType = adType;
        response.winnerType = code;
        response.price = bidder.getPrice();
        response.requestId = requestId;
        response.sessionId = sessionId;
        response.adId = ad.getAdId();
        response.costTime = System.currentTimeMillis() - start;
        // After close() the response is still built but goes nowhere.
        if (c != null) {
            c.onBid(response);
        }
    }

    /** Hands the won ad to the app's listener. */
    public void deliver() {
        if (adListener != null) {
            // Only onAdReady is called; with no listener set, winning reaches no one.
            adListener.onAdReady();
        }
    }

    /** Leaves the auction: later answers reach no collector. */
    @Override
    public void close() {
        collector = null;
    }
}
