package com.vivo.mobilead.unified.base.splash.view;

/**
 * 模板内播放器的互动回调，由 {@link AdTemplateController#setInteractionListener} 交给播放器。
 */
public interface InteractionCallback {
}
