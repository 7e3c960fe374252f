/*
 * Implementers get one callback per button, each given the clicked view, its ClickInfo and an int
 * source.
 */
package com.vivo.mobilead.unified.base.bridge;

import android.view.View;

import com.vivo.mobilead.unified.base.view.click.model.ClickInfo;

/**
 * 双按钮操作区的点击回调，带上按下点与点击来源。
 */
public interface ActionListener {
    void onFirstButtonClick(View view, ClickInfo clickInfo, int source);

    void onSecondButtonClick(View view, ClickInfo clickInfo, int source);
}
