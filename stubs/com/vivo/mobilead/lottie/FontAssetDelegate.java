package com.vivo.mobilead.lottie;

import android.graphics.Typeface;

/**
 * Stand-in for the animation library's (relocated Lottie) font lookup.
 */
public class FontAssetDelegate {

    public Typeface fetchFont(String fontFamily) {
        return null;
    }
}
