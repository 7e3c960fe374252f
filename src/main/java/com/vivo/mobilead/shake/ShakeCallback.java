package com.vivo.mobilead.shake;

/**
 * A view that can be "clicked" by shaking: it hands over its touch record (a ViewClickInfo, which
 * implementers return as their own type) to report with the shake.
 */
public interface ShakeCallback {

    Object getClickInfo();
}
