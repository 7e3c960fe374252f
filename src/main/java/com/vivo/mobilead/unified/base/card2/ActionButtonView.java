/*
 * AdActionView subclass whose methods give the card's own names to the parent's binding and text
 * calls.
 */
package com.vivo.mobilead.unified.base.card2;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.view.AdActionView;

/**
 * 卡片里的操作区：即 {@link AdActionView}，卡片按自己的叫法调用它。
 */
public class ActionButtonView extends AdActionView {

    public ActionButtonView(Context context) {
        super(context);
    }

    public void setAdConfig(AdConfig adConfig) {
        bindAdData(adConfig);
    }

    public void setAdData(AdConfig adConfig) {
        bindAdData(adConfig);
    }

    /** 按应用状态显示操作文字。 */
    public void updateState(int state, boolean downloading) {
        setCommonActionText(state);
    }

    public void setButtonState(int state, int cardMode) {
        // The card mode is applied first, then the action text for state.
        setBigCardMode(cardMode);
        setCommonActionText(state);
    }

    public void updateText(CharSequence text, int advanceType) {
        // Unlike updateState, this sets arbitrary text through the parent's reporting setter.
        setButtonTextAndReport(text, advanceType);
    }
}
