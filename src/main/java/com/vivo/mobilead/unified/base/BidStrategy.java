package com.vivo.mobilead.unified.base;

/**
 * How a bid loader runs one auction: its type (which buyers, which API), how long it waits (ms) and
 * whether the price is bid.
 */
public class BidStrategy {
    public int type;
    private final String timeout;
    private final boolean bidding;

    public BidStrategy(int type, String timeout, boolean bidding) {
        this.type = type;
        this.timeout = timeout;
        this.bidding = bidding;
    }

    public String getTimeout() {
        return timeout;
    }

    public boolean isBidding() {
        return bidding;
    }
}
