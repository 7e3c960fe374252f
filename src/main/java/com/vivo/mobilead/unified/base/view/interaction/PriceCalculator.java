package com.vivo.mobilead.unified.base.view.interaction;

import android.util.Pair;

import com.vivo.ad.model.AdItem;

/**
 * Follows a gesture on an interactive ad widget (press, positions) and values it: the gesture's
 * bid and price for the ad item, and whether each is enough to count as an interaction.
 */
public interface PriceCalculator {

    void onPress();

    void onTouchPosition(Pair<Float, Float> position);

    double getBidPrice(AdItem adItem);

    boolean isValidBid(double bid);

    double getPrice(AdItem adItem);

    boolean isValidPrice(double price);

    void setPaused(boolean paused);
}
