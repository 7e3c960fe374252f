/*
 * Plain public fields with no constructor or checks, so unset fields keep Java defaults: null for
 * the strings and the ad, 0 for the ints.
 */
package com.vivo.mobilead.video;

import com.vivo.ad.model.AdConfig;

/**
 * 视频播放上报的参数。
 */
public class VideoReportParams {
    public AdConfig adItem;
    public String sourceAppend;
    public int scene;
    public String materialId;
    public int playStatus;
    public String positionId;
    public String token;
    public String reqId;
    public String extra;
    public int playType;
    public int duration;
    public int position;
    public int reportType;
    public int completeFlag;
}
