package com.vivo.mobilead.unified;

/**
 * A bid-able ad: its price and price level, and the win/loss notice the app sends after its auction.
 */
public interface IBidding {
    int getPrice();

    String getPriceLevel();

    void sendLossNotification(int lossReason, int winnerPrice, int lossExInfo, String auctionId);

    void sendWinNotification(int secondPrice);
}
