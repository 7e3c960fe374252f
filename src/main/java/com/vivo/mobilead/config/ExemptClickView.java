package com.vivo.mobilead.config;

/**
 * A view whose clicks are exempt from the click-area rules.
 */
public interface ExemptClickView {
}
