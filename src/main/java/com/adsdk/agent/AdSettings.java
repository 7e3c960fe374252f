package com.adsdk.agent;

/**
 * The click-tracking settings AdClickTracker keeps in its config field.
 */
public class AdSettings {
}
