/*
 * Reward-video page built in code: a VideoView, a loading spinner, a hidden end-card container and
 * close area, and a control bar, added in that order so later views draw above earlier ones.
 * bindAd stores the ad and the ids used by every later report and click. Playback drives a 500 ms
 * progress loop that updates the countdown and, in playMode 1, grants the reward at the reward
 * point. Completion, skip or a playback error end the video and switch to the end card, whose
 * layout and content hooks subclasses fill. Closing reports, unregisters the callback key and
 * finishes the hosting Activity.
 */
package com.vivo.mobilead.unified.base.card2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.vivo.ad.dialog2.AdInfoDialog;
import com.vivo.ad.dialog2.AdViewBuilder;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.error2.ActivityUtils;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdCallbackManager;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.JumpUtil;

import org.json.JSONArray;

/**
 * 激励视频的播放页与结束卡片：视频层、控制层（关闭、静音、倒计时）、结束卡片（操作区，子类加上应用信息）。
 * playMode 0：看完视频发奖励；1：播放到奖励点即发奖励，之前关闭要确认。
 */
public class BaseEndCardLayout extends RelativeLayout {
    /**
     * One id taken from IdUtils once when the class loads and shared by every instance.
     */
    protected static final int APP_INFO_ID = IdUtils.newId();
    /** playMode 1 时播放到这里发奖励（视频更短则在结束时）。 */
    private static final int REWARD_POINT_MS = 15000;

    protected final Context context;
    protected AdConfig adConfig;
    protected BackUrlInfo backUrlInfo;
    protected String adId;
    protected String sourceName;
    protected String reportId;
    protected String callbackKey;
    protected String extraInfo;
    protected int playMode;
    protected int requestIndex;
    protected int slotIndex;
    protected int tipMode;
    protected int videoLeft;
    protected int playedPosition;
    protected int videoHeight;
    protected int videoWidth;
    protected long startTime;
    protected boolean reported;
    protected boolean muted;
    protected boolean isEnded;
    protected boolean isPaused;
    protected boolean skipped;
    protected boolean rewardGiven;
    protected boolean isLandscape;
    protected boolean isCompact;
    protected boolean actionEnabled = true;
    protected boolean jumpResult;
    /**
     * clicked is set by any click report, actionClicked only by the end card's button; either
     * makes the reward report's last argument true.
     */
    private boolean clicked;
    private boolean actionClicked;

    protected MediaListener mediaListener;
    protected UnifiedVivoRewardVideoAdListener rewardListener;
    protected AdInfoDialog.DialogCallback dialogCallback;
    protected AdViewBuilder adViewBuilder;
    protected VideoView videoView;
    protected ControlView controlView;
    protected RewardCloseView rewardClose;
    protected RelativeLayout actionContainer;
    protected AppInfoView appInfoView;
    protected View actionView;
    protected View loadingView;
    protected View endCardView;
    protected View closeAreaView;
    protected View cardView;
    protected View adCardView;
    protected View overlayView;
    protected View adLogoView;

    private MediaPlayer mediaPlayer;
    /**
     * Main-looper handler, so the progress loop and its VideoView calls run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 500 ms whether or not the video is playing; only stopPlayback and
     * onDestroy remove it, so it keeps running through pauses and only samples the position while
     * playing.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (videoView != null && videoView.isPlaying()) {
                onProgress(videoView.getCurrentPosition());
            }
            handler.postDelayed(this, 500L);
        }
    };

    /** 结束卡片上的点击：按钮（onAction）与其余区域（onAltAction）。 */
    public interface ActionCallback {
        void onAction(View view, AdRequest request, int clickType);

        void onAltAction(View view, AdRequest request, int clickType);
    }

    /**
     * Both paths run handleClick; only the button path also sets actionClicked.
     */
    protected ActionCallback actionCallback = new ActionCallback() {
        @Override
        public void onAction(View view, AdRequest request, int clickType) {
            actionClicked = true;
            handleClick(view, request, clickType);
        }

        @Override
        public void onAltAction(View view, AdRequest request, int clickType) {
            handleClick(view, request, clickType);
        }
    };

    public BaseEndCardLayout(Context context) {
        this(context, null, 0);
    }

    /**
     * initViews runs from this constructor, so a subclass override of it runs before the
     * subclass's own field initializers.
     */
    public BaseEndCardLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        initViews();
    }

    public void initViews() {
        // Views are stacked bottom to top: video, spinner, end-card container, close area, control
        // bar, so the control bar stays above the end card.
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(videoView, videoParams);
        videoView.setOnCompletionListener(mp -> onVideoComplete());
        // The MediaPlayer is only reachable once prepared; keeping it lets mute changes apply
        // during playback, and the mute state chosen earlier is applied as soon as it is ready.
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            applyVolume();
        });
        // The error goes to the media listener and is then handled like a skip; returning true
        // marks it handled, so VideoView shows no error dialog and does not call the completion
        // listener.
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (mediaListener != null) {
                mediaListener.onVideoError(new com.vivo.mobilead.unified.base.VivoAdError(what, String.valueOf(extra)));
            }
            onSkip();
            return true;
        });

        ProgressBar progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(CENTER_IN_PARENT);
        addView(progressBar, loadingParams);
        loadingView = progressBar;

        actionContainer = new RelativeLayout(context);
        // Hidden until showEndCard; endCardView is the same object.
        actionContainer.setVisibility(GONE);
        addView(actionContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        endCardView = actionContainer;

        rewardClose = new RewardCloseView(context);
        rewardClose.setVisibility(GONE);
        rewardClose.setOnClickListener(v -> onClose());
        closeAreaView = rewardClose;
        addView(rewardClose);

        controlView = new ControlView(context);
        addView(controlView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * adConfig must not be null, since its id, source tag and extra info are read here. slotId
     * becomes both adId and the key unregistered on close; startTime is the base for each click's
     * clickDelay, and orientation is sampled once here for showEndCard's layout choice.
     */
    public void bindAd(AdConfig adConfig, BackUrlInfo backUrlInfo, String slotId,
                       int playMode, int requestIndex, boolean reported) {
        this.adConfig = adConfig;
        this.backUrlInfo = backUrlInfo;
        this.adId = slotId;
        this.callbackKey = slotId;
        this.playMode = playMode;
        this.requestIndex = requestIndex;
        this.reported = reported;
        this.reportId = adConfig.getAdId();
        this.sourceName = adConfig.getSourceTag();
        this.extraInfo = adConfig.getExtraInfo();
        this.isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        this.startTime = System.currentTimeMillis();
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener adListener) {
        this.rewardListener = adListener;
    }

    /** 页面显示：视频已结束则显示结束卡片，否则开始播放。 */
    public void onShow() {
        if (isEnded) {
            showEndCard();
        } else {
            startPlay();
        }
    }

    public void startPlay() {
        videoView.start();
        // Removing before posting keeps a single progress loop even when startPlay runs again.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
        // onAdShow fires on each startPlay call, not only the first.
        if (rewardListener != null) {
            rewardListener.onAdShow();
        }
    }

    public void onPause() {
        // Pauses only an unfinished, playing video, so repeated calls send one onVideoPause.
        if (!isEnded && videoView.isPlaying()) {
            videoView.pause();
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }
    }

    public void onResume() {
        // isPaused is true while the exit confirmation shows, so a lifecycle resume then does not
        // restart the video behind the dialog.
        if (!isEnded && !isPaused && !videoView.isPlaying()) {
            videoView.start();
            if (mediaListener != null) {
                mediaListener.onVideoPlay();
            }
        }
    }

    public void onProgress(long n) {
        // The last sampled position is kept for the close report.
        playedPosition = (int) n;
        updateProgress((int) n);
    }

    /** 倒计时显示剩余秒数；playMode 1 播放到奖励点时发奖励。 */
    public void updateProgress(int position) {
        // getDuration is not positive before the video is prepared, so the countdown and the
        // reward check both wait for it.
        int duration = videoView.getDuration();
        if (duration > 0) {
            // Seconds left round down: duration 30000 and position 12400 give 17600 / 1000 = 17;
            // max keeps it at 0 if position passes duration.
            controlView.setCountdown(Math.max(0, (duration - position) / 1000));
        }
        // The reward point is 15 s or the whole video if shorter: duration 30000 rewards at 15000,
        // duration 10000 at 10000. Sampling every 500 ms can fire up to about half a second late,
        // and if completion comes first, onVideoComplete grants it instead; rewardGiven makes it
        // happen once across both.
        if (playMode == 1 && !rewardGiven && duration > 0 && position >= Math.min(REWARD_POINT_MS, duration)) {
            rewardGiven = true;
            if (rewardListener != null) {
                rewardListener.onRewardVerify();
            }
            AdReportUtils.reportReward(adConfig, adId, 1, isRewardByClick() || isRewardByAction());
        }
    }

    public void toggleMute() {
        // Flips the flag and the selected state even before preparation; applyVolume then does
        // nothing until onPrepared applies it.
        muted = !muted;
        controlView.setMuteUi(muted);
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            // Full or zero volume on both channels, nothing in between.
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Completion grants the reward if not yet granted, in either playMode, then shows the end
     * card.
     */
    public void onVideoComplete() {
        if (mediaListener != null) {
            mediaListener.onVideoCompletion();
        }
        // finishVideo runs first so isEnded is set and the progress loop stops before the reward
        // callback and the end card.
        finishVideo();
        if (!rewardGiven) {
            rewardGiven = true;
            if (rewardListener != null) {
                rewardListener.onRewardVerify();
            }
            AdReportUtils.reportReward(adConfig, adId, 1, isRewardByClick() || isRewardByAction());
        }
        showEndCard();
    }

    public void finishVideo() {
        // isEnded keeps onPause and onResume off the video and sends onShow straight to the end
        // card.
        isEnded = true;
        stopPlayback();
    }

    public void stopPlayback() {
        handler.removeCallbacks(progressTask);
        // Dropping the MediaPlayer keeps applyVolume off the player that stopPlayback releases.
        mediaPlayer = null;
        videoView.stopPlayback();
    }

    /** 跳过：停止视频，显示结束卡片。 */
    public void onSkip() {
        // A skip grants no reward itself; in playMode 1 progress may already have granted it.
        skipped = true;
        finishVideo();
        showEndCard();
    }

    /** 关闭：playMode 1 未得奖励时先确认，否则上报关闭并结束页面。 */
    public void onClose() {
        // In playMode 0 the page closes at once even without the reward; in playMode 1 closing
        // before the reward asks first.
        if (playMode == 1 && !rewardGiven) {
            controlView.showExitConfirm();
            return;
        }
        closePage();
    }

    private void closePage() {
        if (rewardListener != null) {
            rewardListener.onAdClose();
        }
        // The last argument is 2 when the video had ended and 1 otherwise.
        AdReportUtils.reportClose(adConfig, adId, adConfig == null ? null : adConfig.getTypeLabel(), 1, playedPosition, isEnded ? 2 : 1);
        // Uses the slot id stored by bindAd.
        AdCallbackManager.getInstance().unregister(callbackKey);
        // Does nothing when the context leads to no Activity or it is already finishing.
        ActivityUtils.finishActivity(context);
    }

    public void onDestroy() {
        // Clears every pending message on the handler, including the progress loop.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer = null;
        videoView.stopPlayback();
    }

    public void showEndCard() {
        // Runs on skip, on completion and on onShow after the end, so the layout, bind and tip
        // hooks run again on each call.
        hideVideoLayer();
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        controlView.hideCountdown();
        controlView.showCloseButton();
        actionContainer.setVisibility(VISIBLE);
        rewardClose.setVisibility(VISIBLE);
        // Uses the orientation sampled in bindAd, not the current one.
        if (isLandscape) {
            layoutRight();
        } else {
            layoutBottom();
        }
        bindAppInfo();
        showTip();
    }

    /** 横屏：应用信息在右侧。子类放置。 */
    public void layoutRight() {
    }

    /** 竖屏：应用信息在下方。子类放置。 */
    public void layoutBottom() {
    }

    public void bindAppInfo() {
    }

    public void showTip() {
    }

    public void showDescription() {
    }

    public void hideAppInfo() {
        actionContainer.setVisibility(GONE);
    }

    public void setWhiteBackground() {
        actionContainer.setBackgroundColor(Color.WHITE);
    }

    /** 结束卡片的操作按钮，点击交给 actionCallback.onAction。 */
    public View getActionView() {
        // Null until an ad is bound. Each call builds a new button; clearActionView only removes
        // it if the caller stores it in actionView.
        if (adConfig == null) {
            return null;
        }
        ActionButtonView button = new ActionButtonView(context);
        button.setAdConfig(adConfig);
        button.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 48.0F)));
        button.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequest request) {
                // Clicks pass only while actionEnabled and with a request; clickType 1 goes to
                // onAction, which marks actionClicked.
                if (actionCallback != null && actionEnabled && request != null) {
                    actionCallback.onAction(view, request, 1);
                }
            }
        });
        return button;
    }

    public void clearActionView() {
        // Removes only the view stored in actionView, and only from actionContainer.
        if (actionView != null) {
            actionContainer.removeView(actionView);
            actionView = null;
        }
    }

    /** 结束卡片的展示只上报一次（上报后 lastErrorCode 记为 3）。 */
    public boolean shouldReport() {
        // Also false when no ad is bound.
        return adConfig != null && adConfig.getLastErrorCode() != 3;
    }

    public JSONArray getBtnCompntInfos() {
        return null;
    }

    public boolean isRewardByClick() {
        return clicked;
    }

    public boolean isRewardByAction() {
        return actionClicked;
    }

    public void hideVideoLayer() {
        videoView.setVisibility(GONE);
    }

    public void hideFloatingViews() {
        if (cardView != null) {
            cardView.setVisibility(GONE);
        }
        if (adCardView != null) {
            adCardView.setVisibility(GONE);
        }
    }

    public void hideTopViews() {
        if (adLogoView != null) {
            adLogoView.setVisibility(GONE);
        }
    }

    public void reportClick(View view, AdRequest adRequest, boolean auto, String area, int scene) {
        if (view != null) {
            // A null view leaves the request's view unchanged.
            adRequest.setView(view);
        }
        reportClick(adRequest, auto, area);
    }

    public void reportClick(AdRequest adRequest, boolean auto, String area) {
        // Every report through here sets clicked, which feeds the reward report's click flag; a
        // null or empty area leaves the request's area as it was.
        clicked = true;
        if (area != null && !area.isEmpty()) {
            adRequest.setArea(area);
        }
        AdReportUtils.reportClick(adConfig, adId);
    }

    /** 结束卡片点击：上报、通知点击，并跳转。 */
    private void handleClick(View view, AdRequest request, int clickType) {
        // Ignored with no bound ad or no request.
        if (adConfig == null || request == null) {
            return;
        }
        // The request is filled first, so prepareJump and the click report both get the slot,
        // type, index, extra info and click type.
        request.setAdId(adId).setAdType(adConfig.getTypeLabel()).setRequestIndex(requestIndex)
                .setExtraInfo(extraInfo).setClickType(clickType);
        jumpResult = JumpUtil.prepareJump(context, adConfig, request);
        // Milliseconds since bindAd.
        request.clickDelay = System.currentTimeMillis() - startTime;
        reportClick(view, request, false, "", clickType);
        // The listener hears the click before dispatchJump starts the jump.
        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
        JumpUtil.dispatchJump(request, context, adConfig);
    }

    /** 播放页上层：关闭、静音、倒计时与广告 id。 */
    public class ControlView extends LinearLayout {
        private final TextView countdownView;
        private final TextView muteView;
        private final TextView adIdView;
        private final TextView closeView;

        public ControlView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            int padding = DensityUtils.dp2px(context, 12.0F);
            setPadding(padding, padding, padding, padding);
            countdownView = new TextView(context);
            countdownView.setTextColor(Color.WHITE);
            addView(countdownView);
            muteView = new TextView(context);
            muteView.setTextColor(Color.WHITE);
            // toggleMute and onClose here are the enclosing page's methods, reachable because
            // ControlView is an inner class.
            muteView.setOnClickListener(v -> toggleMute());
            addView(muteView);
            adIdView = new TextView(context);
            adIdView.setTextColor(Color.WHITE);
            adIdView.setVisibility(GONE);
            // The id text takes weight 1 and fills the row, pushing the close button to the far
            // end.
            addView(adIdView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
            closeView = new TextView(context);
            closeView.setTextColor(Color.WHITE);
            closeView.setText("\u00d7");
            // Hidden during playback; showEndCard reveals it.
            closeView.setVisibility(GONE);
            closeView.setOnClickListener(v -> onClose());
            addView(closeView);
        }

        public void setCountdown(int seconds) {
            countdownView.setText(String.valueOf(seconds));
        }

        public void hideCountdown() {
            countdownView.setVisibility(GONE);
        }

        public void showCloseButton() {
            closeView.setVisibility(VISIBLE);
        }

        public void setCloseClickable(boolean clickable) {
            closeView.setClickable(clickable);
        }

        public void setMuteClickable(boolean clickable) {
            muteView.setClickable(clickable);
        }

        public void setMuteUi(boolean mute) {
            muteView.setSelected(mute);
        }

        /** 静音按钮的可见性（View.VISIBLE 等）。 */
        public void setMute(int visibility) {
            muteView.setVisibility(visibility);
        }

        public void showAdId(String id) {
            // The id stays hidden until this is called.
            adIdView.setText(id);
            adIdView.setVisibility(VISIBLE);
        }

        /** 未得奖励时关闭的确认：暂停播放，选退出则关闭页面，选继续则接着播放。 */
        public void showExitConfirm() {
            // isPaused is set before pausing so onResume stays off while the dialog is up; the
            // dialog cannot be cancelled, so one button must be chosen.
            isPaused = true;
            onPause();
            new AlertDialog.Builder(getContext())
                    .setPositiveButton(android.R.string.ok, (DialogInterface dialog, int which) -> {
                        // Closes without the reward, bypassing the check in onClose.
                        closePage();
                    })
                    .setNegativeButton(android.R.string.cancel, (DialogInterface dialog, int which) -> {
                        // isPaused is cleared first, otherwise onResume would not restart the
                        // video.
                        isPaused = false;
                        onResume();
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    /** 结束卡片上的关闭区域。 */
    public static class RewardCloseView extends TextView {
        public RewardCloseView(Context context) {
            super(context);
            setTextColor(Color.WHITE);
            setGravity(Gravity.CENTER);
        }

        public void setCloseText(String prefix, String text, String suffix) {
            // Plain string concatenation, so a null piece appears as the text null.
            setText(prefix + text + suffix);
        }

        /** 关闭区域离底边的距离。 */
        public void setCloseSize(Context context, int offset) {
            // Places the view at the bottom-left corner, offset px above the bottom and 16 dp from
            // the left, replacing any earlier layout params.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.addRule(ALIGN_PARENT_LEFT);
            params.bottomMargin = offset;
            params.leftMargin = DensityUtils.dp2px(context, 16.0F);
            setLayoutParams(params);
        }

        public void setRewardCloseBg(Drawable drawable) {
            setBackground(drawable);
        }
    }
}
