package com.vivo.mobilead.model;

/**
 * One bidder's answer in an auction: its price and the ad it offers, under the key the loader keeps it by.
 */
public class BidResponse {
    public int adType;
    public int winnerType;
    public int price;
    public String requestId;
    public String sessionId;
    public String adId;
    public String materialId;
    public String extra;
    public long costTime;
}
