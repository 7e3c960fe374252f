/*
 * Builds an ad's interactive view in one of two forms. The first is an AnimationAdView, created in
 * the constructor when the ad item is renderable and the image cache holds a secondary asset for
 * its title. The second is a one-line text button built on demand by buildTextView, which replaces
 * whatever adView held. On the animation path, layout materials are scaled by display density and
 * a touch listener tells taps from swipes by how far the finger travelled from the press point;
 * swipes go to InteractionListener and taps to AdWidgetClickListener, and app ads also get a shake
 * manager and effect. The price calculator, once set with setPriceCalculator, receives press, move
 * and release positions and gates swipe reports. setPaused passes the paused state on to every
 * collaborator present, and the touch listener ignores events while paused.
 */
package com.vivo.ad.dialog2;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.ui.drawable.RoundedDrawableFactory;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppInfo2;
import com.vivo.ad.model.ButtonStyle;
import com.vivo.ad.model.TouchConfig;
import com.vivo.ad.model.ViewLayout;
import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.lottie.TextDelegate;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.clickview.ViewInfoClickView;
import com.vivo.mobilead.unified.base.view.listener.InteractionListener;
import com.vivo.mobilead.unified.base.view.interaction.PriceCalculator;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.ColorParser;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.ProcessUtils;
import com.vivo.mobilead.util.VADLog;

import java.util.HashMap;

public class AdViewBuilder {

    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 139);

    /**
     * Holds the view built most recently. buildTextView overwrites it, after which the animation
     * controls do nothing and isStaticView returns true.
     */
    private View adView;
    /**
     * Null until setPriceCalculator is called; every use checks for null, so position tracking and
     * price checks are skipped without it.
     */
    private PriceCalculator priceCalculator;
    /**
     * Raw-pixel distance above which a release counts as a swipe rather than a tap: 0 for item
     * type 9, 24 otherwise.
     */
    private double touchSlop;
    /**
     * Stays -1 until setClickMode; the touch listener drops types 7 and 4 when this is 2 and the
     * mode is 5.
     */
    private int clickMode = -1;
    /**
     * Only stored and returned; the constructor's sceneType argument goes to buildAnimationView as
     * the touch mode, not into this field.
     */
    private int sceneType = -1;
    /**
     * Multiplier applied to the circle and the flipped y in isTouchInside; setScale keeps it
     * positive, default 1.
     */
    private float scale = 1.0f;
    /**
     * Copied into every AdRequest the listener sends and into the shake manager.
     */
    private String reportTag = StringDecryptor.decryptString(new byte[]{}, 68);
    private ShakeManager shakeManager;
    private InteractionListener clickCallback;
    private ShakeEffect effect;
    /**
     * Read by the touch listener at event time, so later setPaused calls affect a listener that
     * already exists.
     */
    private boolean paused;
    private Context context;
    private AdWidgetClickListener widgetClickListener;
    private AdItem adData;


    /**
     * Stores the collaborators before building anything, because buildAnimationView reads context
     * and the listeners. When the item is null, not renderable or lacks a cached secondary asset,
     * adView stays null until buildTextView runs.
     */
    public AdViewBuilder(Context context, AdItem adData,
                         int sceneType,
                         AdWidgetClickListener widgetClickListener, InteractionListener clickCallback) {
        this.context = context;
        this.widgetClickListener = widgetClickListener;
        this.clickCallback = clickCallback;
        this.adData = adData;
        if (adData != null && adData.isRenderable() && ImageCache.getInstance().hasSecondary(adData.getTitle())) {
            buildAnimationView(adData, sceneType);
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Starts from defaults (text size 18, padding 24 by 16, colour from key 26) and, when the
     * config's style map has an entry for 2, overrides them from a per-scene entry. A missing
     * scene entry gives the defaults plus the label from key 12. With no style map, or no entry
     * for 2, fillFallbackConfig sets the label instead.
     */
    private ButtonStyle buildButtonConfig(final AdConfig adConfig, boolean isInstalled) {
        HashMap<Integer, HashMap<String, ButtonStyle>> styleMap = ConfigManager.getInstance().getConfig().styleMap;
        ButtonStyle buttonStyle = new ButtonStyle();
        buttonStyle.setColor(StringDecryptor.decryptString(new byte[]{}, 26));
        buttonStyle.setTextSize(18);
        buttonStyle.setPaddingY(16);
        buttonStyle.setPaddingX(24);
        if (styleMap != null) {
            HashMap<String, ButtonStyle> map = styleMap.get(2);
            if (map != null) {
                if (adConfig.isSceneMulti() || adConfig.isSceneEight()) {
                    ButtonStyle buttonStyle1 = map.get(StringDecoder.decryptString(new byte[]{}, 227));
                    if (buttonStyle1 != null) {
                        buttonStyle.setPaddingX(buttonStyle1.getPaddingX());
                        buttonStyle.setPaddingY(buttonStyle1.getPaddingY());
                        buttonStyle.setTextSize(buttonStyle1.getTextSize());
                        buttonStyle.setColor(buttonStyle1.getColor());
                        // Multi and eight scenes ignore isInstalled: the entry's fallback text
                        // becomes the label only when it is non-empty, otherwise the label comes
                        // from key 12, with the entry's padding, size and colour kept either way.
                        if (!TextUtils.isEmpty(buttonStyle1.getFallbackText())) {
                            buttonStyle.setText(buttonStyle1.getFallbackText());
                            return buttonStyle;
                        }
                    }
                    buttonStyle.setText(StringDecryptor.decryptString(new byte[]{}, 12));
                    return buttonStyle;
                } else if (adConfig.isSceneNine()) {
                    ButtonStyle buttonStyle1 = map.get(StringDecoder.decryptString(new byte[]{}, 190));
                    if (buttonStyle1 != null) {
                        if (TextUtils.isEmpty(buttonStyle1.getDefaultText())) {
                            // Writes the missing default text into the shared map entry itself, so
                            // the filled value stays in the config for later calls.
                            buttonStyle1.setDefaultText(StringDecoder.decryptString(new byte[]{}, 82));
                        }
                        // An entry with its own fallback text is copied as is; otherwise the
                        // fallback is filled into the shared entry first. Both paths end in
                        // copyConfig, which picks the label by install state.
                        if (!TextUtils.isEmpty(buttonStyle1.getFallbackText())) {
                            copyConfig(buttonStyle, buttonStyle1, isInstalled);
                            return buttonStyle;
                        }
                        buttonStyle1.setFallbackText(StringDecoder.decryptString(new byte[]{}, 76));
                        copyConfig(buttonStyle, buttonStyle1, isInstalled);
                        return buttonStyle;
                    }
                    buttonStyle.setText(StringDecryptor.decryptString(new byte[]{}, 12));
                    return buttonStyle;
                } else if (adConfig.isRenderOne()) {
                    ButtonStyle buttonStyle1 = map.get(StringDecryptor.decryptString(new byte[]{}, 148));
                    if (buttonStyle1 != null) {
                        if (TextUtils.isEmpty(buttonStyle1.getDefaultText())) {
                            buttonStyle1.setDefaultText(StringDecoder.decryptString(new byte[]{}, 245));
                        }
                        if (!TextUtils.isEmpty(buttonStyle1.getFallbackText())) {
                            copyConfig(buttonStyle, buttonStyle1, isInstalled);
                            return buttonStyle;
                        }
                        buttonStyle1.setFallbackText(StringDecoder.decryptString(new byte[]{}, 76));
                        copyConfig(buttonStyle, buttonStyle1, isInstalled);
                        return buttonStyle;
                    }
                    buttonStyle.setText(StringDecryptor.decryptString(new byte[]{}, 12));
                    return buttonStyle;
                } else {
                    ButtonStyle buttonStyle1 = map.get(StringDecryptor.decryptString(new byte[]{}, 91));
                    if (buttonStyle1 != null) {
                        if (TextUtils.isEmpty(buttonStyle1.getDefaultText())) {
                            buttonStyle1.setDefaultText(StringDecoder.decryptString(new byte[]{}, 120));
                        }
                        if (!TextUtils.isEmpty(buttonStyle1.getFallbackText())) {
                            copyConfig(buttonStyle, buttonStyle1, isInstalled);
                            return buttonStyle;
                        }
                        buttonStyle1.setFallbackText(StringDecoder.decryptString(new byte[]{}, 76));
                        copyConfig(buttonStyle, buttonStyle1, isInstalled);
                        return buttonStyle;
                    }
                    buttonStyle.setText(StringDecryptor.decryptString(new byte[]{}, 12));
                    return buttonStyle;
                }
            }
        }
        fillFallbackConfig(adConfig, buttonStyle);
        return buttonStyle;
    }

    /**
     * Only the label changes here, to the string from key 153; padding, size and colour keep the
     * defaults set in buildButtonConfig.
     */
    private void fillFallbackConfig(AdConfig adConfig, ButtonStyle buttonStyle) {
        if (!adConfig.isSceneMulti() && !adConfig.isSceneEight()) {
            AppInfo2 rewardAppInfo =
                    adConfig.getRewardConfig();
            CommonHelper.isAppInstalled(context, rewardAppInfo == null ? "" :
                    rewardAppInfo.getPackageName());
            if (!adConfig.isSceneNine()) {
                adConfig.isRenderOne();
            }
        }
        buttonStyle.setText(StringDecryptor.decryptString(new byte[]{}, 153));
    }

    /**
     * adView is assigned before the composition loads. Any exception in the steps below is caught
     * and dropped, leaving adView as configured up to that point.
     */
    private void buildAnimationView(final AdItem adItem, final int mode) {
        try {
            AnimationAdView animationAdView = new AnimationAdView(context);
            adView = animationAdView;
            String secondaryPath = ImageCache.getInstance().
                    getSecondaryPath(context, adItem.getTitle());
            animationAdView.loadComposition(secondaryPath, adItem.getTitle());
            animationAdView.setSceneType(adItem.getPriority());
            // Type 7 plays its animation once; every other type loops.
            if (adItem.getType() == 7) {
                animationAdView.loop(false);
            } else {
                animationAdView.loop(true);
            }
            TextDelegate textDelegate = new TextDelegate(animationAdView);
            animationAdView.setTextDelegate(textDelegate);
            textDelegate.setCacheText(true);

            // A slop of 0 makes any movement at all between press and release count as a swipe.
            if (adItem.getType() == 9) {
                touchSlop = 0;
            } else {
                touchSlop = 24;
            }

            final ViewLayout mainLayout = adItem.getMainMaterial();
            final ViewLayout secondLayout = adItem.getSecondMaterial();
            ViewLayout titleLayout = adItem.getThirdMaterial();
            final TouchConfig touchConfig = adItem.getTouchConfig();

            // Scaling each material and the touch config by density makes their scaled getters
            // return pixels, which the hit tests and layout parameters below compare with touch
            // coordinates.
            float density = DensityUtils.getModules(context);
            if (mainLayout != null) {
                mainLayout.setScale(density);
            }
            if (secondLayout != null) {
                secondLayout.setScale(density);
            }
            if (titleLayout != null) {
                titleLayout.setScale(density);
            }
            if (touchConfig != null) {
                touchConfig.setScale(density);
            }

            animationAdView.setType(adItem.getType());
            // Filters run in order: types 5, 6 and 17 are never handled, type 3 only in mode 2,
            // nothing while paused, and in mode 5 with clickMode 2 types 7 and 4 are dropped.
            // Returning false on ACTION_DOWN means the rest of that gesture is not delivered here.
            adView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (adItem.getType() == 5 || adItem.getType() == 6) {
                        return false;
                    }
                    if (adItem.getType() == 3 && mode != 2) {
                        return false;
                    }
                    if (adItem.getType() == 17) {
                        return false;
                    }
                    if (paused) {
                        return false;
                    }
                    if (mode == 5 && clickMode == 2) {
                        if (adItem.getType() == 7 ||
                                adItem.getType() == 4) {
                            return false;
                        }
                    }
                    // The raw press position is kept on the listener for the distance check on
                    // release and passed to the price calculator with a press notice.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getRawX();
                        downY = event.getRawY();
                        if (priceCalculator != null) {
                            priceCalculator.onPress();
                        }
                        if (priceCalculator != null) {
                            priceCalculator.
                                    onTouchPosition(new Pair<>(downX, downY));
                        }

                        float x = event.getX();
                        float y = event.getY();
                        // isTouchInside is false for every non-interact ad, so a card-type item
                        // that is not interactive declines every press and receives no later
                        // events of that gesture.
                        if (!isTouchInside(adItem, secondLayout,
                                mainLayout, x, y)) {

                            if (adItem.isCardType()) {

                                return false;
                            }
                        }
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        if (priceCalculator != null) {
                            priceCalculator.
                                    onTouchPosition(new Pair<>(rawX, rawY));
                        }
                        // Straight-line distance in raw pixels. For a press at (100,200) and
                        // release at (118,224): sqrt(18² + 24²) = 30 > 24, so it is a swipe.
                        // Swipes always return true, whether or not anything is reported.
                        if (Math.sqrt(Math.pow(rawX - downX, 2.0)
                                + Math.pow(rawY - downY, 2.0)) > touchSlop) {
                            // A swipe is reported only for link ads whose bid price passes
                            // isValidBid. Full-screen types also need a valid getPrice and are
                            // sent with direction 1, or swallowed without a report; other types
                            // use direction -1.
                            if (adItem.isLinkAd()) {
                                if (priceCalculator != null) {
                                    double price = priceCalculator.
                                            getBidPrice(adItem);
                                    if (priceCalculator.isValidBid(price)) {
                                        adItem.getType();
                                        int direction;
                                        if (adItem.
                                                isFullScreenType(adItem.getType())) {
                                            adItem.isDeepLinkType();
                                            double fullPrice = priceCalculator.
                                                    getPrice(adItem);
                                            if (!priceCalculator.
                                                    isValidPrice(fullPrice)) {
                                                return true;
                                            }
                                            direction = 1;
                                        } else {
                                            direction = -1;
                                        }
                                        if (clickCallback != null) {
                                            clickCallback.onViewInteraction(v,
                                                    new AdRequest()
                                                            .setDirection(direction)
                                                            .setPrice(price)
                                                            .setRawX((int) event.getRawX())
                                                            .setRawY((int) event.getRawY())
                                                            .setX((int) event.getX())
                                                            .setY((int) event.getY())
                                                            .setReportTag(reportTag)
                                                            .setAdItem(adItem)
                                                            .setDistance(ProcessUtils.
                                                                    computeDistance(downX, downY, rawX, rawY))
                                                            .setView(v));
                                        }
                                    }
                                }
                            }
                            return true;
                        }

                        // A release within the slop is a tap, reported only for supported types
                        // whose main and second layouts are both present.
                        if (adItem.isSupportedType()) {
                            if (secondLayout != null && mainLayout != null) {
                                VADLog.d(getTag(), StringDecoder.
                                        decryptString(new byte[]{}, 15) + event.getX() +
                                        StringDecoder.
                                                decryptString(new byte[]{}, 133) + event.getY());
                                float x = event.getX();
                                float y = event.getY();
                                boolean boo = true;
                                // For interact ads a tap is dropped (but still consumed) only when
                                // the second layout has a full layout and the point falls outside
                                // the circle.
                                if (adItem.isInteractAd()) {
                                    if (secondLayout.hasFullLayout() && !isTouchInside(adItem,
                                            secondLayout, mainLayout, x, y)) {
                                        boo = false;
                                    }
                                } else {
                                    // Non-interact taps must lie inside the second layout's box
                                    // and within the main layout's width and height. With the
                                    // second box at (10,20), size 100×50, a tap at (50,30) passes
                                    // and one at (5,30) returns true without a report.
                                    if (y < secondLayout.getScaledY() ||
                                            y > mainLayout.getScaledHeight() ||
                                            y > secondLayout.getScaledHeight() +
                                                    secondLayout.getScaledY() ||
                                            x < secondLayout.getScaledX() ||
                                            x > mainLayout.getScaledWidth() ||
                                            x > secondLayout.getScaledWidth() +
                                                    secondLayout.getScaledX()) {
                                        return true;
                                    }
                                }
                                if (widgetClickListener != null && boo) {
                                    widgetClickListener.onWidgetClick(adView,
                                            new AdRequest()
                                                    .setRawX((int) event.getRawX())
                                                    .setRawY((int) event.getRawY())
                                                    .setX((int) event.getX())
                                                    .setY((int) event.getY())
                                                    .setClick(true)
                                                    .setType(adItem.getType())
                                                    .setReportTag(reportTag)
                                                    .setSourceId(((AdSource) null).sourceId)
                                                    .setAdItem(adItem)
                                                    .setDistance(0)
                                                    .setView(v));
                                }
                            }
                        }
                    }

                    // Moves only update the price calculator's position; nothing is reported.
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        if (priceCalculator != null) {
                            priceCalculator.
                                    onTouchPosition(new Pair<>(rawX, rawY));
                        }
                    }
                    // Every event that gets through the filters above is consumed.
                    return true;
                }

                // Press coordinates live on the listener instance so they survive from ACTION_DOWN
                // to ACTION_UP.
                public float downX;
                public float downY;
            });

            // Only app ads get shake handling. The effect receives the paused value current at
            // this moment; later changes reach it through setPaused.
            if (adItem.isAppAd()) {
                shakeManager = new ShakeManager(context);
                shakeManager.setType(adItem.getType());
                if (touchConfig != null) {
                    shakeManager.setTouchConfig(touchConfig);
                }
                shakeManager.setReportTag(reportTag);
                effect = new ShakeEffect(context,
                        adItem, shakeManager,
                        animationAdView, clickCallback, null, paused);
                shakeManager.setShakeEffect(effect);
                animationAdView.setShakeManager(shakeManager);
            }

            // Sized to the main layout's scaled width and height. Interval 1 centres the view
            // horizontally; otherwise it is pinned bottom-left with a left margin from the scaled
            // x. The bottom margin always comes from the scaled y.
            RelativeLayout.LayoutParams lp = new RelativeLayout.
                    LayoutParams((int) mainLayout.getScaledWidth(),
                    (int) mainLayout.getScaledHeight());
            if (adItem.getInterval() == 1) {
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.leftMargin = (int) mainLayout.getScaledX();
            }
            lp.bottomMargin = (int) mainLayout.getScaledY();
            adView.setLayoutParams(lp);
        } catch (Exception e) {

        }
    }

    // Circular hit test on the second layout, with y measured from the bottom of the main layout.
    private boolean isTouchInside(AdItem
                                          adData, ViewLayout secondLayout, ViewLayout mainLayout,
                                  float x, float y) {
        // Radius is half the scaled width and the centre is the middle of the box; y is flipped
        // against the main height. With the box at (10,20) and 40×40, main height 300 and scale 1,
        // a tap at (30,260) flips to y 40, the exact centre, so it is inside.
        if (adData.isInteractAd()) {
            float radius = secondLayout.getScaledWidth() / 2f;
            float cx = secondLayout.getScaledX() + radius;
            float cy = secondLayout.getScaledY() + secondLayout.getScaledHeight() / 2f;
            float mainHeight = mainLayout.getScaledHeight();
            return ProcessUtils.
                    isInsideCircle(x, mainHeight * scale - y, cx * scale, cy * scale, radius * scale);
        }
        return false;
    }

    /**
     * Copies size, padding, colour and both texts, then shows the default text when the app is
     * installed and the fallback text otherwise.
     */
    private void copyConfig(ButtonStyle buttonStyle, ButtonStyle buttonStyle1, boolean isInstalled) {
        buttonStyle.setPaddingX(buttonStyle1.getPaddingX());
        buttonStyle.setPaddingY(buttonStyle1.getPaddingY());
        buttonStyle.setTextSize(buttonStyle1.getTextSize());
        buttonStyle.setColor(buttonStyle1.getColor());
        buttonStyle.setFallbackText(buttonStyle1.getFallbackText());
        buttonStyle.setDefaultText(buttonStyle1.getDefaultText());
        buttonStyle.setText(isInstalled ?
                buttonStyle1.getDefaultText() : buttonStyle1.getFallbackText());
    }

    /**
     * Returns 0 when either the calculator or the ad item is missing.
     */
    public double getPrice(AdItem adData) {
        if (priceCalculator != null && adData != null) {
            return priceCalculator.getPrice(adData);
        }
        return 0;
    }

    /**
     * Returns null unless the template type is 2 and the slot count is not 1. A non-null result
     * also replaces adView, so any animation view built earlier stops being the tracked view.
     */
    public View buildTextView(final AdConfig adConfig) {
        if (adConfig.getTemplateType() != 2 || adConfig.getSlotCount() == 1) {
            return null;
        }
        boolean state = false;
        // Multi and eight scenes skip the install check, so state stays false for them.
        if (!adConfig.isSceneMulti() && !adConfig.isSceneEight()) {
            AppInfo2 rewardAppInfo =
                    adConfig.getRewardConfig();
            state = CommonHelper.isAppInstalled(context, rewardAppInfo == null ? "" :
                    rewardAppInfo.getPackageName());
        }
        ButtonStyle buttonStyle = buildButtonConfig(adConfig, state);
        ViewInfoClickView infoClickView = new ViewInfoClickView(context);
        adView = infoClickView;
        infoClickView.setTextColor(ColorParser.parse(buttonStyle.getColor()));
        infoClickView.setGravity(Gravity.CENTER);
        infoClickView.setMaxLines(1);
        // The label is cut to 12 characters further down, and this filter then limits the full
        // text, suffix included, to 14 characters.
        infoClickView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        // A non-positive configured size falls back to 18 dip.
        infoClickView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonStyle.getTextSize()
                > 0 ? buttonStyle.getTextSize() : 18);
        infoClickView.setBackground(RoundedDrawableFactory.create(context, 23.3f,
                StringDecryptor.decryptString(new byte[]{}, 110)));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int paddingX = DensityUtils.dp2px(context, buttonStyle.getPaddingX());
        int paddingY = DensityUtils.dp2px(context, buttonStyle.getPaddingY());
        infoClickView.setPadding(paddingX, paddingY, paddingX, paddingY);
        layoutParams.bottomMargin = DensityUtils.dp2px(context, 33.3f);
        infoClickView.setLayoutParams(layoutParams);
        String extraParams = "";
        // Slot extra params replace the label only when the app is not installed, the scene is
        // none of multi, eight or nine, and the slot config is valid. In every other case, or when
        // they are empty, the button style's text is used.
        if(!state) {
            if (!adConfig.isSceneMulti() && !adConfig.isSceneEight() && !adConfig.isSceneNine()) {
                AdConfig2 slot2 = adConfig.getSlotConfig();
                if (AdDataUtils.isValid(slot2) && slot2 != null) {
                    extraParams = slot2.getExtraParams();
                }
            }
        }
        if (TextUtils.isEmpty(extraParams)) {
            extraParams = buttonStyle.getText();
        }
        if (!TextUtils.isEmpty(extraParams)) {
            // A 20-character label keeps its first 12 characters before the suffix from key 96 is
            // appended.
            if (extraParams.length() > 12) {
                extraParams = extraParams.substring(0, 12);
            }
        }
        infoClickView.setText(extraParams + StringDecryptor.decryptString(new byte[]{}, 96));
        Drawable drawable = DrawableUtils.getDrawable(context, StringDecryptor.decryptString(new byte[]{}, 99));
        if (drawable != null) {
            // The drawable is given explicit 6×10 dip bounds because setCompoundDrawables draws
            // with the bounds already set; it sits to the right of the text.
            drawable.setBounds(0, 0, DensityUtils.dip2px(context, 6), DensityUtils.dip2px(context, 10));
            infoClickView.setCompoundDrawables(null,
                    null, drawable, null);
        }
        infoClickView.
                setOnADWidgetClickListener(widgetClickListener);
        return adView;
    }

    /**
     * Non-positive values are ignored, keeping the previous scale (1 by default).
     */
    public void setScale(float scale) {
        if (scale > 0) {
            this.scale = scale;
        }
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setPriceCalculator(PriceCalculator priceCalculator) {
        this.priceCalculator = priceCalculator;
    }

    /**
     * The field is updated first so the touch listener sees it; the shake manager is switched off
     * while paused, and each collaborator that is present gets the same state.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (shakeManager != null) {
            shakeManager.setActive(!paused);
        }
        if (priceCalculator != null) {
            priceCalculator.setPaused(paused);
        }
        View adView = getAdView();
        if (adView instanceof AnimationAdView) {
            ((AnimationAdView) adView).setManualStop(paused);
        }
        if (effect != null) {
            effect.setPaused(paused);
        }
    }

    public View getAdView() {
        return this.adView;
    }

    public void setClickMode(int clickMode) {
        this.clickMode = clickMode;
    }

    /**
     * Returns the ad item's title, or an empty string when there is no item or title.
     */
    public String getSourceId() {
        if (adData != null && adData.getTitle() != null) {
            return adData.getTitle();
        }
        return "";
    }

    /**
     * This and the other shake getters return 0 when no shake manager exists, as for non-app ads
     * or the text-button path.
     */
    public double getShakeIntensity() {
        if (shakeManager != null) {
            return shakeManager.getIntensity();
        }
        return 0;
    }

    public int getSceneType() {
        return sceneType;
    }

    /**
     * Also requires a non-null context; otherwise returns 0.
     */
    public double getBidPrice() {
        if (priceCalculator != null && adData != null
                && context != null) {
            return priceCalculator.getBidPrice(adData);
        }
        return 0;
    }

    public double getShakeAngle() {
        if (shakeManager != null) {
            return shakeManager.getAngle();
        }
        return 0;
    }

    public double getShakeVelocity() {
        if (shakeManager != null) {
            return shakeManager.getVelocity();
        }
        return 0;
    }

    public double getShakeAccelX() {
        if (shakeManager != null) {
            return shakeManager.getAccelX();
        }
        return 0;
    }

    public double getShakeAccelY() {
        if (shakeManager != null) {
            return shakeManager.getAccelY();
        }
        return 0;
    }

    public double getShakeAccelZ() {
        if (shakeManager != null) {
            return shakeManager.getAccelZ();
        }
        return 0;
    }

    public double getShakeTilt() {
        if (shakeManager != null) {
            return shakeManager.getTilt();
        }
        return 0;
    }

    /**
     * Also true when no view has been built, since null is not an AnimationAdView.
     */
    public boolean isStaticView() {
        return !(adView instanceof AnimationAdView);
    }

    /**
     * This and the two methods below do nothing unless adView currently holds the animation view.
     */
    public void pauseAnimation2() {
        View adView = getAdView();
        if (adView instanceof AnimationAdView) {
            ((AnimationAdView) adView).pauseAnimation();
        }
    }

    public void stopAnimation() {
        View adView = getAdView();
        if (adView instanceof AnimationAdView) {
            ((AnimationAdView) adView).cancelAnimation();
        }
    }

    public void resumeAnimation2() {
        View adView = getAdView();
        if (adView instanceof AnimationAdView) {
            ((AnimationAdView) adView).resumeAnimation();
        }
    }
}
