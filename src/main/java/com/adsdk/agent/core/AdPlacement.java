package com.adsdk.agent.core;

/**
 * One placement an ad is loaded and opened for; the ad-SDK adapters carry it from the request to
 * the SDK's callbacks.
 */
public class AdPlacement {
}
