package com.renrato.render;

/**
 * Marks the AdViewInfo constructor that takes a builder and this extra argument apart from the
 * plain one; it carries nothing.
 */
public final class AdViewInfoArgs {
}
