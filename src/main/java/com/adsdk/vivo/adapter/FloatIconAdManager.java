/*
 * Keeps float-icon ad state in private fields. Loading, opening, closing, timeout clearing and
 * destroy are all native methods. The static access methods let other classes read the SparseArray
 * of icon ads and the openADed flag, and set openADed and canLoadIconAD.
 */
package com.adsdk.vivo.adapter;

import android.support.util.AI6ZPD;
import android.util.SparseArray;

import com.adsdk.agent.AdHostCallback;
import com.adsdk.agent.core.AdPlacement;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;

public class FloatIconAdManager {
    /**
     * The int-keyed map starts empty and non-null, so access$000 hands callers a usable array
     * unless something replaces the field.
     */
    private SparseArray<UnifiedVivoFloatIconAd> iconAdArray = new SparseArray<>();
    private static final String TAG = null;
    private UnifiedVivoFloatIconAd unifiedVivoFloatIconAd;
    /**
     * Starts true, while openADed starts false. In the shown Java, only access$202 changes this
     * flag and only access$102 changes openADed.
     */
    private boolean canLoadIconAD = true;
    private boolean openADed = false;
    private AdPlacement tADParam;

    static {
        AI6ZPD.classesInit0(121);
    }

    // Static accessors to the private state
    public static SparseArray access$000(FloatIconAdManager manager) {
        return manager.iconAdArray;
    }

    public static boolean access$100(FloatIconAdManager manager) {
        return manager.openADed;
    }

    /**
     * Stores the new value and returns the same argument, so a caller can assign the flag and use
     * the value in one expression.
     */
    public static boolean access$102(FloatIconAdManager manager, boolean openADed) {
        manager.openADed = openADed;
        return openADed;
    }

    public static boolean access$202(FloatIconAdManager manager, boolean canLoadIconAD) {
        manager.canLoadIconAD = canLoadIconAD;
        return canLoadIconAD;
    }

    public native void loadIconAD(AdPlacement adParam);

    public native void onDestroy();

    public native void openIconAd(final AdPlacement adParam, final AdHostCallback slotInfo);

    public native void closeIconAd(final AdPlacement adParam);

    public native void clearTimeOutAd(AdPlacement adParam);

}
