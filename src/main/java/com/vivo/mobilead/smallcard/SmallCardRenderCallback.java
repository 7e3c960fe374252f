package com.vivo.mobilead.smallcard;

/**
 * Told whether the small card's material rendered.
 */
public interface SmallCardRenderCallback {
    void onRenderResult(boolean success);
}
