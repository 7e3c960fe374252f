package com.vivo.mobilead.listener;

/**
 * Watches a bidding ad's state; the loaders set none.
 */
public interface AdStatusListener {
}
