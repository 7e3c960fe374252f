package com.vivo.mobilead.video;

import com.vivo.ad.model.AdConfig;

/**
 * What an ad's video view does: takes the ad, plays/pauses/resets, tells its position and duration,
 * and reports through its MediaCallback.
 */
public interface AdVideoView {
    void setAdData(AdConfig adData);

    int getCurrentPosition();

    int getDuration();

    int getLastCurrentPosition();

    void setNeedLooper(boolean needLooper);

    void setOnTouchListenerIntercept(boolean intercept);

    void pauseVideo();

    void resumeVideo();

    void resetPlayer();

    void setMediaCallback(MediaCallback mediaCallback);
}
