package com.adsdk.nativead.agent;

/**
 * One native ad as the native-ad manager dispatches, shows and closes it.
 */
public class AdItemInfo {
}
