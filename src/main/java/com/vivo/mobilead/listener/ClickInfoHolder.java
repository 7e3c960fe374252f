package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.ViewClickInfo;

/**
 * A view that records its touches and hands over the record when a click is reported.
 */
public interface ClickInfoHolder {
    ViewClickInfo getClickInfo();
}
