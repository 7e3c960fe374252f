package com.adsdk.nativead.agent;

/**
 * One ad slot: the parameters of a native ad that the agent loads for a slot. NativeAdData is
 * built with one.
 */
public class AdUnit extends ADParam {
}
