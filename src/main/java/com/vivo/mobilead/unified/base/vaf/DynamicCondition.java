/*
 * Holds the ad data and a dynamic config string given to template elements while they render; the
 * config has a setter but no getter here.
 */
package com.vivo.mobilead.unified.base.vaf;

import com.vivo.ad.model.AdConfig;

/**
 * 图素渲染时的条件：当前广告数据。
 */
public class DynamicCondition {
    private AdConfig adConfig;

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    private String dynamicConfig;

    public void setDynamicConfig(String dynamicConfig) {
        this.dynamicConfig = dynamicConfig;
    }
}
