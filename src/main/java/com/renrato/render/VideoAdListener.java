package com.renrato.render;

/**
 * 视频广告监听器接口
 * Video Advertisement Listener Interface
 */
public interface VideoAdListener {
    /**
     * 视频广告开始播放
     * Called when video ad starts playing
     */
    void onVideoAdStartPlay();
    
    /**
     * 视频广告暂停播放
     * Called when video ad is paused
     */
    void onVideoAdPaused();
    
    /**
     * 视频广告继续播放
     * Called when video ad resumes playing
     */
    void onVideoAdContinuePlay();
    
    /**
     * 视频广告播放完成
     * Called when video ad completes playback
     */
    void onVideoAdComplete();
    
    /**
     * 视频广告加载完成
     * Called when video ad is loaded
     */
    void onVideoLoad();
    
    /**
     * 视频广告发生错误
     * Called when an error occurs
     * 
     * @param errorCode 错误码 Error code
     * @param errorMessage 错误信息 Error message
     */
    void onVideoError(int errorCode, String errorMessage);
    
    /**
     * 视频播放进度更新
     * Called when video playback progress updates
     * 
     * @param currentPosition 当前播放进度 Current playback position
     * @param totalDuration 视频总时长 Total duration
     */
    void onProgressUpdate(long currentPosition, long totalDuration);
}
