package com.adsdk.nativead.agent;

/**
 * The parameters a native ad is requested and rendered with. NativeAdView keeps the one it was
 * built with; the templates reach it as adParam.
 */
public class ADParam {
}
