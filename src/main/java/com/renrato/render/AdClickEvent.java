package com.renrato.render;

/**
 * Which part of a native ad's app information was tapped, as handed to NativeAdView.onViewClick.
 */
public enum AdClickEvent {
    INTRODUCE,
    PERMISSION,
    PRIVACY
}
