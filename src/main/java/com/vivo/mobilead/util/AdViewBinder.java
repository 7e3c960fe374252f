package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.LabelRange;
import com.vivo.ad.model.VersionedSizeConfig;

import java.util.List;

/**
 * Picks the label settings the position's config gives for a display mode.
 */
public class AdViewBinder {

    /** The first label range of the position whose [start, end] holds the value, or null. */
    public static LabelRange getLabelRange(Context context, AdConfig adConfig, int value, int version) {
        AdConfig2 slotConfig = adConfig == null ? null : adConfig.getSlotConfig();
        List<LabelRange> ranges = slotConfig == null ? null : slotConfig.getBidderList();
        if (ranges == null) {
            return null;
        }
        for (LabelRange range : ranges) {
            if (range != null && range.getStart() <= value && value <= range.getEnd()) {
                return range;
            }
        }
        return null;
    }

    /**
     * Of the position's size configs that list the value among their sizes (and, for a version of 0 or
     * more, are of that version or older), the one of highest priority; null if none.
     */
    public static VersionedSizeConfig getVersionedSizeConfig(Context context, AdConfig adConfig, int value, int version) {
        AdConfig2 slotConfig = adConfig == null ? null : adConfig.getSlotConfig();
        List<VersionedSizeConfig> configs = slotConfig == null ? null : slotConfig.getSceneList();
        if (configs == null) {
            return null;
        }
        VersionedSizeConfig best = null;
        for (VersionedSizeConfig config : configs) {
            if (config == null || config.getSizes() == null || (version >= 0 && config.getVersion() > version)) {
                continue;
            }
            for (int size : config.getSizes()) {
                if (size == value && (best == null || config.getPriority() > best.getPriority())) {
                    best = config;
                    break;
                }
            }
        }
        return best;
    }

    /** Shows the position's label for the advance type on the view, when it gives one. */
    public static void bindAdvanceText(Context context, int advanceType, AdConfig adConfig, TextView textView) {
        LabelRange range = getLabelRange(context, adConfig, advanceType, -1);
        if (textView != null && range != null && !TextUtils.isEmpty(range.getLabel())) {
            textView.setText(range.getLabel());
        }
    }

    /** Shows the position's label for the advance type on the view (as bindAdvanceText). */
    public static void bind(Context context, int advanceType, AdConfig adConfig, TextView textView) {
        bindAdvanceText(context, advanceType, adConfig, textView);
    }

    /** Shows the ad's action on the card's button. */
    public static void bindButton(Context context, int advanceType, AdConfig adConfig,
                                  com.vivo.mobilead.unified.base.clickview.AreaJumpView button) {
        if (button != null) {
            button.setText(adConfig);
        }
    }

    /** Called once a card's views are built for the ad; the views hold all it needs, so nothing more is bound. */
    public static void bindAd(Context context, AdConfig adConfig) {
    }
}
