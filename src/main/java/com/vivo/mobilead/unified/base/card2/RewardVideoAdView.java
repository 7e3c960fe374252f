/*
 * Hosts a rewarded video and, after it ends, a full-screen view loaded through ZkViewSDK. The
 * full-screen view can also open after a redirected skip or close. Until showFullScreenAd runs,
 * every lifecycle, mute and close call falls through to BaseEndCardLayout. After it runs,
 * fullScreenLoaded routes those calls to fullScreenView instead. The two flags read in bindAd
 * control the extra behavior: endCardFlag decides whether a download tag is added, and jumpMode
 * decides whether skip and close are redirected. bindAd must therefore run before onSkip or
 * onClose, or both flags stay 0.
 */
package com.vivo.mobilead.unified.base.card2;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.error2.ActivityUtils;
import com.vivo.mobilead.unified.base.tag.NativeAdTagView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdCallbackManager;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.JumpUtil;
import com.vivo.mobilead.util.MonitorUtils;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.wrapper.ZkViewSDK;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardVideoAdView extends BaseEndCardLayout {
    /**
     * Added in initViews before super.initViews, so views the superclass adds later are drawn
     * above it until removeOverlayViews and the hide calls clear them.
     */
    private RelativeLayout fullScreenContainer;
    /**
     * Set by showFullScreenAd even when no view was loaded, and never reset here, so later
     * lifecycle calls keep taking the full-screen branch.
     */
    private boolean fullScreenLoaded = false;
    /**
     * Only the value 1 matters: showFullScreenAd then shows the download tag.
     */
    private int endCardFlag;
    /**
     * When 1, and the video was not skipped, onClose and onSkip lead to the full-screen view
     * instead of the superclass handling.
     */
    private int jumpMode;
    /**
     * Created lazily by setDownloadButtonVisible and reported in getBtnCompntInfos once it exists.
     */
    private NativeAdTagView downloadButton;

    public RewardVideoAdView(Context content) {
        this(content, null);
    }

    public RewardVideoAdView(Context content, AttributeSet attributeSet) {
        this(content, attributeSet, 0);
    }

    public RewardVideoAdView(Context content, AttributeSet attributeSet, int i) {
        super(content, attributeSet, i);
    }

    @Override
    public void bindAd(AdConfig adConfig, BackUrlInfo backUrlInfo, String slotId,
                       int playMode, int requestIndex, boolean reported) {
        super.bindAd(adConfig, backUrlInfo, slotId, playMode, requestIndex, reported);
        // Without a slot config both flags keep their default 0, which disables the download tag
        // and the skip/close redirect.
        if (adConfig.getSlotConfig() != null) {
            int slotFlag = adConfig.getSlotConfig().getExtraFlag();
            endCardFlag = CommonHelper.getFlagBit(slotFlag, 2);
            jumpMode = CommonHelper.getFlagBit(slotFlag, 1);
        }
    }

    @Override
    public void onProgress(long n) {
        super.onProgress(n);
    }

    @Override
    public void toggleMute() {
        // Flips the shared muted field, so onResume and showFullScreenAd reapply the same state to
        // the full-screen view.
        if (fullScreenLoaded) {
            muted = !muted;
            ZkViewSDK.getInstance().setVideoMute(fullScreenView, muted);
        } else {
            super.toggleMute();
        }
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        // The superclass may return null; a new array is created only when there is a button to
        // add. For example, a null result plus an existing button gives an array of one entry.
        JSONArray array = super.getBtnCompntInfos();
        if (downloadButton != null) {
            JSONObject jsonObject = ViewPropertyUtil.buildViewInfoJson(downloadButton);
            if (array == null) array = new JSONArray();
            array.put(jsonObject);
        }
        return array;
    }

    @Override
    public void onDestroy() {
        // Releases the full-screen view before superclass teardown. The field is still null if no
        // view was ever loaded.
        ZkViewSDK.getInstance().release(fullScreenView);
        super.onDestroy();
    }

    @Override
    public void initViews() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        fullScreenContainer = new RelativeLayout(context);
        addView(fullScreenContainer, layoutParams);
        // Order matters: the container must be the first child so it sits beneath the superclass
        // views.
        super.initViews();
    }

    @Override
    public void onShow() {
        // Playback starts only while the full-screen view is not loaded, so showing the page again
        // after the end card does not restart the video.
        if (isEnded) {
            super.onShow();
        } else {
            if (!fullScreenLoaded) {
                startPlay();
            }
        }
    }

    @Override
    public void onPause() {
        if (fullScreenLoaded) {
            // Always mutes on pause regardless of muted; onResume restores the user's choice.
            ZkViewSDK.getInstance().pause(fullScreenView);
            ZkViewSDK.getInstance().setVideoMute(fullScreenView, true);
        } else {
            super.onPause();
        }
    }

    @Override
    public void onResume() {
        // Nothing resumes while isPaused is set, in either branch.
        if (isPaused) {
            return;
        }
        if (fullScreenLoaded) {
            ZkViewSDK.getInstance().resume(fullScreenView);
            ZkViewSDK.getInstance().setVideoMute(fullScreenView, muted);
        } else {
            super.onResume();
        }
    }

    @Override
    public void onVideoComplete() {
        // Completion sequence: notify the listener, report completion using the duration (0
        // without a videoView), send the monitor report once guarded by reported, stop the video,
        // grant the reward, then open the full-screen view.
        if (mediaListener != null) {
            mediaListener.onVideoCompletion();
        }
        int vd = videoView == null ? 0 : videoView.getDuration();
        AdReportUtils.reportVideoComplete(adConfig, vd, vd, 1, adId, adConfig.getTypeLabel());
        if (!reported) {
            reported = true;
            MonitorUtils.report(adConfig, AdSource.AdEntity.VIDEO_COMPLETE, adId, null);
        }

        finishVideo();

        // The reward is granted here only in playMode 0, and at most once because of rewardGiven;
        // in playMode 1 closing without the reward asks for confirmation instead.
        if (playMode == 0) {
            if (!rewardGiven) {
                rewardGiven = true;
                if (rewardListener != null) {
                    rewardListener.onRewardVerify();
                }

                // The last argument is true when the reward was earned by a click or by an action.
                AdReportUtils.reportReward(adConfig, adId, 1, isRewardByClick() || isRewardByAction());
            }
        }

        showFullScreenAd();
    }

    @Override
    public void setMediaListener(MediaListener mediaLIstener) {
        super.setMediaListener(mediaLIstener);
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener adListener) {
        super.setRewardVideoAdListener(adListener);
    }

    @Override
    public void onClose() {
        // After the full-screen view is up: in playMode 1 without a reward the exit prompt shows.
        // Otherwise the close is notified, reported with the current video position, the callback
        // key is unregistered and the activity finishes.
        if (fullScreenLoaded) {
            if (playMode == 1 && !rewardGiven) {
                controlView.showExitConfirm();
            } else {
                if (rewardListener != null) {
                    rewardListener.onAdClose();
                }
                AdReportUtils.reportClose(adConfig, adId, adConfig.getTypeLabel(), 1, videoView == null ? 0 : videoView.getCurrentPosition(), 7);
                AdCallbackManager.getInstance().unregister(callbackKey);
                ActivityUtils.finishActivity(context);
            }
        } else {
            // During the video with jumpMode 1 and no skip: an already-granted reward moves on to
            // the full-screen view, otherwise the exit prompt shows. Any other case goes to the
            // superclass.
            if (!skipped && jumpMode == 1) {
                if (rewardGiven) {
                    showFullScreenAd();
                } else {
                    controlView.showExitConfirm();
                }
            } else {
                super.onClose();
            }
        }
    }

    @Override
    public void onSkip() {
        // Skip is redirected only when not already skipped, jumpMode is 1 and playMode is 0; every
        // other combination uses the superclass skip.
        if (!skipped && jumpMode == 1 && playMode == 0) {
            showFullScreenAd();
        } else {
            super.onSkip();
        }
    }

    /**
     * Idempotent: true creates the tag once and then only changes visibility if it is not already
     * VISIBLE; false hides it only if it exists and is not already GONE.
     */
    private void setDownloadButtonVisible(boolean flag) {
        int i;
        if (flag) {
            if ((downloadButton == null) && getContext() != null) {
                Context context = getContext();
                if (adViewBuilder != null) {
                    // The builder's animation is stopped before the tag is added over the layout.
                    adViewBuilder.stopAnimation();
                }

                downloadButton = new NativeAdTagView(getContext());
                downloadButton.bindAd(adConfig, context);

                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The tag sits in the bottom-right corner, 86dp up when the interact config status
                // code is 2 and 126dp up otherwise.
                if (adConfig != null
                        && adConfig.getInteractConfig() != null
                        && adConfig.getInteractConfig().getStatusCode() == 2) {
                    param.bottomMargin = DensityUtils.dp2px(context, 86.0f);
                } else {
                    param.bottomMargin = DensityUtils.dp2px(context, 126.0f);
                }

                downloadButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(downloadButton, param);

                downloadButton.setDownloadListener(new AdWidgetClickListener() {
                    @Override
                    public void onWidgetClick(View sourceView, AdRequest adRequest) {
                        // In playMode 1 playback is stopped before the click is handled.
                        if (playMode == 1) {
                            stopPlayback();
                        }

                        // Download-tag clicks are reported as interactive, position 1, action type
                        // 5, click type 2, with zero touch coordinates.
                        adRequest.setInteractive(true)
                                .setAdId(adId)
                                .setAdType(adConfig.getTypeLabel())
                                .setRequestIndex(requestIndex)
                                .setPosition(1)
                                .setActionType(5)
                                .setRawTouchX(0.0D)
                                .setRawTouchY(0.0D)
                                .setClickType(2)
                                .setExtraInfo(extraInfo);

                        adConfig.refreshSourceType();
                        // The result is kept in jumpResult, which full-view clicks later copy into
                        // their request.
                        jumpResult = JumpUtil.prepareJump(getContext(), adConfig, adRequest);
                        // Milliseconds since startTime; for example, startTime 1000 and a click at
                        // 4500 gives 3500.
                        adRequest.clickDelay = System.currentTimeMillis() - startTime;
                        reportClick(downloadButton, adRequest, false, "", -2);

                        if (rewardListener != null) {
                            rewardListener.onAdClick();
                        }

                        JumpUtil.dispatchJump(adRequest, getContext(), adConfig);
                    }
                });
            }

            if (downloadButton == null || downloadButton.getVisibility() == View.VISIBLE) {
                return;
            }

            i = View.VISIBLE;
        } else {
            if (downloadButton == null) {
                return;
            }

            if (downloadButton.getVisibility() == View.GONE) {
                return;
            }

            i = View.GONE;
        }

        downloadButton.setVisibility(i);
    }

    /**
     * Card, ad card, end card and overlay are removed from this layout. The logo is removed from
     * whichever parent holds it. The close area is only hidden, so it can still be shown again.
     */
    private void removeOverlayViews() {
        if (cardView != null) {
            removeView(cardView);
        }

        if (adCardView != null) {
            removeView(adCardView);
        }

        if (endCardView != null) {
            removeView(endCardView);
        }

        if (overlayView != null) {
            removeView(overlayView);
        }

        if (adLogoView != null) {
            ViewParent viewParent = adLogoView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(adLogoView);
            }
        }

        if (closeAreaView != null) {
            closeAreaView.setVisibility(GONE);
        }
    }

    /**
     * Stays null when no Activity is found or the SDK returns no view.
     */
    private View fullScreenView;
    private void showFullScreenAd() {
        // The interact config's getErrorMessage string is used as the cache key for the path; it
        // is null when there is no interact config.
        String vastJson = adConfig.getInteractConfig() == null ? null : adConfig.getInteractConfig().getErrorMessage();
        String path = ImageCache.getInstance().getCachedPath(vastJson);
        Activity activity = ActivityUtils.getActivity(context);

        // Loading needs an Activity; without one, or when the SDK returns null, the media listener
        // receives error 402129 instead.
        if (activity != null) {
            fullScreenView = ZkViewSDK.getInstance().loadFullView(activity,
                    activity.getApplicationContext(), path, true, null, 0, null, fullViewListener);
        }
        if (fullScreenView != null) {
            fullScreenContainer.addView(fullScreenView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        } else {
            if (mediaListener != null) {
                mediaListener.onVideoError(new VivoAdError(402129,
                        StringDecoder2.decrypt(new byte[]{}, 76)));
            }
        }
        // Set even after a failed load, so close, mute, pause and resume switch to the full-screen
        // branch anyway.
        fullScreenLoaded = true;

        // The video layer, floating views, overlays and top views are cleared before the controls
        // are reconfigured for the end state.
        hideVideoLayer();
        finishVideo();
        hideFloatingViews();
        removeOverlayViews();
        hideTopViews();
        // In playMode 0 the close button appears at once because the reward was already granted on
        // completion.
        if (playMode == 0) {
            controlView.showCloseButton();
        }

        // In playMode 1 with reported set, the progress is pushed to the full duration (0 without
        // a videoView).
        if (reported && playMode == 1) {
            updateProgress(videoView == null ? 0 : videoView.getDuration());
        }

        controlView.setCloseClickable(true);
        controlView.setMuteClickable(true);
        controlView.setMuteUi(muted);
        controlView.setMute(0);
        controlView.hideCountdown();

        if (loadingView != null) {
            removeView(loadingView);
        }

        if (AdCheckUtils.shouldShowAdId(adConfig)) {
            controlView.showAdId(adId);
        }

        // Resumes the loaded view and applies the current mute state only after the layout has
        // been rearranged.
        ZkViewSDK.getInstance().resume(fullScreenView);
        ZkViewSDK.getInstance().setVideoMute(fullScreenView, muted);

        // The download tag is added only when endCardFlag is 1 and after the overlays are removed,
        // so it is not taken off by removeOverlayViews.
        if (endCardFlag == 1) {
            setDownloadButtonVisible(true);
        }
    }

    /**
     * 拉取全屏组件回调信息
     */
    private final ZkViewSDK.ooo0ooO_2 fullViewListener = new ZkViewSDK.ooo0ooO_2() {
        // doAction, doOtherAction and the scene, video and preload callbacks in this listener have
        // empty bodies, so those events change nothing here.
        @Override
        public void doAction(Map info, String key, ZkViewSDK.O0o0ooo0_2 callbackInfo, String action, int code, Map extras) {

        }

        @Override
        public void doAdClick(Map info, String key, ZkViewSDK.O0o0ooo0_2 callbackInfo,
                              int code, String action, int clickType, Map extras) {
            try {
                // As with the download tag, playMode 1 stops playback before the click is handled.
                if (playMode == 1) {
                    stopPlayback();
                }

                AdRequest adRequest = new AdRequest();
                // Full-view clicks are reported as non-interactive with slotIndex as the position,
                // action type 6, click type 1 and the recorded video geometry and played position.
                adRequest.setInteractive(false)
                        .setAdId(adId)
                        .setAdType(adConfig.getTypeLabel())
                        .setRequestIndex(requestIndex)
                        .setPosition(slotIndex)
                        .setExtraInfo(extraInfo);

                adConfig.refreshSourceType();
                adRequest.setActionType(6)
                        .setVideoLeft(videoLeft)
                        .setPlayedPosition(playedPosition)
                        .setVideoHeight(videoHeight)
                        .setVideoWidth(videoWidth)
                        .setRawTouchX(0.0D)
                        .setRawTouchY(0.0D)
                        .setJumpResult(jumpResult)
                        .setClickType(1)
                        .setSlotId(((AdSource.Strategy) null).configId);

                // Same delay measure as the download tag click, relative to startTime.
                adRequest.clickDelay = System.currentTimeMillis() - startTime;
                reportClick(adRequest, false, "");

                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }

                JumpUtil.dispatchJump(adRequest, getContext(), adConfig);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void doOtherAction(Map info, String key, ZkViewSDK.O0o0ooo0_2 callbackInfo, int code, Map extras) {

        }

        @Override
        public void onLoadFailed(Map info, String key, Map extras) {
            // Makes the close button visible and clickable, so the user can still leave when the
            // full-screen view fails to load.
            controlView.showCloseButton();
            controlView.setCloseClickable(true);

            if (mediaListener != null) {
                mediaListener.onVideoError(new VivoAdError(402140,
                        StringDecryptor.decrypt(new byte[]{}, 76)));
            }

            // A failed load is reported with status 0 and code 402135, while the listener gets
            // code 402140.
            AdReportUtils.reportComponentLoad(adConfig, StringDecryptor.decrypt(new byte[]{}, 128), adConfig.getTitleText(),
                    StringDecryptor.decrypt(new byte[]{}, 255), 0, 402135);
        }

        @Override
        public void onLoadSuccess(Map info, String key, int code, Map extras) {
            // A successful load is reported with status 1 and code 0.
            AdReportUtils.reportComponentLoad(adConfig, StringDecryptor.decrypt(new byte[]{}, 165), adConfig.getTitleText(),
                    StringDecryptor.decrypt(new byte[]{}, 165), 1, 0);
        }

        @Override
        public void onSceneExpose(Map info, String key, String scene, int code, Map extras) {

        }

        @Override
        public void onVideoPause(Map info, String key, int position, int duration, int code, Map extras) {

        }

        @Override
        public void onVideoPlayEnd(Map info, String key, int position, int duration, int code, Map extras) {

        }

        @Override
        public void onVideoProgress(Map info, String key, int position, int duration, int code, Map extras) {

        }

        @Override
        public void onVideoStart(Map info, String key, int position, int duration, Map extras) {

        }

        @Override
        public void preLoadInfo(Map info, Map extras) {

        }
    };
}
