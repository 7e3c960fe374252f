/*
 * Static settings for floating views, each decoded once when the class loads: four string keys and
 * a delay of 2500 in unspecified units, alongside an entry point taking the activity and an update
 * flag, plus three private icon helpers.
 */
package com.galdavik.utils;

import android.app.Activity;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

public class FloatViewManager {

    private static final String KEY_SHOW_PRIVACY = StringDecryptor.decryptString(new byte[]{}, 242);

    private static final String KEY_QQ = StringDecryptor.decryptString(new byte[]{}, 220);

    private static final String KEY_SHOW_MORE = StringDecryptor.decryptString(new byte[]{}, 185);
    private static final String KEY_EMAIL = StringDecoderA.decryptString(new byte[]{}, 101);

    /**
     * Held as a boxed Long rather than a primitive long.
     */
    private static final Long SHOW_DELAY = 2500L;


    public static void showFloatViews(Activity activity, boolean updated) {
    }

    private static void showMoreGameFloatIcon(Activity act) {
    }

    private static void showFeedbackFloatIcon(final Activity activity) {
    }

    private static void showPrivacyIcon(final Activity act) {
    }

}
