/*
 * Implementers get the tapped view, the ad's AdConfig and AdRequest, and an int source code
 * identifying where the click came from.
 */
package com.vivo.ad.dialog2;

import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdRequest;

/**
 * 卡片按钮点击：带上广告、本次点击的上报信息与点击来源。
 */
public interface ButtonClickListener {
    void onClick(View view, AdConfig adConfig, AdRequest adRequest, int source);
}
