package com.vivo.mobilead.unified.base.template.view;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.view.NativeVideoView;

/**
 * The video material of a template card.
 */
public class TemplateVideoView extends NativeVideoView {
    protected AdConfig adConfig;
    private String sourceAppend;
    private String scene;
    private Boolean audioFocus;

    public TemplateVideoView(Context context) {
        super(context);
    }

    /** The ad it plays, the source it reports with, its scene and whether it takes audio focus (null: default). */
    public void bindData(AdConfig adConfig, String sourceAppend, String scene, Boolean audioFocus) {
        this.adConfig = adConfig;
        this.sourceAppend = sourceAppend;
        this.scene = scene;
        this.audioFocus = audioFocus;
    }
}
