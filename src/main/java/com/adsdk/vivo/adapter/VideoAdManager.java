package com.adsdk.vivo.adapter;

/**
 * Loads and shows the ad SDK's reward video ads; VideoCacheListener reports to it.
 */
public class VideoAdManager {
}
