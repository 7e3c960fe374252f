package com.adsdk.vivo.adapter;

/**
 * Shows the ad SDK's splash ads; ClickReportTask reports a splash click through it.
 */
public class SplashAdManager {
}
