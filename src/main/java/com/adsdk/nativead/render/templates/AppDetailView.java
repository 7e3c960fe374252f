/*
 * An ad view on top of BannerAdView that holds text views for title, description, author, name,
 * version, date, rating, size and price, plus cover, content, close and icon views, a button bar
 * and counters. Layout setup, bitmap handling, host callback wiring and click handling are
 * declared as native methods. The Java code does two things. Private handlers report intro,
 * permission and privacy taps to adData.onViewClick with the matching AdClickEvent. Static methods
 * that take the view as an argument read or write its private fields and the inherited adParam,
 * adData and bitmap, and forward calls to the private handlers.
 */
package com.adsdk.nativead.render.templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.AI6ZPD;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adsdk.agent.AdHostCallback;
import com.adsdk.nativead.agent.ADParam;
import com.renrato.render.AdClickEvent;
import com.renrato.render.AdViewBuilder;
import com.renrato.render.NativeAdData;
import com.adsdk.nativead.render.view.BannerAdView;
import com.widget.RatioFrameLayout;

import java.util.List;

/**
 * Runs AI6ZPD.classes2Init0 with this class's number once, at class initialization, before any
 * constructor or method runs.
 */
public class AppDetailView extends BannerAdView {

    /**
     * Holds null, and no Java code in this class reads it.
     */
    private static final String TAG = null;

    private View coverView;
    private View contentView;
    private TextView titleText;
    private int screenWidth;
    private int screenHeight;
    private TextView descText;
    private View closeButton;
    private TextView authorText;
    private TextView nameText;
    private LinearLayout buttonBar;
    private RatioFrameLayout appInfo;
    private int clickCount;
    private TextView versionText;
    private int itemCount;
    private int layoutWidth;
    private TextView dateText;
    private int layoutHeight;
    private TextView ratingText;
    /**
     * Its type is ParamEvaluator; o0O0ooo0 takes one as an argument, and getDataHolder returns
     * this field.
     */
    private ParamEvaluator dataHolder;
    private int exposureCount;
    private TextView sizeText;
    private FrameLayout iconContainer;
    private TextView priceText;

    static {
        AI6ZPD.classes2Init0(173);
    }

    /**
     * Only forwards to BannerAdView, so every field declared here starts as null or zero.
     */
    public AppDetailView(@NonNull Context context, @NonNull NativeAdData adData) {
        super(context, adData);
    }

    native private void O0OOoO0(RatioFrameLayout frame);

    native private void Oo0oo0();

    native private void Ooo0oo();

    native private void OooOO0(RatioFrameLayout frame, Bitmap bitmap);

    native private void OooooO0(RatioFrameLayout frame, FrameLayout.LayoutParams params);

    native private void o0OO0oo();

    native private void o0Oo0OO();

    native private void o0ooOOO0();

    native public TextView O0O0O0O();

    @Override
    native public boolean O0O0OOoo();

    @Override
    native public void O0OOo0(AdHostCallback callback, String adSource);

    @Override
    native public void O0OOooOO(int style);

    native public RatioFrameLayout O0o0ooo();

    native public List<View> O0ooo0O0();

    @Override
    native public void OO0ooOO(Bitmap bitmap);

    native public void o0O0ooo0(ParamEvaluator evaluator);

    @Override
    native public void oO0oO0();

    native public AdViewBuilder oOOOO();

    @Override
    native public void onClick();

    @Override
    native public void ooOOO0o(View view);

    native public View ooo0oo();

    @Override
    native public void ooo0ooO();

    @Override
    native public String oooOo();

    /**
     * Sends AdClickEvent.INTRODUCE together with the tapped view, so adData gets both the kind of
     * tap and its source view.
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
     * The seven getters from here through getLoadParam all return the same inherited adParam
     * reference, none of them a copy, so a change made through one is seen through all.
     */
    public static ADParam getParamHolder(AppDetailView detail) {
        return detail.adParam;
    }

    public static ADParam getAdParam(AppDetailView detail) {
        return detail.adParam;
    }

    public static ADParam getAdParamCopy(AppDetailView detail) {
        return detail.adParam;
    }

    public static ADParam getParamRef(AppDetailView detail) {
        return detail.adParam;
    }

    public static ADParam getParamValue(AppDetailView detail) {
        return detail.adParam;
    }

    public static ADParam getAdInfo(AppDetailView detail) {
        return detail.adParam;
    }

    public static ADParam getLoadParam(AppDetailView detail) {
        return detail.adParam;
    }

    /**
     * Post-increment returns the count before adding one. For example, a count of 0 returns 0 and
     * leaves the field at 1, and getExposureCount then reads 1.
     */
    public static int incrementExposureCount(AppDetailView detail) {
        return detail.exposureCount++;
    }

    public static int getExposureCount(AppDetailView detail) {
        return detail.exposureCount;
    }

    public static FrameLayout getIconContainer(AppDetailView detail) {
        return detail.iconContainer;
    }

    public static Bitmap getBitmap(AppDetailView detail) {
        return detail.bitmap;
    }

    public static ParamEvaluator getDataHolder(AppDetailView detail) {
        return detail.dataHolder;
    }

    public static NativeAdData getAdData(AppDetailView detail) {
        return detail.adData;
    }

    public static View getContentView(AppDetailView detail) {
        return detail.contentView;
    }

    /**
     * These three static methods pass the view unchanged to the matching private handler, so code
     * outside the class can raise intro, permission and privacy click events.
     */
    public static void forwardIntroClick(AppDetailView detail, View view) {
        detail.onIntroClick(view);
    }

    public static void forwardPermissionClick(AppDetailView detail, View view) {
        detail.onPermissionClick(view);
    }

    public static void forwardPrivacyClick(AppDetailView detail, View view) {
        detail.onPrivacyClick(view);
    }

    public static int getItemCount(AppDetailView detail) {
        return detail.itemCount;
    }

    public static View getCoverView(AppDetailView detail) {
        return detail.coverView;
    }

    /**
     * Writes the inherited bitmap field and returns the same bitmap, so a caller can store it and
     * use it in one expression. Passing null clears the field.
     */
    public static Bitmap setBitmap(AppDetailView detail, Bitmap bitmap) {
        detail.bitmap = bitmap;
        return bitmap;
    }
}
