package com.vivo.mobilead.smallcard;

/**
 * How the app wants its small card shown, handed to NativeCardHolder.
 */
public class CardDisplayConfig {
}
