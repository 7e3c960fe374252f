package com.vivo.mobilead.unified.base.template.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog2.AdTagView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdSlotStyle;
import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.clickview.AreaJumpView;
import com.vivo.mobilead.unified.base.clickview.JumpLinkView;
import com.vivo.mobilead.unified.base.clickview.WidgetClickView;
import com.vivo.mobilead.util.AdConfigUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.imageload.ImageLoader2;
import com.vivo.mobilead.util.imageload.listener.ImageLoadListener;

import java.io.File;
import java.util.List;

/**
 * The base of the template cards (MaterialAdView): it holds the ad and the card's parts (root layout,
 * material area with its image or video, ad mark, title, close and action buttons, app info bar),
 * loads the material and icon images; subclasses lay the parts out and size the material area.
 */
public class BaseTemplateView extends FrameLayout {
    protected final Context hostContext;
    protected float scale = 1f;
    protected AdConfig adConfig;
    protected AdParams adParams;
    protected final FrameLayout rootLayout;
    protected RelativeLayout closeButton;
    protected View.OnClickListener closeClickListener;
    protected AdWidgetClickListener widgetClickListener;
    protected WidgetClickView materialContainer;
    protected ImageView coverImageView;
    protected TemplateVideoView videoView;
    protected AreaJumpView areaJumpView;
    protected View appInfoView;
    /** 0 while the material loads, 1 rendered, 2 failed. */
    protected int materialState;

    public BaseTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        rootLayout = new FrameLayout(context);
        addView(rootLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindAd(AdConfig adConfig, AdParams adParams) {
        this.adConfig = adConfig;
        this.adParams = adParams;
    }

    /** Taps on the card outside its own click views jump as the ad's link does. */
    public void bindJumpLink(ViewGroup root, AdConfig adConfig, String sourceAppend) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (widgetClickListener != null) {
                    widgetClickListener.onWidgetClick(v, new AdRequest().setView(v));
                }
            }
        });
    }

    /** The material image arrived (null: none): it goes on the cover. */
    public void onImageLoaded(String url, Bitmap bitmap) {
        if (coverImageView != null && bitmap != null) {
            coverImageView.setImageBitmap(bitmap);
        }
        notifyRenderResult(bitmap != null);
    }

    public void notifyRenderResult(boolean success) {
        materialState = success ? 1 : 2;
    }

    /** Called when a subclass's entry animation has ended. */
    public void onAnimationFinished() {
    }

    public GradientDrawable createBackground(float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /** The card's smallest size in dp: {width, height}. */
    public int[] getMinSize() {
        return new int[]{0, 0};
    }

    public int getMaterialContainerWidth() {
        return LayoutParams.MATCH_PARENT;
    }

    public int getMaterialContainerHeight() {
        return LayoutParams.WRAP_CONTENT;
    }

    public AdTagView createTagView(Context context) {
        return new AdTagView(context);
    }

    /** Sizes the card from the slot's style, no smaller than getMinSize(). */
    public void applyTemplateConfig(AdSlotStyle style) {
        if (style == null) {
            return;
        }
        int[] min = getMinSize();
        int[] size = style.applyDefaults(min[1], min[0]);
        rootLayout.setLayoutParams(new LayoutParams(DensityUtils.dip2px(getContext(), size[1] * scale),
                DensityUtils.dip2px(getContext(), size[0] * scale)));
    }

    public WidgetClickView createImageContainer() {
        WidgetClickView container = new WidgetClickView(getContext());
        container.setRadius(DensityUtils.dip2px(getContext(), 12f * scale));
        return container;
    }

    public WidgetClickView createVideoContainer() {
        return createImageContainer();
    }

    public ImageView createImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    public TemplateVideoView createVideoView() {
        TemplateVideoView view = new TemplateVideoView(getContext());
        view.setLayoutParams(new LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        return view;
    }

    /** A video material gets a cover image over it (the loaded material image). */
    public void bindMaterialView(View materialView, AdConfig adConfig) {
        if (AdConfigUtils.getMaterialType(adConfig) == 4 && materialView instanceof ViewGroup) {
            coverImageView = createImageView();
            ((ViewGroup) materialView).addView(coverImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Loads the ad's first material image and hands it to onImageLoaded. */
    public void loadMaterial(AdConfig adConfig) {
        AdMaterialInfo material = adConfig == null ? null : adConfig.getPositionConfig();
        List<String> urls = material == null ? null : material.getImageUrls();
        String url = urls == null || urls.isEmpty() ? null : urls.get(0);
        if (TextUtils.isEmpty(url)) {
            onImageLoaded(url, null);
            return;
        }
        ImageLoader2.getInstance().loadImage(url, new ImageLoadListener() {
            @Override
            public void onImageLoaded(String imageUrl, Bitmap bitmap) {
                BaseTemplateView.this.onImageLoaded(imageUrl, bitmap);
            }
        });
    }

    /** The ad mark: the source's logo, name and label on the mark's background. */
    public View createAdMarkView(AdConfig adConfig, AdParams adParams) {
        int radius = DensityUtils.dip2px(getContext(), 4f);
        AdTagView tag = createTagView(getContext());
        tag.setBackground(createBackground(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}));
        tag.setContent(ImageCache.getInstance().getBitmap(adConfig.getExtraInfo()), adConfig.getSourceTag(), adConfig.getDefaultLabel());
        return tag;
    }

    public TextView createTitleView(int maxLines, AdConfig adConfig) {
        TextView titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setMaxLines(maxLines);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText(AdDataUtils.getTitle(adConfig));
        return titleView;
    }

    /** Loads the icon and hands its data to the view. */
    public void loadIcon(final JumpLinkView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader2.getInstance().loadImage(url, new ImageLoadListener() {
            @Override
            public void onFileLoaded(String imageUrl, final byte[] data, final File file) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageData(data, file);
                    }
                });
            }
        });
    }
}
