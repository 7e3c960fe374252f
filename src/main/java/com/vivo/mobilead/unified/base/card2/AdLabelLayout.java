/*
 * Builds a vertical stack with a bold label on top and a shadowed, fixed-size rounded card below
 * it; the label has the same small icon on each side, and a close icon is pinned to the card's
 * top-right corner. The constructor builds these pieces in that order, and the close icon is added
 * into the card container, so the container must already exist. The landscape flag is fixed at
 * construction. It selects the card height and how far the background picture layer reaches.
 * Afterwards callers set the label text with updateLabel, show or hide the close icon with
 * updateCloseVisibility, and attach click handlers. reportClick opens an info dialog only when an
 * ad item is set and passes validation.
 */
package com.vivo.mobilead.unified.base.card2;

import decoder.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdMaterialBase;
import com.vivo.ad.dialog2.AdInfoDialog;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.error2.ActivityUtils;
import com.vivo.mobilead.unified.base.view.ShadowCardLayout;
import com.vivo.mobilead.unified.base.clickview.WidgetClickView2;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.ColorParser;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.textstyle.TextStyleSpan;

import org.json.JSONObject;

public class AdLabelLayout extends LinearLayout {
    /**
     * Created in initLabel and filled only by updateLabel, which picks one of three texts.
     */
    private TextView labelView;
    /**
     * 获取Container高度
     * 横屏高度276.33
     * 竖屏高度340
     */
    public int getContainerHeight() {
        // Called from the constructor through initContainer. An override in a subclass therefore
        // runs before that subclass's own fields are initialised, and it can rely only on
        // landscape, which is assigned first.
        return DensityUtils.dip2px(getContext(), landscape ? 276.33f : 340);
    }

    /**
     * 获取Container宽度
     * 宽度330
     */
    public int getContainerWidth() {
        return DensityUtils.dip2px(getContext(), 330);
    }

    /**
     * 获取圆角
     * 15
     */
    public int getContainerRadius() {
        return DensityUtils.dip2px(getContext(), 15);
    }

    /**
     * Assigned before any init method runs, because getContainerHeight and
     * createContainerBackground read it during construction. Moving this assignment after the init
     * calls would make them see false in every orientation.
     */
    protected final boolean landscape;
    /**
     * Created in initContainer. It is the parent of the close icon and carries the layered
     * background from createContainerBackground.
     */
    protected WidgetClickView2 container;
    protected AdConfig adItem;
    protected AdWidgetClickListener clickListener;
    protected String adId;
    private ImageView closeView;

    public AdLabelLayout(Context context, boolean landscape) {
        super(context);
        this.landscape = landscape;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // The label is added first so it sits above the card in this vertical layout.
        // initCloseButton comes last because it adds into container, which is null until
        // initContainer has run.
        initLabel();
        initContainer();
        initCloseButton();
    }

    private void initCloseButton() {
        closeView = new ImageView(getContext());
        closeView.setImageBitmap(DrawableUtils.getBitmap(getContext(),
                StringDecryptor.decryptString(new byte[]{}, 56)));

        // The close icon is an 18dp square, inset 16.33dp from the container's top and right
        // edges.
        int d = DensityUtils.dip2px(getContext(), 18);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(d, d);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.topMargin = DensityUtils.dip2px(getContext(), 16.33f);
        lp.rightMargin = DensityUtils.dip2px(getContext(), 16.33f);

        container.addView(closeView, lp);
    }

    private void initContainer() {
        LayerDrawable illustrationBackground = createContainerBackground();
        int radius = getContainerRadius();
        // The 10dp shadow radius is reused below to shrink the card's top margin.
        int shadowRadius = DensityUtils.dip2px(getContext(), 10);
        //阴影容器
        ShadowCardLayout shadowCardLayout = new ShadowCardLayout(getContext());
        shadowCardLayout.setCornerRadius(radius);
        shadowCardLayout.setShadowRadius(shadowRadius);
        shadowCardLayout.setShadowColor(ColorParser.parseColor(StringDecoder.decode(new byte[]{}, 17)));
        // A zero offset spreads the shadow evenly on all sides instead of pushing it down or
        // sideways.
        shadowCardLayout.setShadowOffset(0, 0);

        //集合卡片信息的容器
        container = new WidgetClickView2(getContext());
        container.setRadius(radius);
        container.setBackground(illustrationBackground);
        int containerWidth = getContainerWidth();
        int containerHeight = getContainerHeight();
        // The container gets a fixed size rather than wrap_content: 330x340dp in portrait and
        // 330x276.33dp in landscape.
        shadowCardLayout.addView(container, containerWidth, containerHeight);

        //添加到视图
        LayoutParams lp =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 11dp gap above the card is reduced by the 10dp shadow radius, leaving about 1dp.
        // Each value is rounded to pixels separately, so the result can differ by a pixel.
        lp.topMargin = DensityUtils.dip2px(getContext(), 11) - shadowRadius;
        addView(shadowCardLayout, lp);
    }

    private void initLabel() {
        labelView = new TextView(getContext());
        labelView.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        labelView.setIncludeFontPadding(false);

        Drawable drawable = new BitmapDrawable(getResources(),
                DrawableUtils.getBitmap(getContext(),
                        StringDecoder.decode(new byte[]{}, 217)));
        // setCompoundDrawables draws with the drawable's own bounds, so this 13.33dp square must
        // be set or the icon has no size.
        int iconSize = DensityUtils.dip2px(getContext(), 13.33f);
        drawable.setBounds(0, 0, iconSize, iconSize);
        labelView.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        labelView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 3));
        // One drawable instance is used for both the left and right slots, so both icons share
        // these bounds.
        labelView.setCompoundDrawables(drawable, null, drawable, null);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        labelView.setLayoutParams(lp);
        addView(labelView);
    }


    public void onStateChanged(int state, boolean isAutoPlay) {

    }

    public LayerDrawable createContainerBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{});
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),
                DrawableUtils.getBitmap(getContext(),
                        StringDecoder.decode(new byte[]{}, 117)));

        // An alpha of 178 out of 255 makes the picture layer about 70 percent opaque over the
        // gradient.
        bitmapDrawable.setAlpha(178);
        bitmapDrawable.setBounds(0, 0,
                bitmapDrawable.getIntrinsicWidth(),
                bitmapDrawable.getIntrinsicHeight());

        Drawable[] layerDrawables = new Drawable[]{gradientDrawable, bitmapDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layerDrawables);
        // Layer 1 is the bitmap, and its bottom inset limits it to the top band of the card. In
        // portrait that band is 340 - 188 = 152dp, and in landscape 276.33 - 124.33 = 152dp, so
        // the band height is the same in both orientations.
        layerDrawable.setLayerInset(1,
                0,
                0,
                0,
                DensityUtils.dip2px(getContext(), landscape ? 124.33f : 188));
        return layerDrawable;
    }

    public Drawable createCloseBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        int rWidth = DensityUtils.dip2px(getContext(), 0.67f);
        int rHeight = DensityUtils.dip2px(getContext(), 10);
        gradientDrawable.setSize(rWidth, rHeight);
        gradientDrawable.setColor(352321536);
        // Bounds come from the intrinsic size set just above: a rectangle 0.67dp wide and 10dp
        // tall.
        gradientDrawable.setBounds(0, 0, gradientDrawable.getIntrinsicWidth(), gradientDrawable.getIntrinsicHeight());
        return gradientDrawable;
    }

    public void onDetach() {

    }


    public void setOnAdWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnCloseClick(OnClickListener listener) {
        // When closeView is null the listener is dropped and nothing is registered.
        if (closeView != null) {
            closeView.setOnClickListener(listener);
        }
    }

    public JSONObject getBtnCompntInfo() {
        return null;
    }

    public void reportClick(int visibility) {
        // Requires a non-null adItem that passes AdCheckUtils.isValid; otherwise the call does
        // nothing. The visibility argument is passed straight to the dialog's showAt.
        if (this.adItem != null && AdCheckUtils.isValid(this.adItem)) {
            new AdInfoDialog(ActivityUtils.getActivity(getContext()), this.adItem, this.adId).showAt(visibility);
        }

    }

    public void updateCloseVisibility(AdConfig adItem, String materialPattern) {
        // Each early return leaves the close icon's current visibility unchanged: a null item, a
        // missing slot config, missing layout options, or a display that is not supported.
        if (adItem == null) {
            return;
        }
        if (adItem.getSlotConfig() == null) {
            return;
        }
        AdMaterialBase layoutOptions = adItem.getLayoutOptions();
        if (layoutOptions == null || !layoutOptions.isSupportedDisplay()) {
            return;
        }

        // The icon is shown for auto-play layouts and removed from layout (GONE) for all others.
        closeView.setVisibility(layoutOptions.isAutoPlay() ? View.VISIBLE : View.GONE);
    }

    public void updateLabel(boolean isIllegalMaterial, boolean isVideoMaterial) {
        if (labelView == null) {
            return;
        }

        int waterMarkColor = ColorParser.parseColor(StringDecryptor.decryptString(new byte[]{}, 1));
        int shadowColor = ColorParser.parseColor(StringDecoder.decode(new byte[]{}, 136));
        // Shadow radius of 1.33dp for the label text's shadow.
        int shadowRadius = DensityUtils.dip2px(getContext(), 1.33f);

        SpannableString spannableString;
        // Priority order: the illegal-material text wins even when isVideoMaterial is also true,
        // then the video text, then the default text.
        if (isIllegalMaterial) {
            spannableString = new SpannableString(StringDecryptor.decryptString(new byte[]{}, 250));
        } else if (isVideoMaterial) {
            spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, 224));
        } else {
            spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, 61));
        }

        // The span covers the whole string, from index 0 to its length, so every character gets
        // the same style, colour and shadow.
        spannableString.setSpan(new TextStyleSpan()
                        .a(true)
                        .a(waterMarkColor)
                        .a(5, 0, shadowRadius, shadowColor),
                0,
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        labelView.setText(spannableString);
    }
}
