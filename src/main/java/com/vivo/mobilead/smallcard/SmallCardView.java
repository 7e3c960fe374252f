/*
 * Builds a floating ad card and runs it from first draw to removal. The constructor creates only
 * an empty rounded container. bindAd then fills it with three parts in order: a header (icon,
 * name, close button), a body picked by getMaterialType, and a bottom with an action button and a
 * footer text. The next part of the layout is placed under the id of the one before it, so that
 * order matters. Material images come back through ImageCache into onImageLoaded, which fills the
 * image views and reports success or failure to the SmallCardRenderCallback. A pre-draw listener
 * fires exposure once the card is attached and visible, slides the card in and starts a one-second
 * handler tick; when the configured seconds run out the card slides away and removes itself from
 * SmallCardOverlay. Video playback follows the attach, visibility, window-focus and dialog flags,
 * which are kept in fields and checked by isPlayable.
 */
package com.vivo.mobilead.smallcard;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdListDialog;
import com.vivo.ad.dialog2.AdInfoDialog;
import com.vivo.ad.dialog2.AdTagView;
import com.vivo.ad.widget.AdExpressExtra;
import com.vivo.ad.widget.AdLinkDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.DimensionConfig;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.style.color.AdColorUtils;
import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.widget.TouchRecordLayout;
import com.vivo.mobilead.listener.ImageLoadListener;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.model.source.ReportType;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.listener.ComponentInfoView;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.bridge.ExposureListener;
import com.vivo.mobilead.unified.base.bridge.MediaListenerProxy;
import com.vivo.mobilead.unified.base.error2.ActivityUtils;
import com.vivo.mobilead.unified.base.clickview.AreaJumpView;
import com.vivo.mobilead.unified.base.clickview.ClickLinkView;
import com.vivo.mobilead.unified.base.clickview.InterstitialClickView;
import com.vivo.mobilead.unified.base.clickview.JumpLinkView;
import com.vivo.mobilead.unified.base.clickview.ListAdView;
import com.vivo.mobilead.unified.base.clickview.ParamAdView;
import com.vivo.mobilead.unified.base.clickview.WidgetClickView;
import com.vivo.mobilead.unified.base.view.video.SmallVideoView;
import com.vivo.mobilead.unified.interstitial.widget.MediaContainerLayout;
import com.vivo.mobilead.unified.nativead.NativeVideoPolicy;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdViewBinder;
import com.vivo.mobilead.util.BitmapBlurUtils;
import com.vivo.mobilead.util.BottomTextUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.MaterialUtils;
import com.vivo.mobilead.util.NumberUtils;
import com.vivo.mobilead.util.PlayReportUtils;
import com.vivo.mobilead.util.ThreadUtils2;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.imageload.ImageLoader2;
import com.vivo.mobilead.util.v1.imageload.callback.ImageLoadCallback;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 小卡片广告视图
 */
public class SmallCardView extends TouchRecordLayout implements ComponentInfoView, S8View, AdWidgetClickListener,
        ImageLoadListener {

    /**
     * The context given to the constructor; detachFromManager casts it to Activity, so a card
     * built with any other kind of context fails when it closes.
     */
    private Context context;
    //播放器
    private SmallVideoView videoView;
    //图片
    private ImageView coverImage;
    //动图
    private JumpLinkView gifImage;
    //按钮
    private AreaJumpView titleButton;
    //头部、内容和底部区域
    private RelativeLayout headerLayout, bodyLayout, bottomLayout;
    //三图素材区域
    private RelativeLayout tagLayout;
    //关闭按钮
    private ImageView closeButton;
    //关闭按钮点击回调
    private View.OnClickListener closeClickListener;
    //头部图标
    private JumpLinkView headerIcon;
    //头部文字和标题
    private TextView headerText, titleText;
    //广告请求参数
    private AdParams adParams;
    /**
     * Copied from AdParams in bindAd; it goes to the video binding, the ad list dialog, the detail
     * dialog and the ad-info click reports.
     */
    private String sourceAppend;
    //广告内容
    private AdConfig adInfo;
    //点击逻辑回调
    private AdWidgetClickListener widgetClickListener;
    //曝光回调
    private ExposureListener exposureListener;
    //小卡片渲染回调
    private SmallCardRenderCallback renderCallback;
    /**
     * Gets onAdClose each time closeCard runs, whether the close button, the auto-close tick or
     * requestClose started it.
     */
    private VivoNativeSmallCardListener cardListener;
    /**
     * The only child added directly to this layout; the header, body and bottom rows are all added
     * inside it.
     */
    private SmallCardContainer cardContainer;
    //素材图片加载是否失败
    private boolean isLoadError = false;
    private String reservedText = StringDecoderA.decryptString(new byte[]{}, 109), reservedTextAlt = StringDecryptor.decryptString(new byte[]{}, 160), reservedTextExtra = StringDecoderA.decryptString(new byte[]{}, 136);
    //三图素材图片
    private ImageView[] tagImages = new ImageView[3];
    //只有三图素材才会用到{0,1,2}
    private int imageIndex = 0;
    //展示的AdInfo详情类型
    private int dialogType;
    //是否显示AdInfo详情的Dialog
    private boolean dialogVisible = false;
    //是否可见
    private boolean screenOn = false;
    //是否已添加到窗口
    private boolean inScreen = false;
    //窗口是否有焦点
    private boolean windowShow = true;
    //是否点击
    private boolean isClick = false;
    //是否上报，防止多次上报
    private boolean isReport = false;
    //展示秒数，自动关闭用
    private int playedSeconds = 0;
    /**
     * Runs on the main looper. Message 1 is the once-per-second auto-close tick and message 2 asks
     * for a relayout after the slide-in animation.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Tick trace with an auto-close value of 5: the first tick arrives one second after
            // exposure with playedSeconds at 0; ticks take it to 1 through 5, and the sixth tick
            // sees 5 >= 5 and closes the card, about six seconds in. A value of 0 closes the card
            // on the first tick. If the ad, the slot config or the extend config is null, nothing
            // is rescheduled and the countdown stops for good.
            if (msg.what == 1) {
                if (adInfo != null) {
                    AdConfig2 config = adInfo.getSlotConfig();
                    if (config != null) {
                        DimensionConfig dimensionConfig = config.getExtendConfig();
                        if (dimensionConfig != null) {
                            if (playedSeconds >= dimensionConfig.getAutoCloseSeconds()) {
                                closeCard();
                            } else {
                                playedSeconds++;
                                // Clearing pending message 1 before posting keeps at most one tick
                                // queued, so the count cannot run at double speed.
                                handler.removeMessages(1);
                                handler.sendEmptyMessageDelayed(1, 1000);
                            }
                        }
                    }
                }
            } else if (msg.what == 2) {
                // Sent 50 ms after the slide-in ends, so the card is measured and drawn again at
                // its final position.
                requestLayout();
                invalidate();
            }
        }
    };
    //播放起始时间戳
    private long videoStartTime;
    //当前播放进度
    private long videoPosition;
    //是否开始播放
    private boolean videoStart = false;
    //展示当前展示类型素材容器
    private MediaContainerLayout content;
    /**
     * Keeps the latest playback position, flags the first start and sends the play report when
     * playback completes or fails.
     */
    private MediaListenerProxy videoListener = new MediaListenerProxy() {
        @Override
        public void onProgress(long current, long duration) {
            super.onProgress(current, duration);
            // The position is in milliseconds; reportProgress turns it into whole seconds.
            videoPosition = current;
        }

        @Override
        public void onVideoCached() {
        }

        @Override
        public void onVideoCompletion() {//播放完成，上报上次进度
            // Completion and error both use reportProgress; its isReport latch means at most one
            // of them produces a report.
            reportProgress(StringDecryptor.decryptString(new byte[]{}, 249));
        }

        @Override
        public void onVideoError(VivoAdError videoError) {
            super.onVideoError(videoError);
            reportProgress(StringDecoderA.decryptString(new byte[]{}, 17));
        }

        @Override
        public void onVideoPause() {
            super.onVideoPause();
        }

        @Override
        public void onVideoPlay() {
            super.onVideoPlay();
        }

        @Override
        public void onVideoStart() {
            super.onVideoStart();
            videoStart = true;//标记视频播放开始
            // The wall-clock start time is sent later as the start field of the play report.
            videoStartTime = System.currentTimeMillis();
            videoView.setVideoViewCallback(null);
        }
    };
    /**
     * Set again on each showDetailDialog call, so it only ever refers to the most recent detail
     * dialog.
     */
    private AdInfoDialog detailDialog;
    /**
     * 显示AdInfo详情Dialog回调监听
     */
    private DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialogInterface) {
            // While the flag is true isPlayable returns false, so a started video pauses behind
            // the ad list dialog.
            dialogVisible = true;
            updateVideoPlayback(SmallCardView.isVisible(SmallCardView.this), SmallCardView.isWindowFocused(SmallCardView.this));
        }
    };
    /**
     * 隐藏AdInfo详情Dialog回调监听
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // Clearing the flag lets updateVideoPlayback resume a started video if the card is
            // still attached, visible and focused.
            dialogVisible = false;
            updateVideoPlayback(SmallCardView.isVisible(SmallCardView.this), SmallCardView.isWindowFocused(SmallCardView.this));
        }
    };
    /**
     * 绘制前监听，曝光、滑入动画用
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Runs before every frame. It only acts when the card is attached, visible and has an
            // exposure listener; until all three hold it keeps checking on each frame. Once it
            // fires it removes itself, so exposure, slide-in and the auto-close tick start once
            // per attach. onAttachedToWindow adds the listener again, so a card that is detached
            // and then re-attached can fire exposure again.
            if (SmallCardView.isAttached(SmallCardView.this) && SmallCardView.isVisible(SmallCardView.this)) {
                if (SmallCardView.getExposureListener(SmallCardView.this) != null) {
                    getViewTreeObserver().removeOnPreDrawListener(SmallCardView.getPreDrawListener(SmallCardView.this));
                    SmallCardView.getExposureListener(SmallCardView.this).onExposure();
                    startSlideIn(SmallCardView.this);
                    scheduleProgressCheck(true);
                }
            }
            // Returning true lets the frame draw whether or not exposure fired.
            return true;
        }
    };

    public SmallCardView(Context context) {
        this(context, null);
    }

    public SmallCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Only the outer container is built here; nothing inside it exists until bindAd runs with
        // a non-null config and params.
        initCardLayout();
    }

    /**
     * 检查窗口是否在屏幕内允许播放
     */
    public boolean isPlayable() {
        // Playback is allowed only when the card is attached, its visibility is VISIBLE, its
        // window has focus and no ad list dialog is showing.
        return inScreen && screenOn && windowShow && !dialogVisible;
    }

    public void pausePlayback() {
        // Stopping the tick freezes the auto-close countdown; playedSeconds keeps its value, so a
        // later resume continues from where it stopped.
        scheduleProgressCheck(false);
        if (videoView != null) {
            // A video that is already paused or has finished is left alone, so a completed video
            // is not sent a pause.
            if (videoView.isPlaying() && !videoView.isCompleted()) {
                videoView.pause();
            }
        }
    }

    public void resumePlayback() {
        // Restarting the tick waits a full second before the next count, so resuming adds up to
        // one extra second before the card closes.
        scheduleProgressCheck(true);
        if (videoView != null) {
            if (!videoView.isPlaying()) {
                videoView.play();
            }
        }
    }

    /**
     * Creates the rounded outer container. A tap anywhere on it counts as an ad click built from
     * the touch coordinates recorded by the superclass.
     */
    private void initCardLayout() {
        //小卡片容器
        cardContainer = new SmallCardContainer(context);
        Drawable d4 = createButtonBackground(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 218)));
        cardContainer.setBackground(d4);
        cardContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marking the card as clicked stops any later video progress report in
                // reportProgress.
                isClick = true;
                AdRequest request = AdRequest.create(SmallCardView.getDownX(SmallCardView.this), SmallCardView.getDownY(SmallCardView.this), SmallCardView.getUpX(SmallCardView.this), SmallCardView.getUpY(SmallCardView.this), false, AdSource.CLICK).setView(view);
                onWidgetClick(view, request);
            }
        });
        // The card is 312 dp wide and as tall as its content, centered in this layout with a 24 dp
        // top margin.
        LayoutParams param_1 = new LayoutParams(DensityUtils.dp2px(context, 312), LayoutParams.WRAP_CONTENT);
        param_1.addRule(RelativeLayout.CENTER_IN_PARENT);
        param_1.topMargin = DensityUtils.dp2px(context, 24);
        addView(cardContainer, param_1);
    }

    /**
     * 创建并绑定header部分视图
     */
    private void buildHeader() {
        // The header row is 40 dp tall with 18 dp side margins. The body is placed below its
        // generated id, so it must exist before any body builder runs.
        headerLayout = new RelativeLayout(context);
        headerLayout.setId(IdUtils.generateViewId());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 40f));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.leftMargin = params.rightMargin = DensityUtils.dp2px(context, 18f);
        cardContainer.addView(headerLayout, params);
        // A 14 dp square icon with a 4 dp corner value. It takes the click listener that is set at
        // this moment; a listener set after bindAd never reaches it.
        headerIcon = new JumpLinkView(context,DensityUtils.dip2px(context, 4f));
        int logoSize = DensityUtils.dip2px(context, 14f);
        LayoutParams headParams = new LayoutParams(logoSize, logoSize);
        headParams.addRule(RelativeLayout.CENTER_VERTICAL);
        headerIcon.setLayoutParams(headParams);
        headerIcon.setId(IdUtils.generateViewId());
        headerIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        headerIcon.setOnADWidgetClickListener(widgetClickListener);
        headerLayout.addView(headerIcon);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = DensityUtils.dip2px(context, 6f);
        titleParams.addRule(RelativeLayout.RIGHT_OF, headerIcon.getId());
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        headerText = new TextView(getContext());
        headerText.setId(IdUtils.generateViewId());
        headerText.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 118)));
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        headerText.setSingleLine();
        headerText.setEllipsize(TextUtils.TruncateAt.END);
        headerText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        headerLayout.addView(headerText, titleParams);
        LayoutParams closeParams = new LayoutParams(DensityUtils.dip2px(context, 16f), DensityUtils.dip2px(context, 16f));
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton = new ImageView(getContext());
        // The addView call below passes closeParams, which replace these FrameLayout params, so
        // the button ends up vertically centered on the right at 16 dp.
        closeButton.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dip2px(getContext(), 16f), DensityUtils.dip2px(getContext(), 16f)));
        closeButton.setImageDrawable(DrawableUtils.loadDrawable(getContext(), StringDecryptor.decryptString(new byte[]{}, 83)));
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's close listener runs first, then closeCard starts the slide-out and
                // notifies cardListener.
                if (closeClickListener != null) {
                    closeClickListener.onClick(view);
                }
                closeCard();
            }
        });
        headerLayout.addView(closeButton, closeParams);
        // getDisplayTitle returns an icon URL (the ad's icon, or else the first icon in the
        // position config), not a title.
        String imgUrl = getDisplayTitle(adInfo);
        Bitmap bitmap = null;
        // A URL with the decoded suffix is loaded as animated data by ImageLoader2 and handed to
        // the icon on its own message queue. Any other URL is only looked up in ImageCache without
        // a fetch, and a null bitmap leaves the icon blank.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.endsWith(StringDecoderA.decryptString(new byte[]{}, 75))) {
            ImageLoader2.getInstance().loadImage(imgUrl, new ImageLoadCallback() {
                @Override
                public void onLoaded(String imageUrl, byte[] gifBytes, File decodedFile) {
                    getHeaderIcon(SmallCardView.this).post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            getHeaderIcon(SmallCardView.this).setGifData(gifBytes, decodedFile);
                        }
                    });
                }
            });
        } else {
            bitmap = ImageCache.getInstance().getBitmap(imgUrl);
        }
        if (bitmap != null) {
            headerIcon.setImageBitmap(bitmap);
        }
        // The name beside the icon is a single bold line, cut with an ellipsis at the end.
        headerText.setText(AdDataUtils.getDisplayName(adInfo));
    }

    /**
     * Body for material types 1 and 3: a full-width title of up to two lines, a 276x118 dp media
     * area below it with the ad tag in its top-left corner, and the info row underneath.
     */
    private void buildTextImageLayout() {
        bodyLayout = new RelativeLayout(context);
        bodyLayout.setId(IdUtils.generateViewId());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
        layoutParams.rightMargin = layoutParams.leftMargin = DensityUtils.dp2px(context, 18);
        cardContainer.addView(bodyLayout, layoutParams);
        //创建标题视图
        titleText = new TextView(context);
        titleText.setId(IdUtils.generateViewId());
        titleText.setTextColor(Color.parseColor(StringDecoderA.decryptString(new byte[]{}, 247)));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleText.setMaxLines(2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleText.setText(MaterialUtils.getTitle(adInfo));
        LayoutParams childParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        childParams.topMargin = DensityUtils.dp2px(context, 6f);
        bodyLayout.addView(titleText, childParams);
        //创建素材区域
        content = createMediaArea();
        childParams = new LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight());
        childParams.addRule(RelativeLayout.BELOW, titleText.getId());
        childParams.topMargin = DensityUtils.dip2px(getContext(), 8f);
        content.setId(IdUtils.generateViewId());
        bodyLayout.addView(content, childParams);
        LayoutParams logoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        logoParams.topMargin = DensityUtils.dp2px(context, 8f);
        logoParams.leftMargin = DensityUtils.dp2px(context, 8f);
        LinearLayout adTagLayout = createAdTagView(adInfo, adParams);
        content.addView(adTagLayout, logoParams);
        childParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 16f));
        childParams.topMargin = DensityUtils.dip2px(getContext(), 8f);
        childParams.addRule(RelativeLayout.BELOW, content.getId());
        LinearLayout adInfoView;
        // With a valid ad the info row is centered and uses the ListAdView variant for style 4
        // ads; otherwise an empty LinearLayout keeps the 16 dp slot.
        if (AdCheckUtils.isValid(adInfo)) {
            childParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adInfoView = createAdInfoRow(adInfo, MaterialUtils.getAdStyle(adInfo) == 4);
        } else {
            adInfoView = new LinearLayout(context);
        }
        bodyLayout.addView(adInfoView, childParams);
        // Plain-text ads load their icon into the media area and all others load the material
        // image. The result comes back through onImageLoaded, which fires the render callback.
        loadTagImage(isPlainTextAd(adInfo) ? AdDataUtils.getIconUrl(adInfo) : MaterialUtils.getImageUrl(adInfo));
    }

    /**
     * Moves the card along the animated property named by the decoded string, from -306 dp (above
     * its place) to 40 dp, over 300 ms.
     */
    private void animateSlideIn() {
        int cardHeight = DensityUtils.dip2px(context, 306);
        int finalY = DensityUtils.dip2px(context, 40);
        float[] values_1 = {-cardHeight, finalY};//开始值和结束值
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, StringDecryptor.decryptString(new byte[]{}, 55), values_1);
        anim.setDuration(300);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                //重新布局并刷新
                handler.sendEmptyMessageDelayed(2, 50);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        anim.start();
    }

    /**
     * A null callback is skipped. In the three-image path a failure and a later success can both
     * report; in the single-image path each loaded bitmap reports once.
     */
    private void notifyRenderCallback(boolean success) {
        if (renderCallback != null) {
            renderCallback.onRenderResult(success);
        }
    }

    @NonNull
    private GradientDrawable createCornerBackground(@Nullable float[] radii) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(StringDecoderA.decryptString(new byte[]{}, 133)));
        shape.setCornerRadii(radii);
        return shape;
    }

    private LinearLayout createAdTagView(AdConfig config, AdParams params) {
        // All eight radii get the same 4 dp value, so every corner is rounded equally.
        int radius = DensityUtils.dip2px(getContext(), 4f);
        float[] radius1 = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        return buildAdTag(config, params, radius1);
    }

    /**
     * The tag shows the source bitmap, source tag and default label from the config. With extra
     * items it uses the extras binding, and tapping it opens AdListDialog with this card's show
     * and dismiss listeners so video pauses while it is open. A null config gets an empty source,
     * a decoded label and no click handler.
     */
    private LinearLayout buildAdTag(AdConfig config, AdParams params, float[] radius2) {
        GradientDrawable adTagBg = createCornerBackground(radius2);
        AdTagView adTagContainer = createTagItem(getContext());
        adTagContainer.setTagBackground(adTagBg);
        if (config != null) {
            if ((config.getExtraItems() != null && !config.getExtraItems().isEmpty())) {
                adTagContainer.bindTagWithExtras(ImageCache.getInstance().getBitmap(config.getExtraInfo()), config.getSourceTag(), config.getDefaultLabel(), true);
            } else {
                adTagContainer.bindTag(ImageCache.getInstance().getBitmap(config.getExtraInfo()), config.getSourceTag(), config.getDefaultLabel());
            }
            adTagContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AdListDialog.Builder(getContext()).setAdData(config)
                            .setRequestId(getSourceAppend(SmallCardView.this))
                            .setOnShowListener(getShowListener(SmallCardView.this))
                            .setOnDismissListener(getDismissListener(SmallCardView.this)).show();
                }
            });
        } else {
            adTagContainer.bindTag(null, "", StringDecryptor.decryptString(new byte[]{}, 196));
        }
        return adTagContainer;
    }

    @NonNull
    private AdTagView createTagItem(@NonNull Context context) {
        AdTagView adTag = new AdTagView(context);
        int horiPadding = DensityUtils.dip2px(getContext(), 5f);
        int vertPadding = DensityUtils.dip2px(getContext(), 2f);
        adTag.setPadding(horiPadding, vertPadding, horiPadding, vertPadding);
        adTag.setTextStyle(10, Color.WHITE);
        return adTag;
    }

    /**
     * Falls back to the first position-config icon only when the ad's own icon URL is empty and
     * that list has at least one entry.
     */
    private String getDisplayTitle(AdConfig config) {
        String result = AdDataUtils.getIconUrl(config);
        AdMaterialInfo material = config.getPositionConfig();
        if (TextUtils.isEmpty(result) && material != null && material.getIconUrls() != null && material.getIconUrls().size() > 0) {
            result = material.getIconUrls().get(0);
        }
        return result;
    }

    /**
     * Body for material type 2, the three-image row. There is no loadTagImage call at the end
     * because createTagRow has already requested all three images.
     */
    private void buildTagLayoutView() {
        bodyLayout = new RelativeLayout(context);
        bodyLayout.setId(IdUtils.generateViewId());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
        layoutParams.rightMargin = layoutParams.leftMargin = DensityUtils.dp2px(context, 18);
        cardContainer.addView(bodyLayout, layoutParams);
        //创建标题视图
        titleText = new TextView(context);
        titleText.setId(IdUtils.generateViewId());
        titleText.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 68)));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleText.setMaxLines(2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleText.setText(MaterialUtils.getTitle(adInfo));
        LayoutParams childParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        childParams.topMargin = DensityUtils.dp2px(context, 6f);
        bodyLayout.addView(titleText, childParams);
        //创建三图素材区域
        tagLayout = createTagRow();
        // The row is full width; for type 2 getMaterialContainerHeight gives 68 dp.
        childParams = new LayoutParams(LayoutParams.MATCH_PARENT, getMaterialContainerHeight());
        childParams.addRule(RelativeLayout.BELOW, titleText.getId());
        childParams.topMargin = DensityUtils.dip2px(getContext(), 8f);
        tagLayout.setId(IdUtils.generateViewId());
        bodyLayout.addView(tagLayout, childParams);

        LayoutParams logoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        logoParams.topMargin = DensityUtils.dp2px(context, 8f);
        logoParams.leftMargin = DensityUtils.dp2px(context, 8f);
        LinearLayout adTagLayout = createAdTagView(adInfo, adParams);
        // The ad tag sits 8 dp from the top-left corner of the image row, on top of the first
        // image.
        tagLayout.addView(adTagLayout, logoParams);

        childParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 16f));
        childParams.topMargin = DensityUtils.dip2px(getContext(), 8f);
        childParams.addRule(RelativeLayout.BELOW, tagLayout.getId());
        LinearLayout adInfoView;
        if (AdCheckUtils.isValid(adInfo)) {
            childParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adInfoView = createAdInfoRow(adInfo, MaterialUtils.getAdStyle(adInfo) == 4);
        } else {
            adInfoView = new LinearLayout(context);
        }
        bodyLayout.addView(adInfoView, childParams);
    }

    /**
     * Sets the tagLayout field itself and also returns it. Type 2 means more than two image URLs,
     * so indexes 0 to 2 exist and any further URLs are skipped.
     */
    private RelativeLayout createTagRow() {
        tagLayout = new RelativeLayout(context);
        List<String> tags = adInfo.getPositionConfig().getImageUrls();
        LinearLayout tagLayout1 = new LinearLayout(getContext());
        tagLayout1.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, getMaterialContainerHeight());
        tagLayout.addView(tagLayout1, params);
        // Each image has weight 1 and zero width, so the three share the row equally, with 3 dp
        // gaps before the second and the third.
        for (int index = 0; index < 3; index++) {
            AdExpressExtra image = createTagImage();
            tagImages[index] = image;
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, getMaterialContainerHeight(), 1);
            if (index > 0) {
                params1.setMargins(DensityUtils.dip2px(getContext(), 3f), 0, 0, 0);
            }
            tagLayout1.addView(image, params1);
            // Each load is async, and onImageLoaded fills tagImages in the order the callbacks
            // arrive, which need not match the URL order.
            loadTagImage(tags.get(index));
        }
        return tagLayout;
    }

    private AdExpressExtra createTagImage() {
        // A material image with 8 dp corners that forwards clicks to the listener set at build
        // time.
        ParamAdView image = new ParamAdView(context, DensityUtils.dip2px(context, 8f));
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setOnADWidgetClickListener(widgetClickListener);
        return image;
    }

    /**
     * Two 16 dp rounded rectangles stacked. The top layer is inset 1 dp on each side, so the
     * argument color shows as a 1 dp border around the fill from the decoded color. initCardLayout
     * uses it for the card background.
     */
    public Drawable createButtonBackground(int color) {
        GradientDrawable c1 = new GradientDrawable();
        c1.setShape(GradientDrawable.RECTANGLE);
        c1.setColor(color);
        c1.setCornerRadius(DensityUtils.dp2px(context, 16));
        GradientDrawable c3 = new GradientDrawable();
        c3.setColor(AdColorUtils.parseColor(StringDecryptor.decryptString(new byte[]{}, 251)));
        c3.setCornerRadius(DensityUtils.dp2px(context, 16));
        LayerDrawable bgDrawable = new LayerDrawable(new Drawable[]{c1, c3});
        int gapWidth = DensityUtils.dp2px(context, 1);
        bgDrawable.setLayerInset(1, gapWidth, gapWidth, gapWidth, gapWidth);
        return bgDrawable;
    }


    /**
     * Body for material type 4: a 176.67 dp title on the left, and to its right a 90.67x68 dp
     * rounded container holding a cover image. The ad tag is on the body's top-right corner and
     * the info row is below.
     */
    private void buildVideoAdLayout() {
        bodyLayout = new RelativeLayout(context);
        bodyLayout.setId(IdUtils.generateViewId());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
        layoutParams.rightMargin = layoutParams.leftMargin = DensityUtils.dp2px(context, 18);
        cardContainer.addView(bodyLayout, layoutParams);
        //创建标题视图
        titleText = new TextView(context);
        titleText.setId(IdUtils.generateViewId());
        titleText.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 14)));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleText.setMaxLines(2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleText.setText(MaterialUtils.getTitle(adInfo));
        // The fixed title width leaves room for the image container that is laid out RIGHT_OF it.
        LayoutParams childParams = new LayoutParams(DensityUtils.dp2px(context, 176.67f), LayoutParams.WRAP_CONTENT);
        childParams.topMargin = DensityUtils.dp2px(context, 6f);
        bodyLayout.addView(titleText, childParams);

        //创建素材区域
        content = createRoundedContainer();
        coverImage = createImageView();
        content.addView(coverImage, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        content.setOnADWidgetClickListener(widgetClickListener);
        childParams = new LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight());
        childParams.addRule(RelativeLayout.RIGHT_OF, titleText.getId());
        childParams.topMargin = DensityUtils.dip2px(getContext(), 6f);
        childParams.leftMargin = DensityUtils.dip2px(getContext(), 10.67f);
        content.setId(IdUtils.generateViewId());
        bodyLayout.addView(content, childParams);

        LayoutParams logoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        logoParams.topMargin = DensityUtils.dp2px(context, 12.67f);
        logoParams.rightMargin = DensityUtils.dp2px(context, 6.67f);
        LinearLayout adTagLayout = createAdTagView(adInfo, adParams);
        bodyLayout.addView(adTagLayout, logoParams);

        childParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 16f));
        childParams.topMargin = DensityUtils.dip2px(getContext(), 8f);
        childParams.addRule(RelativeLayout.BELOW, content.getId());
        LinearLayout adInfoView;
        if (AdCheckUtils.isValid(adInfo)) {
            childParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adInfoView = createAdInfoRow(adInfo, MaterialUtils.getAdStyle(adInfo) == 4);
        } else {
            adInfoView = new LinearLayout(context);
        }
        bodyLayout.addView(adInfoView, childParams);
        // Loads the material image; onImageLoaded puts it in coverImage and adds a blurred copy
        // behind it.
        loadTagImage(MaterialUtils.getImageUrl(adInfo));
    }

    /**
     * Body for material type 5 and for any type not handled above: the same title-left,
     * container-right layout as type 4, but the media is an icon-sized image centered in the
     * container.
     */
    private void buildMaterialLayout() {
        bodyLayout = new RelativeLayout(context);
        bodyLayout.setId(IdUtils.generateViewId());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
        layoutParams.rightMargin = layoutParams.leftMargin = DensityUtils.dp2px(context, 18);
        cardContainer.addView(bodyLayout, layoutParams);
        //创建标题视图
        titleText = new TextView(context);
        titleText.setId(IdUtils.generateViewId());
        titleText.setTextColor(Color.parseColor(StringDecoderA.decryptString(new byte[]{}, 120)));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleText.setMaxLines(2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleText.setText(MaterialUtils.getTitle(adInfo));
        LayoutParams childParams = new LayoutParams(DensityUtils.dp2px(context, 176.67f), LayoutParams.WRAP_CONTENT);
        childParams.topMargin = DensityUtils.dp2px(context, 6f);
        bodyLayout.addView(titleText, childParams);

        //创建素材区域
        content = createRoundedContainer();
        // The same icon URL used by the header; the animated path below is taken only for
        // plain-text ads whose icon URL has the decoded suffix.
        String gifUrl = getDisplayTitle(adInfo);

        if (isPlainTextAd(adInfo) && !TextUtils.isEmpty(gifUrl) && gifUrl.endsWith(StringDecoderA.decryptString(new byte[]{}, 235))) {
            // In this branch coverImage is not created, so the later onImageLoaded call only adds
            // the blurred background and the animated data fills gifImage.
            gifImage = createFitCenterImage();//fitcenter
            // For type 5 both sizes are 37.33 dp, so the image is a small square in the middle of
            // the larger container.
            childParams = new LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight());
            childParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            content.addView(gifImage, childParams);
            ImageLoader2.getInstance().loadImage(gifUrl, new ImageLoadCallback() {
                @Override
                public void onLoaded(String imageUrl, byte[] gifBytes, File decodedFile) {
                    getGifImage(SmallCardView.this).post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            getGifImage(SmallCardView.this).setGifData(gifBytes, decodedFile);
                        }
                    });
                }
            });
        } else {
            coverImage = createImageView();
            childParams = new LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight());
            childParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            content.addView(coverImage, childParams);
        }
        content.setOnADWidgetClickListener(widgetClickListener);
        // Unlike the other body builders, the container here uses a fixed 90.67x68 dp instead of
        // the type-based size.
        childParams = new LayoutParams(DensityUtils.dip2px(getContext(), 90.67f), DensityUtils.dip2px(getContext(), 68f));
        childParams.addRule(RelativeLayout.RIGHT_OF, titleText.getId());
        childParams.topMargin = DensityUtils.dip2px(getContext(), 6f);
        childParams.leftMargin = DensityUtils.dip2px(getContext(), 10.67f);
        content.setId(IdUtils.generateViewId());
        bodyLayout.addView(content, childParams);

        LayoutParams logoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        logoParams.topMargin = DensityUtils.dp2px(context, 12.67f);
        logoParams.rightMargin = DensityUtils.dp2px(context, 6.67f);
        LinearLayout adTagLayout = createAdTagView(adInfo, adParams);
        bodyLayout.addView(adTagLayout, logoParams);

        childParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 16f));
        childParams.topMargin = DensityUtils.dip2px(getContext(), 8f);
        childParams.addRule(RelativeLayout.BELOW, content.getId());
        LinearLayout adInfoView;
        if (AdCheckUtils.isValid(adInfo)) {
            childParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adInfoView = createAdInfoRow(adInfo, MaterialUtils.getAdStyle(adInfo) == 4);
        } else {
            adInfoView = new LinearLayout(context);
        }
        bodyLayout.addView(adInfoView, childParams);
        // Loads the icon URL, which feeds the cover image (if any), the blurred background and the
        // render callback.
        loadTagImage(AdDataUtils.getIconUrl(adInfo));
    }

    /**
     * The bottom row is placed under the body's generated id, so a body builder must run first. It
     * holds the action button and a centered footer text.
     */
    private void buildBottomLayout() {
        bottomLayout = new RelativeLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, bodyLayout.getId());
        layoutParams.rightMargin = layoutParams.leftMargin = DensityUtils.dp2px(context, 18);
        cardContainer.addView(bottomLayout, layoutParams);
        LayoutParams childParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        childParams.topMargin = DensityUtils.dp2px(context, 8);
        titleButton = new AreaJumpView(getContext());
        titleButton.setId(IdUtils.generateViewId());
        titleButton.useDefaultStyle();
        titleButton.setText(adInfo);

        // The forwarder reads the click listener when the button is tapped, so a listener set
        // after bindAd still works here, unlike the header icon and the material views.
        titleButton.setOnAWClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View v, AdRequest adRequest) {
                if (getWidgetClickListener(SmallCardView.this) != null) {
                    getWidgetClickListener(SmallCardView.this).onWidgetClick(v, adRequest);
                }
            }
        });
        titleButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        bottomLayout.addView(titleButton, childParams);
        childParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 11.67f));
        childParams.addRule(RelativeLayout.BELOW, titleButton.getId());
        childParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        childParams.topMargin = DensityUtils.dp2px(context, 8);
        childParams.bottomMargin = DensityUtils.dp2px(context, 8.33f);
        // 0xFF929292 is the grey footer text color. A null result is replaced by an empty TextView
        // so that the margins and the CENTER_HORIZONTAL rule still apply.
        TextView bottomTextView = BottomTextUtils.createTextView(context, adInfo, widgetClickListener, 0xFF929292);
        if (bottomTextView == null) {
            bottomTextView = new TextView(context);
        }
        bottomLayout.addView(bottomTextView, childParams);
        // Binds the button to the ad using the style value 5.
        AdViewBinder.bindButton(context, 5, adInfo, titleButton);
    }

    /**
     * For ad style 4 it builds a rounded container with a SmallVideoView bound to the ad;
     * otherwise a container with a cover ImageView. Both set the content field that the blur
     * callback later draws into.
     */
    private MediaContainerLayout createMediaArea() {
        //根据素材类型添加对应播放器
        if (MaterialUtils.getAdStyle(adInfo) == 4) {
            content = createRoundedVideoContainer();
            videoView = createVideoPlayer();
            // Copies the player's own params, which hold the type-based width and height, into
            // RelativeLayout params.
            content.addView(videoView, new RelativeLayout.LayoutParams(videoView.getLayoutParams()));
            // Stays null when no params were given; the value is passed to the player as given.
            Boolean hasAudioFocus = null;
            if (adParams != null) {
                hasAudioFocus = adParams.getAudioFocus();
            }
            videoView.bindData(adInfo, sourceAppend, StringDecoderA.decryptString(new byte[]{}, 163), hasAudioFocus);
        } else {
            content = createRoundedContainer();
            coverImage = createImageView();
            content.addView(coverImage, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        content.setOnADWidgetClickListener(widgetClickListener);
        return content;
    }

    /**
     * Black container with 12 dp corners and one colored background view. The blurred copy of the
     * material is later inserted at index 0 beneath it.
     */
    private WidgetClickView createRoundedContainer() {
        WidgetClickView container = new WidgetClickView(getContext());
        container.setBackgroundColor(Color.BLACK);
        View imgBackground = new View(getContext());
        imgBackground.setBackground(new ColorDrawable(Color.parseColor(StringDecoderA.decryptString(new byte[]{}, 120))));
        container.addView(imgBackground);
        container.setRadius(DensityUtils.dip2px(context, 12f));
        return container;
    }

    /**
     * Same shape as createRoundedContainer but for video; it gets a generated id so later rules
     * can refer to it.
     */
    private InterstitialClickView createRoundedVideoContainer() {
        InterstitialClickView container = new InterstitialClickView(getContext());
        container.setBackgroundColor(Color.BLACK);
        View videoBackground = new View(getContext());
        videoBackground.setBackground(new ColorDrawable(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 135))));
        container.addView(videoBackground);
        container.setId(IdUtils.generateViewId());
        container.setRadius(DensityUtils.dip2px(context, 12f));
        return container;
    }

    public JumpLinkView createFitCenterImage() {
        JumpLinkView dynamicImageView = new JumpLinkView(context, DensityUtils.dip2px(context, 8f));
        dynamicImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return dynamicImageView;
    }

    public ImageView createImageView() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    private SmallVideoView createVideoPlayer() {
        // The player is rounded at 12 dp and reports events to videoListener.
        SmallVideoView videoContainer = new SmallVideoView(context,DensityUtils.dip2px(context, 12f));
        videoContainer.setMediaListener(videoListener);
        videoContainer.setBtnClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequest adRequest) {
                if (getWidgetClickListener(SmallCardView.this) != null) {
                    // Marks the card clicked before forwarding, so no progress report follows a
                    // player-button click. With no listener set, the click is dropped and the flag
                    // stays as it was.
                    setClicked(SmallCardView.this, true);
                    getWidgetClickListener(SmallCardView.this).onWidgetClick(view, adRequest);
                }
            }
        });
        videoContainer.setLayoutParams(new LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        // Enables the player's small ending-card style.
        videoContainer.setShowSmallEndingCardStyle(true);
        return videoContainer;
    }

    /**
     * Type to width: 1 and 3 give 276 dp (the full body width, 312 minus two 18 dp margins), 2 and
     * 4 give 90.67 dp, and 5 and anything else give 37.33 dp.
     */
    private int getMaterialContainerWidth() {
        int materialType = getMaterialType(adInfo);
        switch (materialType) {
            case 1:
            case 3:
                return DensityUtils.dip2px(getContext(), 276f);
            case 2:
            case 4:
                return DensityUtils.dip2px(getContext(), 90.67f);
            case 5:
            default:
                return DensityUtils.dip2px(getContext(), 37.33f);
        }
    }

    /**
     * Heights follow the same groups: 118 dp, 68 dp and 37.33 dp.
     */
    private int getMaterialContainerHeight() {
        int materialType = getMaterialType(adInfo);
        switch (materialType) {
            case 1:
            case 3:
                return DensityUtils.dip2px(getContext(), 118f);
            case 2:
            case 4:
                return DensityUtils.dip2px(getContext(), 68f);
            case 5:
            default:
                return DensityUtils.dip2px(getContext(), 37.33f);
        }
    }

    @Override
    public void onWidgetClick(View view, AdRequest request) {
        // Clicks reach the caller's listener only if one was set; otherwise they are dropped.
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(view, request);
        }
    }

    /**
     * 素材图片加载回调
     */
    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
        // Three-image path: the first failed or empty result latches isLoadError, sends a false
        // render result and makes later callbacks return early. Successes fill slots 0, 1, 2 in
        // arrival order. For example, success then failure leaves slot 0 set, reports false and
        // ignores the third image; three successes report true once imageIndex reaches 3.
        if (getMaterialType(adInfo) == 2) {
            if (this.isLoadError) {
                return;
            }
            if (bitmap != null && !TextUtils.isEmpty(url)) {
                if (imageIndex < tagImages.length) {
                    tagImages[imageIndex].setImageBitmap(bitmap);
                    imageIndex++;
                }
            } else {
                this.isLoadError = true;
                notifyRenderCallback(false);
            }
            if (this.imageIndex == tagImages.length) {
                //通知图片加载完毕
                notifyRenderCallback(true);
            }
        } else {
            // Single-image path: the bitmap is scaled to a third of the container first, for
            // example 276x118 dp becomes about 92x39 dp, which makes the blur cheaper. The render
            // result is true whether the blur succeeds or fails.
            if (bitmap != null && !bitmap.isRecycled()) {
                //设置素材封面图片
                if (coverImage != null) {
                    coverImage.setImageBitmap(bitmap);
                }
                Bitmap blurredMaterial = BitmapBlurUtils.scale(bitmap, getMaterialContainerWidth() / 3, getMaterialContainerHeight() / 3);
                BitmapBlurUtils.blur(blurredMaterial, 3f, 50, new BitmapBlurUtils.BlurCallback() {
                    @Override
                    public void onBlurred(Bitmap blur) {
                        if (getMediaContainer(SmallCardView.this) != null) {
                            ImageView imageView = new ImageView(getContext());
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setImageBitmap(blur);
                            // Index 0 puts the blurred image below the existing children, so it
                            // fills the container behind the fit-center cover.
                            getMediaContainer(SmallCardView.this).addView(imageView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        }
                        notifyRenderCallback(true);
                    }

                    @Override
                    public void onFailed() {
                        notifyRenderCallback(true);
                    }
                });
                return;
            }
            // A null or recycled bitmap counts as success only for style 4 ads, where the video
            // itself is the material.
            notifyRenderCallback(MaterialUtils.getAdStyle(adInfo) == 4);
        }
    }

    /**
     * Returns null when the config or its reward config is null. Otherwise it builds a horizontal
     * row: developer, version and update time (each only when non-empty, each followed by a 0.5x10
     * dp divider), then three underlined links that always appear.
     */
    public LinearLayout createAdInfoRow(AdConfig config, boolean isDefaultSchema) {
        if (config != null && config.getRewardConfig() != null) {
            AdLinkDialog adInfoView;
            if (isDefaultSchema) {
                adInfoView = new ListAdView(context);
            } else {
                adInfoView = new ClickLinkView(context);
            }
            adInfoView.setOrientation(LinearLayout.HORIZONTAL);
            // This local adInfo is the reward-config AdInfo and hides the AdConfig field of the
            // same name for the rest of the method.
            AdInfo adInfo = config.getRewardConfig();
            // One params object is reused for every divider; each divider is 0.5 dp wide and 10 dp
            // tall with 4 dp on each side.
            LinearLayout.LayoutParams adInfoTagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            adInfoTagParams.height = DensityUtils.dip2px(context, 10);
            adInfoTagParams.width = DensityUtils.dip2px(context, 0.5f);
            adInfoTagParams.leftMargin = DensityUtils.dip2px(context, 4);
            adInfoTagParams.rightMargin = DensityUtils.dip2px(context, 4);
            if (!TextUtils.isEmpty(adInfo.getDeveloper())) {//开发者信息
                TextView developer = new TextView(context);
                developer.setIncludeFontPadding(false);
                developer.setSingleLine();
                developer.setEllipsize(TextUtils.TruncateAt.END);
                developer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                developer.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 14)));
                developer.setMaxEms(7);
                developer.setText(adInfo.getDeveloper());
                adInfoView.addView(developer);
                View tag = new View(context);
                tag.setBackgroundColor(Color.parseColor(StringDecoderA.decryptString(new byte[]{}, 137)));
                adInfoView.addView(tag, adInfoTagParams);
            }
            if (!TextUtils.isEmpty(adInfo.getVersionName())) {//应用版本信息
                TextView appVersion = new TextView(context);
                appVersion.setIncludeFontPadding(false);
                appVersion.setSingleLine();
                appVersion.setEllipsize(TextUtils.TruncateAt.END);
                appVersion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                appVersion.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 8)));
                appVersion.setMaxEms(4);
                appVersion.setText(adInfo.getVersionName());
                adInfoView.addView(appVersion);
                View tag = new View(context);
                tag.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 50)));
                adInfoView.addView(tag, adInfoTagParams);
            }
            if (!TextUtils.isEmpty(adInfo.getUpdateTime())) {//更新时间
                TextView updateTime = new TextView(context);
                updateTime.setIncludeFontPadding(false);
                updateTime.setSingleLine();
                updateTime.setEllipsize(TextUtils.TruncateAt.END);
                updateTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                updateTime.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 63)));
                updateTime.setMaxEms(7);
                // The update time is shown after a decoded prefix.
                updateTime.setText(StringDecryptor.decryptString(new byte[]{}, 113) + adInfo.getUpdateTime());
                adInfoView.addView(updateTime);
                View tag = new View(context);
                tag.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 9)));
                adInfoView.addView(tag, adInfoTagParams);
            }
            TextView permissionLink = new TextView(context);
            permissionLink.setIncludeFontPadding(false);
            permissionLink.setSingleLine();
            permissionLink.setEllipsize(TextUtils.TruncateAt.END);
            permissionLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            permissionLink.setTextColor(Color.parseColor(StringDecoderA.decryptString(new byte[]{}, 5)));
            permissionLink.setText(StringDecryptor.decryptString(new byte[]{}, 94));
            permissionLink.setPaintFlags(permissionLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            permissionLink.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The three links set dialog types 0, 1 and 2; showDetailDialog passes that
                    // value to showAt to choose which detail to open.
                    setDialogType(SmallCardView.this, 0);
                    AdReportUtils.reportAdInfoClick(config, getSourceAppend(SmallCardView.this));
                    triggerDetailDialog(SmallCardView.this);
                }
            });
            adInfoView.addView(permissionLink);
            View tag = new View(context);
            tag.setBackgroundColor(Color.parseColor(StringDecoderA.decryptString(new byte[]{}, 224)));
            adInfoView.addView(tag, adInfoTagParams);
            TextView privacyLink = new TextView(context);
            privacyLink.setIncludeFontPadding(false);
            privacyLink.setSingleLine();
            privacyLink.setEllipsize(TextUtils.TruncateAt.END);
            privacyLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            privacyLink.setTextColor(Color.parseColor(StringDecoderA.decryptString(new byte[]{}, 64)));
            privacyLink.setText(StringDecryptor.decryptString(new byte[]{}, 169));
            privacyLink.setPaintFlags(privacyLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            privacyLink.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDialogType(SmallCardView.this, 1);
                    AdReportUtils.reportAdInfoClick(config, getSourceAppend(SmallCardView.this));
                    triggerDetailDialog(SmallCardView.this);
                }
            });
            adInfoView.addView(privacyLink);
            View tagI = new View(context);
            tagI.setBackgroundColor(Color.parseColor(StringDecoderA.decryptString(new byte[]{}, 154)));
            adInfoView.addView(tagI, adInfoTagParams);
            TextView customLink = new TextView(context);
            customLink.setIncludeFontPadding(false);
            customLink.setSingleLine();
            customLink.setEllipsize(TextUtils.TruncateAt.END);
            customLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            customLink.setTextColor(Color.parseColor(StringDecoderA.decryptString(new byte[]{}, 82)));
            customLink.setText(StringDecryptor.decryptString(new byte[]{}, 213));
            customLink.setPaintFlags(customLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            customLink.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDialogType(SmallCardView.this, 2);
                    AdReportUtils.reportAdInfoClick(config, getSourceAppend(SmallCardView.this));
                    triggerDetailDialog(SmallCardView.this);
                }
            });
            adInfoView.addView(customLink);
            // Clicks on the row go to the listener that was set at build time.
            adInfoView.setOnADWidgetClickListener(widgetClickListener);
            return adInfoView;
        } else {
            return null;
        }
    }

    /**
     * 显示AdInfo详情dialog
     */
    private void showDetailDialog() {
        // Only runs with a bound ad and a context that resolves to a valid Activity. Each call
        // builds a new dialog, and any exception from showing it is logged instead of thrown.
        if (adInfo == null) {
            return;
        }
        Context activity = ActivityUtils.getActivityContext(context);
        if (!(activity instanceof Activity) || ThreadUtils2.isContextInvalid(activity)) {
            return;
        }
        detailDialog = new AdInfoDialog(getContext(), adInfo, sourceAppend);
        if (detailDialog.isShowing()) return;
        try {
            detailDialog.showAt(dialogType);
        } catch (Exception e) {
            VADLog.print(e);
        }
    }

    /**
     * 根据素材计算展示类型
     */
    public int getMaterialType(AdConfig config) {
        // Package name present gives 1. More than two image URLs gives 2. One or two images with a
        // size containing the decoded marker give 3 or 4 by the first segment of the size: a first
        // segment of 720 gives 3 and 200 gives 4, because 240 is the limit. Everything else, a
        // null config included, gives 5.
        if (config != null) {
            AppInfo appInfo = config.getEventConfig();
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getPkgName())) {
                return 1;
            } else if (config.getPositionConfig() != null && config.getPositionConfig().getImageUrls() != null && !config.getPositionConfig().getImageUrls().isEmpty()) {
                if (config.getPositionConfig().getImageUrls().size() > 2) {
                    return 2;
                } else if (!TextUtils.isEmpty(config.getPositionConfig().getSize()) && config.getPositionConfig().getSize().contains(StringDecryptor.decryptString(new byte[]{}, 15))) {
                    int width = NumberUtils.toInt(config.getPositionConfig().getSize().split(StringDecoderA.decryptString(new byte[]{}, 179))[0]);
                    if (width > 240) {
                        return 3;
                    } else {
                        return 4;
                    }
                }
            } else if (config.getPositionConfig() != null && config.getPositionConfig().getIconUrls() != null && !config.getPositionConfig().getIconUrls().isEmpty() && !TextUtils.isEmpty(config.getPositionConfig().getSize())) {
                config.getPositionConfig().getSize().contains(StringDecryptor.decryptString(new byte[]{}, 34));
            }
        }
        return 5;
    }

    public void bindAd(AdConfig config, AdParams params) {
        // A null config or null params leaves the card empty; nothing is built and no callback
        // fires.
        if (config == null || params == null) return;
        adInfo = config;
        adParams = params;
        sourceAppend = params.getSourceAppend();
        int speedPolicy = params.getVideoPolicy();
        // NativeVideoPolicy is a shared singleton, so this also changes the auto-play policy seen
        // by any other card.
        NativeVideoPolicy.getInstance().setVideoPolicy(speedPolicy);
        // Header, then body, then bottom: each later part is laid out below the id of the one
        // before, so the order must hold. A second bindAd call would add a second set of views to
        // the same container.
        buildHeader();
        int type = getMaterialType(config);
        if (type == 1 || type == 3) {
            buildTextImageLayout();
        } else if (type == 2) {
            buildTagLayoutView();
        } else if (type == 4) {
            buildVideoAdLayout();
        } else {
            buildMaterialLayout();
        }
        buildBottomLayout();
        AdViewBinder.bindAd(context, config);
    }

    @Override
    public JSONObject getAdCompntInfo() {
        // Describes the parent view group, or returns null while the card has no parent.
        ViewParent view = getParent();
        if (view != null) {
            return ViewPropertyUtil.buildViewInfoJson((ViewGroup) view);
        }
        return null;
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        // Holds at most one entry, the action button; returns null instead of an empty array when
        // no info is produced for it.
        JSONArray array = new JSONArray();
        JSONObject btn = ViewPropertyUtil.buildViewInfoJson(titleButton);
        if (btn != null) {
            array.put(btn);
        } else {
            return null;
        }
        return array;
    }

    @Override
    public JSONObject getCloseCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(closeButton);
    }

    public void setOnADWidgetItemClickListener(AdWidgetClickListener download) {
        widgetClickListener = download;
    }

    public void setExposureListener(ExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    public void setCloseClickListener(View.OnClickListener clickListener) {
        this.closeClickListener = clickListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching sets the attached flag, takes visibility from isShown, and re-adds the
        // pre-draw listener so exposure can fire again on a new attach.
        inScreen = true;
        screenOn = isShown();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        updateVideoPlayback(screenOn, windowShow);
    }

    /**
     * 小卡片回调
     */
    public void setSmallCardRenderCallback(SmallCardRenderCallback callback) {
        renderCallback = callback;
    }

    /**
     * 小卡片自动消失回调
     */
    public void setVivoNativeSmallCardListener(VivoNativeSmallCardListener cardListener) {
        this.cardListener = cardListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this isPlayable is false, so a started video pauses. The auto-close tick is not
        // cancelled here.
        inScreen = false;
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        updateVideoPlayback(screenOn, windowShow);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility passed in may belong to an ancestor; anything but VISIBLE makes the card
        // unplayable.
        screenOn = (visibility == View.VISIBLE);
        updateVideoPlayback(screenOn, windowShow);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus, for example under a dialog owned by another window, pauses a
        // started video; regaining it resumes.
        windowShow = hasWindowFocus;
        updateVideoPlayback(screenOn, windowShow);
    }

    /**
     * The decision reads the fields through isPlayable, not the arguments. Before the first start,
     * play is called whenever the auto-play policy allows it, whatever the flags say. After the
     * start, it pauses when not playable and plays again when playable.
     */
    private void updateVideoPlayback(boolean screenOn, boolean windowOn) {
        if (videoView != null) {
            if (videoStart) {
                if (!isPlayable()) {//视频开始播放后不可播放时暂停
                    videoView.pause();
                    return;
                }
            } else {
                if (!NativeVideoPolicy.getInstance().isAutoPlayEnabled()) {
                    return;
                }
            }
            videoView.play();
        }

    }

    /**
     * 展示AdInfo详情dialog
     */
    public static void triggerDetailDialog(SmallCardView cardView) {
        cardView.showDetailDialog();
    }

    /**
     * true restarts the one-second tick from now; false cancels any pending tick without changing
     * playedSeconds.
     */
    private void scheduleProgressCheck(boolean active) {
        if (active) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            handler.removeMessages(1);
        }
    }

    /**
     * These static helpers give the anonymous listeners and other code read or write access to
     * private state; the setters return the value they stored.
     */
    public static void setProgressTimerActive(SmallCardView cardView, boolean flag) {
        cardView.scheduleProgressCheck(flag);
    }

    public static boolean isAttached(SmallCardView cardView) {
        return cardView.inScreen;
    }

    public static boolean isVisible(SmallCardView cardView) {
        return cardView.screenOn;
    }

    public static boolean isWindowFocused(SmallCardView cardView) {
        return cardView.windowShow;
    }

    public static boolean setClicked(SmallCardView cardView, boolean flag) {
        cardView.isClick = flag;
        return flag;
    }

    public static int getPlayedSeconds(SmallCardView cardView) {
        return cardView.playedSeconds;
    }

    /**
     * Adds to the count that the handler compares with the auto-close seconds; a large increment
     * can make the next tick close the card at once.
     */
    public static int addPlayedSeconds(SmallCardView cardView, int increment) {
        cardView.playedSeconds += increment;
        return cardView.playedSeconds;
    }

    /**
     * The touch-down and touch-up coordinates are fields of the superclass, read at click time to
     * build the AdRequest.
     */
    public static int getDownX(SmallCardView cardView) {
        return cardView.downX;
    }

    public static int getDownY(SmallCardView cardView) {
        return cardView.downY;
    }

    public static int getUpX(SmallCardView cardView) {
        return cardView.upX;
    }

    public static int getUpY(SmallCardView cardView) {
        return cardView.upY;
    }

    public static AdConfig getAdInfo(SmallCardView cardView) {
        return cardView.adInfo;
    }

    public static SmallVideoView getVideoView(SmallCardView cardView) {
        return cardView.videoView;
    }

    public static int setDialogType(SmallCardView cardView, int type) {
        cardView.dialogType = type;
        return type;
    }

    public static boolean setDialogShowing(SmallCardView cardView, boolean flag) {
        cardView.dialogVisible = flag;
        return flag;
    }

    public static boolean setVideoStarted(SmallCardView cardView, boolean flag) {
        cardView.videoStart = flag;
        return flag;
    }

    public static JumpLinkView getGifImage(SmallCardView cardView) {
        return cardView.gifImage;
    }

    public static long setVideoStartTime(SmallCardView cardView, long ts) {
        cardView.videoStartTime = ts;
        return ts;
    }

    public static DialogInterface.OnShowListener getShowListener(SmallCardView cardView) {
        return cardView.showListener;
    }

    public static long setVideoPosition(SmallCardView cardView, long pos) {
        cardView.videoPosition = pos;
        return pos;
    }

    public static DialogInterface.OnDismissListener getDismissListener(SmallCardView cardView) {
        return cardView.dismissListener;
    }

    public static void refreshPlayback(SmallCardView cardView, boolean visible, boolean windowFocused) {
        cardView.updateVideoPlayback(visible, windowFocused);
    }

    public static AdWidgetClickListener getWidgetClickListener(SmallCardView cardView) {
        return cardView.widgetClickListener;
    }

    /**
     * Runs the full close path: stop the tick, slide out and notify cardListener.
     */
    public static void requestClose(SmallCardView cardView) {
        cardView.closeCard();
    }

    /**
     * Called when the slide-out animation ends, to take the card off the overlay.
     */
    public static void onSlideOutEnd(SmallCardView cardView) {
        cardView.detachFromManager();
    }

    public static String getSourceAppend(SmallCardView cardView) {
        return cardView.sourceAppend;
    }

    public static MediaContainerLayout getMediaContainer(SmallCardView cardView) {
        return cardView.content;
    }

    public static JumpLinkView getHeaderIcon(SmallCardView cardView) {
        return cardView.headerIcon;
    }

    public static void startSlideIn(SmallCardView cardView) {
        cardView.animateSlideIn();
    }

    public static Handler getHandler(SmallCardView cardView) {
        return cardView.handler;
    }

    public static void reportPlayEvent(SmallCardView cardView, String event) {
        cardView.reportProgress(event);
    }

    public static void forwardRenderCallback(SmallCardView cardView, boolean flag) {
        cardView.notifyRenderCallback(flag);
    }

    public static ExposureListener getExposureListener(SmallCardView cardView) {
        return cardView.exposureListener;
    }

    public static ViewTreeObserver.OnPreDrawListener getPreDrawListener(SmallCardView cardView) {
        return cardView.preDrawListener;
    }

    public static View.OnClickListener getCloseClickListener(SmallCardView cardView) {
        return cardView.closeClickListener;
    }

    /**
     * Sends the video play report at most once per card, never after a click, and only when the ad
     * has an event config with a minimum above zero that playback passed. The position goes up by
     * one whole second: 4500 ms gives 4 then 5, and with a minimum of 5 that is not enough; 5200
     * ms gives 6 and is reported.
     */
    private void reportProgress(String event) {
        int endp = (int) (videoPosition / 1000);
        boolean canReport = false;
        AppInfo appInfo = adInfo.getEventConfig();
        if (appInfo != null) {
            int minSeconds = adInfo.getEventConfig().getMinPlaySeconds();
            endp += 1;
            if (endp > minSeconds && minSeconds != 0) {
                canReport = true;
            }
        }
        if (!isClick && canReport && !isReport) {
            isReport = true;
            int pst = 2;
            // The report carries the value 2, the reached seconds, the start and current
            // timestamps in milliseconds, and the event name passed in.
            PlayReportUtils.reportPlay(adInfo, ReportType.VIDEO_PLAY, adParams.getSourceAppend(), pst, String.valueOf(endp), String.valueOf(videoStartTime), String.valueOf(System.currentTimeMillis()),
                    event, null, null);
        }
    }

    /**
     * Returns false for ads with a package name, more than two images, or a size containing the
     * decoded marker. Returns true for everything else, including a null config, no position
     * config, an empty image list, and one or two images without the marker.
     */
    private boolean isPlainTextAd(AdConfig config) {
        if (config != null) {
            AppInfo appInfo = config.getEventConfig();
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getPkgName())) {
                return false;
            } else {
                AdMaterialInfo material = config.getPositionConfig();
                if (material != null) {
                    List<String> imageUrls = material.getImageUrls();
                    if (imageUrls == null || imageUrls.isEmpty()) {
                        return true;
                    } else if (imageUrls.size() > 2) {
                        return false;
                    } else if (!TextUtils.isEmpty(material.getSize()) && material.getSize().contains(StringDecryptor.decryptString(new byte[]{}, 29))) {
                        return false;
                    }
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    private void closeCard() {
        // The tick is cleared first so it cannot call closeCard again while the card slides out.
        handler.removeMessages(1);
        animateSlideOut();
        if (cardListener != null) {
            // The listener is told right away, before the 300 ms slide-out has finished.
            cardListener.onAdClose();
        }
    }

    private void animateSlideOut() {
        // Moves from 0 to minus the current height along the decoded property, so the card leaves
        // by exactly its own height.
        float[] values = {0, -getHeight()};
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, StringDecoderA.decryptString(new byte[]{}, 147), values);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // The card leaves the overlay only when the animation ends normally;
                // onAnimationCancel does nothing.
                onSlideOutEnd(SmallCardView.this);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        anim.setDuration(300);
        anim.start();

    }

    private void detachFromManager() {
        // Leaves the overlay only when it exists and reports canAttach, then refreshes it.
        SmallCardOverlay overlay = SmallCardOverlay.getInstance((Activity) context);
        if (overlay != null && overlay.canAttach()) {
            overlay.detach(this);
            overlay.refresh();
        }
    }

    /**
     * Sends the ratio of the cached image width to the container width, rounded down, to
     * fetchAsync as its second argument, for example a 2400 px image into an 828 px container
     * gives 2. An unknown size gives 1 and an image narrower than the container gives 0. The
     * result comes back to onImageLoaded.
     */
    private void loadTagImage(String imgUrl) {
        int[] size = ImageCache.getInstance().getImageSize(imgUrl);
        int width = 1;
        if (size != null && size.length == 2) {
            width = (int) Math.floor((double) size[0] / getMaterialContainerWidth());
        }
        ImageCache.getInstance().fetchAsync(imgUrl, width, SmallCardView.this);
    }
}
