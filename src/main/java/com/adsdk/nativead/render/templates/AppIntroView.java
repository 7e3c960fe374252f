/*
 * An ad view on top of BannerAdView that holds title, description, author, name, version, date,
 * size and price text views, an icon and an image view, a button row, a container, an icon bitmap,
 * flags and counters. Layout, bitmap display and host callback setup are native methods. In Java,
 * three private handlers report intro, permission and privacy taps to adData.onViewClick. Static
 * methods that take the view as an argument expose these handlers, the inherited adParam and
 * bitmap, and the class's own icon and image views and iconBitmap.
 */
package com.adsdk.nativead.render.templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adsdk.agent.AdHostCallback;
import com.adsdk.nativead.agent.ADParam;
import com.renrato.render.AdClickEvent;
import com.renrato.render.NativeAdData;
import com.adsdk.nativead.render.view.BannerAdView;
import com.widget.RatioFrameLayout;

public class AppIntroView extends BannerAdView {

    private static final String TAG = null;

    private AdHostCallback callback;
    private TextView titleView;
    private int exposureCount;
    private TextView descView;
    private int clickCount;
    private RatioFrameLayout frame;
    private TextView authorText;
    private boolean visible;
    /**
     * This is kept apart from the inherited bitmap field: setIconBitmap writes only this field,
     * and setBitmap writes only the inherited one.
     */
    private Bitmap iconBitmap;
    private ImageView imageView;
    private LinearLayout buttonRow;
    private ViewGroup container;
    private ImageView iconView;
    private TextView nameText;
    private TextView versionText;
    private int sequence;
    private TextView dateText;
    private int rowCount;
    private TextView sizeText;
    private int columnCount;
    /**
     * The boolean flags visible and loaded start as false, because the constructor sets nothing in
     * this class.
     */
    private boolean loaded;
    private int rankIndex;
    private int retryCount;
    private TextView priceText;
    private int screenWidth;
    private TextView titleText;
    private int screenHeight;
    private int iconSize;

    static {
        // Runs AI6ZPD.classes2Init0 with this class's number once, when the class is initialized.
        AI6ZPD.classes2Init0(404);
    }

    /**
     * Passes context and ad data to BannerAdView and leaves every field of this class at its
     * default value.
     */
    public AppIntroView(@NonNull Context context, @NonNull NativeAdData adData) {
        super(context, adData);
    }

    native private void O0O0O0O();

    native private void O0ooo0O0(RatioFrameLayout frame, Bitmap bitmap);

    native private void oOOOO();

    native private void oooO0O();

    @Override
    native public boolean O0O0OOoo();

    @Override
    native public void O0OOo0(AdHostCallback callback, String adSource);

    @Override
    native public void OO0ooOO(Bitmap bitmap);

    @Override
    native public void oO0oO0();

    @Override
    native public void ooOOO0o(View view);

    @Override
    native public void ooo0ooO();

    @Override
    native public String oooOo();

    /**
     * Sends AdClickEvent.INTRODUCE with the tapped view; the permission and privacy handlers below
     * differ only in the event they send.
     */
    private void onIntroClick(View view) {
        adData.onViewClick(AdClickEvent.INTRODUCE, view);
    }

    private void onPermissionClick(View view) {
        adData.onViewClick(AdClickEvent.PERMISSION, view);
    }

    private void onPrivacyClick(View view) {
        adData.onViewClick(AdClickEvent.PRIVACY, view);
    }

    /**
     * The seven getters from here through getAdParamRef all return the same inherited adParam
     * reference and do no copying.
     */
    public static ADParam getParamHolder(AppIntroView intro) {
        return intro.adParam;
    }

    public static ADParam getAdParam(AppIntroView intro) {
        return intro.adParam;
    }

    public static ADParam getAdParamCopy(AppIntroView intro) {
        return intro.adParam;
    }

    public static ADParam getParamValue(AppIntroView intro) {
        return intro.adParam;
    }

    public static ADParam getAdInfo(AppIntroView intro) {
        return intro.adParam;
    }

    public static ADParam getLoadParam(AppIntroView intro) {
        return intro.adParam;
    }

    public static ADParam getAdParamRef(AppIntroView intro) {
        return intro.adParam;
    }

    /**
     * These methods forward the view unchanged to the private click handlers, so code outside this
     * class can report those taps.
     */
    public static void forwardIntroClick(AppIntroView intro, View view) {
        intro.onIntroClick(view);
    }

    public static void forwardPermissionClick(AppIntroView intro, View view) {
        intro.onPermissionClick(view);
    }

    public static void forwardPrivacyClick(AppIntroView intro, View view) {
        intro.onPrivacyClick(view);
    }

    public static ImageView getIconView(AppIntroView intro) {
        return intro.iconView;
    }

    public static ImageView getImageView(AppIntroView intro) {
        return intro.imageView;
    }

    public static Bitmap getBitmap(AppIntroView intro) {
        return intro.bitmap;
    }

    public static Bitmap getIconBitmap(AppIntroView intro) {
        return intro.iconBitmap;
    }

    /**
     * Stores the bitmap in iconBitmap and returns the argument, so a caller can assign and use it
     * in one step. Passing null clears the icon bitmap.
     */
    public static Bitmap setIconBitmap(AppIntroView intro, Bitmap bitmap) {
        intro.iconBitmap = bitmap;
        return bitmap;
    }

    /**
     * Writes the inherited bitmap field and leaves iconBitmap untouched.
     */
    public static Bitmap setBitmap(AppIntroView intro, Bitmap bitmap) {
        intro.bitmap = bitmap;
        return bitmap;
    }
}
