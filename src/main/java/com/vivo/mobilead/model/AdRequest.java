/*
 * Carries what is reported about one click or interaction: create fills the touch point, click
 * flag and source, and chained setters add the rest, each writing one public field and returning
 * this. Many setters are aliases writing the same field, so across aliases the last call wins.
 * Fields start at Java defaults (0, 0.0, false, null) except closeAreaList, which starts as an
 * empty list. Nothing here validates or copies the values it stores.
 */
package com.vivo.mobilead.model;

import android.graphics.Rect;
import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdRule;

import com.vivo.mobilead.unified.base.view.web.model.WebAdModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 一次点击（或交互）的上报信息：坐标、来源、点击区域与跳转结果，由各点击组件构建后交给点击监听。
 */
public class AdRequest {
    /**
     * Two separate coordinate pairs: create fills rawX/rawY from its first two arguments and x/y
     * from the next two; no setter derives one pair from the other.
     */
    public int rawX;
    public int rawY;
    public int x;
    public int y;
    public boolean click;
    public int source;
    public int sourceId;
    public int type;
    public int actionType;
    public int clickType;
    public int clickScene;
    public int triggerType;
    public int fullScreenType;
    public double scaleX;
    public double slideDistance;
    public double downX;
    public double downY;
    public boolean reportable;
    public long clickUrlTime;
    public AdItem adItem;
    public double scaleY;
    public boolean interactive;
    public double primaryMetric;
    public double secondaryMetric;
    public double offset;
    public String area;
    public boolean jump;
    public int visibleAlpha;
    public String screenRect;
    public String visibleAlphaText;
    public String screenRectText;
    public View view;
    public WebAdModel webAd;

    /**
     * Leaves every field at its default, so a report built this way has click false, source 0 and
     * no view until setters run.
     */
    public AdRequest() {
    }

    /**
     * Example: create(500, 900, 40, 60, true, 2) gives rawX 500, rawY 900, x 40, y 60, click true
     * and source 2, with every other field at its default.
     */
    public static AdRequest create(int rawX, int rawY, int x, int y, boolean click, int source) {
        return new AdRequest().setRawX(rawX).setRawY(rawY).setX(x).setY(y).setClick(click).setSource(source);
    }

    public AdRequest setRawX(int rawX) {
        this.rawX = rawX;
        return this;
    }

    public AdRequest setRawY(int rawY) {
        this.rawY = rawY;
        return this;
    }

    public AdRequest setX(int x) {
        this.x = x;
        return this;
    }

    public AdRequest setY(int y) {
        this.y = y;
        return this;
    }

    /**
     * The double overloads cast to int, dropping the fraction toward zero: 40.9 becomes 40 and
     * -3.7 becomes -3; NaN becomes 0 and values past the int range clamp to Integer.MAX_VALUE or
     * MIN_VALUE.
     */
    public AdRequest setX(double x) {
        return setX((int) x);
    }

    public AdRequest setY(double y) {
        return setY((int) y);
    }

    /**
     * Alias of setX(int), writing the same x field; setTouchY likewise writes y.
     */
    public AdRequest setTouchX(int x) {
        return setX(x);
    }

    public AdRequest setTouchY(int y) {
        return setY(y);
    }

    public AdRequest setClick(boolean click) {
        this.click = click;
        return this;
    }

    /**
     * Alias of setClick; both write the single click flag.
     */
    public AdRequest setClickFlag(boolean click) {
        return setClick(click);
    }

    public AdRequest setSource(int source) {
        this.source = source;
        return this;
    }

    public AdRequest setSourceId(int sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public AdRequest setType(int type) {
        this.type = type;
        return this;
    }

    public AdRequest setActionType(int actionType) {
        this.actionType = actionType;
        return this;
    }

    public AdRequest setClickType(int clickType) {
        this.clickType = clickType;
        return this;
    }

    public AdRequest setClickScene(int clickScene) {
        this.clickScene = clickScene;
        return this;
    }

    public AdRequest setTriggerType(int triggerType) {
        this.triggerType = triggerType;
        return this;
    }

    public AdRequest setInteractive(boolean interactive) {
        this.interactive = interactive;
        return this;
    }

    public AdRequest setPrimaryMetric(double primaryMetric) {
        this.primaryMetric = primaryMetric;
        return this;
    }

    public AdRequest setSecondaryMetric(double secondaryMetric) {
        this.secondaryMetric = secondaryMetric;
        return this;
    }

    public AdRequest setOffset(double offset) {
        this.offset = offset;
        return this;
    }

    public AdRequest setArea(String area) {
        this.area = area;
        return this;
    }

    public AdRequest setJump(boolean jump) {
        this.jump = jump;
        return this;
    }

    /**
     * setHandlerJump, setHandleJump, setJumpResult and setJumpType all write jump, so whichever
     * runs last decides it; setJumpType takes a boolean, not a type code.
     */
    public AdRequest setHandlerJump(boolean jump) {
        return setJump(jump);
    }

    public AdRequest setHandleJump(boolean jump) {
        return setJump(jump);
    }

    public AdRequest setJumpResult(boolean jump) {
        return setJump(jump);
    }

    public AdRequest setJumpType(boolean jump) {
        return setJump(jump);
    }

    public AdRequest setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * withView and attachView are aliases of setView; a later call with null clears the stored
     * view.
     */
    public AdRequest withView(View view) {
        return setView(view);
    }

    public AdRequest setWebAd(WebAdModel webAd) {
        this.webAd = webAd;
        return this;
    }

    public AdRequest attachView(View view) {
        return setView(view);
    }

    public AdRequest setFullScreenType(int fullScreenType) {
        this.fullScreenType = fullScreenType;
        return this;
    }

    public AdRequest setScaleX(double scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public AdRequest setScaleY(double scaleY) {
        this.scaleY = scaleY;
        return this;
    }

    public AdRequest setSlideDistance(double slideDistance) {
        this.slideDistance = slideDistance;
        return this;
    }

    public AdRequest setClickUrlTime(long clickUrlTime) {
        this.clickUrlTime = clickUrlTime;
        return this;
    }

    public AdRequest setAdItem(AdItem adItem) {
        this.adItem = adItem;
        return this;
    }

    /**
     * Shares the area field with setArea, so the last of the two calls wins.
     */
    public AdRequest setClickArea(String area) {
        return setArea(area);
    }

    public AdRequest setDownX(double downX) {
        this.downX = downX;
        return this;
    }

    public AdRequest setDownY(double downY) {
        this.downY = downY;
        return this;
    }

    /** The token the ad's report carries for this click. */
    public String reportToken;

    public AdRequest setReportToken(String reportToken) {
        this.reportToken = reportToken;
        return this;
    }

    public int direction;

    public AdRequest setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public double price;

    public AdRequest setPrice(double price) {
        this.price = price;
        return this;
    }

    public String reportTag;

    public AdRequest setReportTag(String reportTag) {
        this.reportTag = reportTag;
        return this;
    }

    public double distance;

    public AdRequest setDistance(double distance) {
        this.distance = distance;
        return this;
    }

    public String adId;
    public String adType;
    public int requestIndex;
    public int position;
    /**
     * Doubles, unlike rawX/rawY, so positions stored here keep their fractions.
     */
    public double rawTouchX;
    public double rawTouchY;
    public String extraInfo;
    public long clickDelay;
    public int videoLeft;
    public int playedPosition;
    public int videoHeight;
    public int videoWidth;
    public String slotId;

    public AdRequest setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public AdRequest setAdType(String adType) {
        this.adType = adType;
        return this;
    }

    public AdRequest setRequestIndex(int requestIndex) {
        this.requestIndex = requestIndex;
        return this;
    }

    public AdRequest setPosition(int position) {
        this.position = position;
        return this;
    }

    public AdRequest setRawTouchX(double rawTouchX) {
        this.rawTouchX = rawTouchX;
        return this;
    }

    public AdRequest setRawTouchY(double rawTouchY) {
        this.rawTouchY = rawTouchY;
        return this;
    }

    public AdRequest setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public AdRequest setVideoLeft(int videoLeft) {
        this.videoLeft = videoLeft;
        return this;
    }

    public AdRequest setPlayedPosition(int playedPosition) {
        this.playedPosition = playedPosition;
        return this;
    }

    public AdRequest setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
        return this;
    }

    public AdRequest setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
        return this;
    }

    public AdRequest setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    // The touch record and component info of a click, and the click-area rule it matched
    // (filled by ViewPropertyUtil.buildClickInfo / applyClickAreas).
    public int frequencyLimit;
    /**
     * These arrays stay null until filled; assignment stores the reference, not a copy, so one
     * array given to two reports is shared by both.
     */
    public JSONArray adComponentInfos;
    public JSONArray closeComponentInfos;
    public JSONArray btnComponentInfos;
    public long downTime;
    public double upX;
    public double upY;
    public long upTime;
    public String clickPath;
    public int touchEnded;
    public int valid;
    public long clickDuration;
    public double clickDistance;
    public String closeArea;
    /**
     * Created with the object, so callers can add to it without a null check; as a public field it
     * can still be replaced or set to null later.
     */
    public List<String> closeAreaList = new ArrayList<>();
    public Rect globalRect;
    public int positionType;
    public AdRule matchedRule;
    public long showDuration;
    public boolean checkOcclusion;
}
