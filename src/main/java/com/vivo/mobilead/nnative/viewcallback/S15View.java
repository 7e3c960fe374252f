/*
 * Lets the card code push an ad's icon, texts, size, score, download count and action button into
 * a card view, and bind the ad as a whole; the interface sets no order for these calls.
 */
package com.vivo.mobilead.nnative.viewcallback;

import android.graphics.Bitmap;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

import java.io.File;

/**
 * 第 15 类组件（信息流卡片）由外部填入内容的回调。
 */
public interface S15View {
    void setIcon(Bitmap bitmap);

    void setIconFile(byte[] iconBytes, File iconFile);

    void setTitle(String title);

    void setDesc(String desc);

    void setAppSize(long appSize);

    void setScore(float score);

    void setScoreState(boolean isVisible);

    void setDownloadCount(String count);

    void refreshAction();

    void setActionText(String text, int interactionType);

    void setBtnClick(AdWidgetClickListener listener);

    void setAdItemData(AdConfig adItemData);

    /**
     * Unlike setAdItemData, also takes a material pattern string along with the ad.
     */
    void bindAdData(AdConfig adData, String materialPattern);
}
