/*
 * Builds a vertical ad card inside a LinearLayout: an icon, a row with name, version and size
 * text, a one-line colored title, an action button and a privacy bar, all stacked in one rounded
 * container. The constructors build the empty views. bindAd then fills them from an AdConfig, and
 * updateTitle recolors the title around a highlight substring. Touch coordinates are captured in
 * onInterceptTouchEvent and read by the icon and container click handlers, which build an
 * AdRequest and pass it to the ButtonClickListener. A pre-draw listener reports the shown card
 * once per attach.
 */
package com.vivo.mobilead.unified.base.card2;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterialBase;
import com.vivo.ad.model.MediaMaterial;
import com.vivo.ad.ui.drawable.RoundedDrawableFactory;
import com.vivo.ad.dialog2.ButtonClickListener;
import com.vivo.ad.dialog2.AdInfoDialog.DialogCallback;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource.AdRequestConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.PrivacyInfoBar;
import com.vivo.mobilead.unified.base.clickview.ClickJumpView;
import com.vivo.mobilead.unified.base.clickview.JumpAreaView;
import com.vivo.mobilead.unified.base.clickview.PlainAdView2;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdClickUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.AdViewBinder;
import com.vivo.mobilead.util.ColorParser;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.imageload.ImageLoader2;
import com.vivo.mobilead.util.imageload.listener.ImageLoadListener;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import org.json.JSONObject;

/**
 * The card has a fixed child order set by initViews plus the privacy bar added in bindAd, and it
 * is laid out by onLayout according to layoutOrientation.
 */
public class AdCardView extends LinearLayout {
    private ButtonClickListener btnClickListener;
    /**
     * Holds the ad bound by bindAd. It stays null until then, so click handlers guard with
     * AdClickUtils.canClick and the pre-draw report may receive null if drawing happens first.
     */
    private AdConfig adItem = null;
    private PlainAdView2 container = null;
    private PrivacyInfoBar permissionView;
    private DialogCallback permissionListener;
    /**
     * Title text base. bindAd can replace it with the material label, and updateTitle can replace
     * it when the app is installed and appends highlightText to it.
     */
    private String privacyText = StringDecryptor.decryptString(new byte[]{}, 254);
    /**
     * 0 gives a full-width container with an 18dip title, 1 gives a 233dip container with a 16dip
     * title; onLayout leaves other values as they are.
     */
    private int layoutOrientation = 0;
    /**
     * Set only on ACTION_UP in onInterceptTouchEvent. raw values are screen coordinates and
     * touchX/touchY are relative to this view; both click handlers read them to build the
     * AdRequest.
     */
    protected int rawTouchX;
    protected int rawTouchY;
    protected int touchX;
    protected int touchY;
    private TextView titleView;
    private JumpAreaView iconView;
    private LinearLayout infoRow;
    private TextView nameView;
    private TextView versionView;
    private TextView sizeView;
    private ClickJumpView actionButton;
    /**
     * Passed to AdViewBinder.bind inside bindAd, so setScene must be called before bindAd to take
     * effect.
     */
    private int scene;
    /**
     * Substring that updateTitle makes sure is in the title and colors in three parts around.
     */
    private String highlightText = StringDecryptor.decryptString(new byte[]{}, 0);


    public AdCardView(@NonNull Context context) {
        this(context, null);
    }

    public AdCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every instance runs initViews exactly once.
     */
    public AdCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Added last by initViews, so the button sits below the title; the privacy bar added later in
     * bindAd goes under it.
     */
    private void setupActionButton() {
        actionButton = new ClickJumpView(getContext());
        // 41.33dp tall, with 10dp top and bottom margins and 15dp side margins, filling the
        // container's width.
        int buttonHeight = DensityUtils.dp2px(getContext(), 41.33f);
        LayoutParams actionParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                buttonHeight
        );
        int vMargin = DensityUtils.dip2px(getContext(), 10);
        int hMargin = DensityUtils.dip2px(getContext(), 15);
        actionParams.topMargin = vMargin;
        actionParams.leftMargin = hMargin;
        actionParams.rightMargin = hMargin;
        actionParams.bottomMargin = vMargin;
        container.addView(actionButton, actionParams);

        actionButton.setOnAWClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequest adRequest) {
                // Forwards with code 3 only when a listener, a bound ad and a request are all
                // present. Otherwise the click is dropped silently.
                if(btnClickListener != null && adItem != null && adRequest != null){
                    btnClickListener.onClick(view, adItem, adRequest, 3);
                }
            }
        });
    }

    /**
     * Name, version and size sit side by side, centered, in one horizontal row under the icon.
     */
    private void setupInfoRow(Context context) {
        nameView = new TextView(context);
        versionView = new TextView(context);
        sizeView = new TextView(context);

        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

        nameView.setMaxLines(1);
        // Name is capped at 5 ems and version at 9 ems, and both end with an ellipsis, so long
        // values cannot push the size text off the row.
        nameView.setMaxEms(5);
        nameView.setEllipsize(TextUtils.TruncateAt.END);

        //版本
        versionView.setMaxLines(1);
        versionView.setMaxEms(9);
        versionView.setEllipsize(TextUtils.TruncateAt.END);


        nameView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 8)));
        versionView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 18)));
        sizeView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 167)));

        LayoutParams nameParam = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        nameParam.rightMargin = DensityUtils.dip2px(context, 5);

        LayoutParams smallParam = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        smallParam.rightMargin = DensityUtils.dip2px(context, 5);
        infoRow = new LinearLayout(context);
        infoRow.addView(nameView, nameParam);
        // versionView reuses nameParam, so it gets the same 5dip right margin as the name;
        // sizeView takes default parameters with no margin.
        infoRow.addView(versionView, nameParam);
        infoRow.addView(sizeView);
        infoRow.setOrientation(LinearLayout.HORIZONTAL);
        infoRow.setGravity(Gravity.CENTER);


        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        params.topMargin = DensityUtils.dip2px(getContext(), 10);
        // container is always created in initViews before this runs, so the check only matters if
        // the call order changes.
        if(container != null){
            container.addView(infoRow,params);
        }
    }

    private void setupIconView() {
        // The second argument is a 12dip value passed to JumpAreaView. The icon is a 50dip square,
        // centered, 15dip below the card top, and stretched with FIT_XY.
        iconView = new JumpAreaView(getContext(), DensityUtils.dip2px(getContext(), 12));
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        int iconSize = DensityUtils.dip2px(getContext(), 50);
        LayoutParams params = new LayoutParams(iconSize, iconSize);
        params.gravity = Gravity.CENTER;
        params.topMargin = DensityUtils.dip2px(getContext(), 15);
        if(container != null){
            container.addView(iconView, params);
        }
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Icon and container clicks share the same logic and both report code 4, unlike
                // the button's 3.
                if (btnClickListener != null && AdClickUtils.canClick(adItem)) {
                    // Fallback request: if create or the NativeManager calls throw, the exception
                    // is swallowed and this empty AdRequest is sent instead.
                    AdRequest adRequest = new AdRequest();
                    try {
                        adRequest = AdRequest.create(rawTouchX, rawTouchY, touchX, touchY, false, ((AdRequestConfig) null).config).
                                setJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
                    } catch (Exception e) {
                    }

                    btnClickListener.onClick(v, adItem, adRequest, 4);
                }
            }
        });

    }

    /**
     * Added after the info row, so the title appears under the name, version and size line.
     */
    private void setupTitleView() {
        titleView = new TextView(getContext());
        LayoutParams titleParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        titleParams.gravity = Gravity.CENTER;
        titleParams.topMargin = DensityUtils.dip2px(getContext(), 10);
        // The same params object is set here and passed again to addView, so either call alone
        // would give the same layout.
        titleView.setLayoutParams(titleParams);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        // Runs before any ad is bound, so the installed-app branch cannot fire here. The first
        // title is built from the initial privacyText and highlightText.
        updateTitle(false);
        container.addView(titleView, titleParams);
    }

    /**
     * The order of the setup calls fixes the vertical order inside the container: icon, info row,
     * title, button.
     */
    private void initViews() {
        setId(IdUtils.generateViewId());
        container = new PlainAdView2(getContext());
        int cardHeight = DensityUtils.dip2px(getContext(), 199.33333f);
        LayoutParams containerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        containerParams.gravity = Gravity.CENTER;
        container.setLayoutParams(containerParams);
        container.setOrientation(LinearLayout.VERTICAL);
        // Rounded background with radius argument 16 and a color from the decrypted string.
        container.setBackground(RoundedDrawableFactory.createRoundedBackground(getContext(), 16, StringDecryptor.decryptString(new byte[]{}, 198)));
        addView(container);
        setupIconView();
        setupInfoRow(getContext());
        setupTitleView();
        setupActionButton();

        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener != null && AdClickUtils.canClick(adItem)) {
                    AdRequest adRequest = new AdRequest();
                    try {
                        adRequest = AdRequest.create(rawTouchX, rawTouchY, touchX, touchY, false, ((AdRequestConfig) null).config).
                                setJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
                    } catch (Exception e) {
                    }
                    btnClickListener.onClick(v, adItem, adRequest, 4);
                }
            }
        });

        // Created here but only added to the container in bindAd, so it stays out of the layout
        // until an ad is bound.
        permissionView = new PrivacyInfoBar(getContext());
    }

    /**
     * Fills every child from the bound ad and appends the privacy bar. It does not refresh the
     * title, so a new label in privacyText shows only after updateTitle runs.
     */
    public void bindAd(AdConfig item, AdItem aditem) {
        this.adItem = item;

        // Holds 15dip despite its name. Interactive ads get no top padding; all other ads get
        // 15dip on all four sides.
        int padding10 = DensityUtils.dip2px(getContext(), 15);
        if(aditem != null && aditem.isInteractAd()){
            setPadding(padding10, 0, padding10, padding10);
        }else{
            setPadding(padding10, padding10, padding10, padding10);
        }

        if (this.iconView != null) {
            ImageLoader2.getInstance().loadImage(AdDataUtils.getIconUrl(this.adItem), new ImageLoadListener() {
                @Override
                public void onImageLoaded(final String src, final Bitmap bitmap) {
                    // Each image result is posted back to this view, so the view is changed from
                    // its own message queue rather than from the loader's callback.
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (bitmap != null) {
                                iconView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }

                @Override
                public void onFileLoaded(final String src, final byte[] bytes, final File file) {
                    super.onFileLoaded(src, bytes, file);
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // Animated data is used when either the bytes or the file are present,
                            // with an overlay color set before the data.
                            if (bytes != null || file != null) {
                                iconView.setGifRoundWithOverlayColor(ColorParser.parseColor(StringDecoder.decode(new byte[]{}, 251)));
                                iconView.setGifData(bytes, file);
                            }
                        }
                    });
                }
            });
        }
        // Only valid ads fill the info row. Any exception while reading leaves whatever text was
        // there before.
        if(AdCheckUtils.isValid(adItem)){
            try {
                AdInfo appInfo = adItem.getRewardConfig();
                if(appInfo != null){
                    nameView.setText(appInfo.getPackageName());
                    versionView.setText(StringDecoder.decode(new byte[]{}, 84) + appInfo.getStatUrl());
                    // Integer division truncates, so 5,000,000 becomes 4882 before the decoded
                    // suffix is appended.
                    long length = appInfo.getDuration() / 1024L;
                    sizeView.setText(String.valueOf(length) + StringDecoder.decode(new byte[]{}, 207));
                }
            }catch (Exception e){

            }
        }

        this.actionButton.setText(item);
        // Styling here depends on scene, which setScene must have set first.
        AdViewBinder.bind(getContext(), scene, item, this.actionButton);
        this.actionButton.refreshStyle();
        this.actionButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 202)));
        // Without a button color from the ad, a two-color gradient is used; otherwise a solid
        // rounded fill of the ad's color is used. Both use radius 30.
        if (TextUtils.isEmpty(AdDataUtils.getButtonColor(item))) {
            this.actionButton.setBackground(RoundedDrawableFactory.createGradient(getContext(), 30f, StringDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 77)));
        } else {
            this.actionButton.setBackground(RoundedDrawableFactory.createRounded(getContext(), 30f, AdDataUtils.getButtonColor(item)));
        }
        this.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        this.actionButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        if(item != null){
            AdMaterialBase layoutOptions = item.getLayoutOptions();
            if (layoutOptions instanceof MediaMaterial){
                MediaMaterial mediaMaterial = (MediaMaterial) layoutOptions;
                String label = mediaMaterial.getLabel();
                // A non-empty material label replaces the title base text; a null or empty label
                // keeps the current text.
                if(label != null && !label.isEmpty()){
                    privacyText = label;
                }
            }
        }


        // The bar is told whether the device is in portrait, and the third argument is always
        // empty here.
        if(DensityUtils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT){
            permissionView.update(item,true, "");
        }else{
            permissionView.update(item,false, "");
        }

        LayoutParams permissionParam = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        permissionParam.gravity = Gravity.CENTER;
        permissionParam.bottomMargin = DensityUtils.dip2px(getContext(), 13);
        container.addView(permissionView, permissionParam);

    }

    /**
     * When isShownGuidContent is true the title becomes INVISIBLE, so it keeps its space but is
     * never shown again by this method, because the else branch does not reset visibility.
     */
    public void updateTitle(boolean isShownGuidContent) {
        if (titleView != null) {
            if (isShownGuidContent) {
                titleView.setVisibility(INVISIBLE);
            } else {
                AdConfig item = this.adItem;
                // When the ad's install package is already installed, the title text is replaced.
                // The ad is also changed in place: its player volume is set to 2 and its media
                // label is overwritten, which other users of the same AdConfig will see.
                if (item != null && adItem.getRewardConfig() != null && adItem.getSlotConfig() != null
                        && CommonHelper.isAppInstalled(getContext(), adItem.getRewardConfig().getInstallPackageName())) {
                    privacyText = StringDecoder.decode(new byte[]{}, 3);
                    adItem.setPlayerVolume(2);
                    AdMaterialBase layoutOptions = adItem.getLayoutOptions();
                    if (layoutOptions instanceof MediaMaterial) {
                        MediaMaterial mediaMaterial = (MediaMaterial) layoutOptions;
                        mediaMaterial.setLabel(StringDecoder.decode(new byte[]{}, 249));
                    }

                }
                // This makes sure the highlight is present before indexOf, so startIndex is found
                // unless highlightText itself makes the search fail.
                if (!privacyText.contains(highlightText)) {
                    privacyText += highlightText;
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(privacyText);
                // Three color spans are applied. For a 10-char text with the highlight at index 6,
                // the spans cover 0–6, then 6–8, then 8–10. Only two characters of the highlight
                // get the middle color, whatever its length.
                int startIndex = privacyText.indexOf(highlightText);
                if (startIndex != -1) {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 99))), 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 196))), startIndex, startIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 219))), startIndex + 2, privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleView.setText(builder);
                }
            }
        }
    }

    /**
     * Returns a JSON view-property snapshot of the action button for callers that need its
     * on-screen details.
     */
    public JSONObject getBtnCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(this.actionButton);
    }

    /**
     * Removes itself before reporting, so the report runs on the first draw after each attach and
     * not on every frame. Returning true lets that draw go ahead.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            AdReporter.report(AdCardView.this.getContext(), adItem, nameView, String.valueOf(nameView.getText()), actionButton, container);
            return true;
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered again on every attach, so a card that is detached and reattached reports
        // again.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the listener in case the view detaches before its first draw, which would
        // otherwise leave it on the tree observer.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Coordinates are stored on ACTION_UP, which arrives here before children handle it. The
        // click callbacks that fire after the up event therefore read this tap's values.
        if(ev.getAction() == MotionEvent.ACTION_UP){
            rawTouchX = (int) ev.getRawX();
            rawTouchY = (int) ev.getRawY();
            touchX = (int) ev.getX();
            touchY = (int) ev.getY();
        }
        // Only observes the event; interception stays with the LinearLayout default.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Width and text size are changed after the parent has laid out, so they apply on the next
        // layout pass; setLayoutOrientation triggers that pass with requestLayout.
        super.onLayout(changed, l, t, r, b);
        if(container != null){
            if (container.getLayoutParams() instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) container.getLayoutParams();
                if (layoutOrientation == 0) {
                    params.width = LayoutParams.MATCH_PARENT;
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                } else if (layoutOrientation == 1) {
                    params.width = DensityUtils.dip2px(getContext(), 233);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
            }
        }
    }

    public void setBtnClick(ButtonClickListener listener) {
        btnClickListener = listener;
    }

    /**
     * Same-value calls are ignored. A change requests layout so onLayout can apply the new width
     * and title size.
     */
    public void setLayoutOrientation(int orientation) {
        if (layoutOrientation != orientation) {
            layoutOrientation = orientation;
            requestLayout();
        }
    }

    /**
     * The callback is stored and also forwarded to the privacy bar, which exists from
     * construction, so it can be set before or after bindAd.
     */
    public void setPermissionDialogListener(DialogCallback dialogCallback) {
        permissionListener = dialogCallback;
        if(permissionView != null){
            permissionView.setPermissionDialogListener(dialogCallback);
        }
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
