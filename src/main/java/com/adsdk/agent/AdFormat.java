package com.adsdk.agent;

/**
 * The format a record's ad is shown in. A new AdRecord starts at DEFAULT.
 */
public enum AdFormat {
    DEFAULT
}
