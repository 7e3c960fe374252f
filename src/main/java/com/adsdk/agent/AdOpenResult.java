package com.adsdk.agent;

/**
 * The outcome of opening a record's ad, as handed to AdStateListener.onOpenResult.
 */
public class AdOpenResult {
}
