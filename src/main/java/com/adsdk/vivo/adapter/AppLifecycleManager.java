package com.adsdk.vivo.adapter;

/**
 * Follows the activities' lifecycle for the ad SDK adapter; ActivityLifecycleHandler reports to it.
 */
public class AppLifecycleManager {
}
