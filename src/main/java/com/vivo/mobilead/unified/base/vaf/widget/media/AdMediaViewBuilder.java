package com.vivo.mobilead.unified.base.vaf.widget.media;

import com.vivo.mobilead.unified.base.interact.widget.PlayerWidget;

/**
 * Builds a template's media (video) element: the template video widget.
 */
public class AdMediaViewBuilder extends PlayerWidget.Builder {
}
