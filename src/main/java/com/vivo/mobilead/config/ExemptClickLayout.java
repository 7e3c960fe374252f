package com.vivo.mobilead.config;

/**
 * A layout whose clicks are exempt from the click-area rules.
 */
public interface ExemptClickLayout {
}
