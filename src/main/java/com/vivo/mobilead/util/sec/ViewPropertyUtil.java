/*
 * Inspects the on-screen state of a clicked ad view and of its ancestors, packs it into JSON or
 * into an AdRequest, and classifies where the click landed. The small helpers walk up the parent
 * chain to combine visibility, alpha, width, height and scale, and they report -1 (or GONE, or an
 * empty string) when the view is null or the walk fails. buildClickInfo copies touch data and
 * component info into an AdRequest and then calls applyClickAreas. That method tests the gathered
 * values against the slot's configured thresholds and rectangles, collects every matching AdRule,
 * and stores the one with the largest interval on the request.
 */
package com.vivo.mobilead.util.sec;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.vivo.ad.dialog2.AnimationAdView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdConfig3;
import com.vivo.ad.model.AdConfig4;
import com.vivo.ad.model.AdRule;
import com.vivo.ad.model.AdStrategy;
import com.vivo.ad.model.ClickArea;
import com.vivo.ad.model.ClickAreaConfig;
import com.vivo.ad.model.MaterialInfo;
import com.vivo.ad.widget.overlay.OverlayView;
import com.vivo.mobilead.config.ExemptClickLayout;
import com.vivo.mobilead.config.ExemptClickView;
import com.vivo.mobilead.listener.ClickInfoHolder;
import com.vivo.mobilead.listener.ComponentInfoView;
import com.vivo.mobilead.listener.MultiCloseInfoView;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.smallcard.SmallCardOverlay;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.ProcessUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewPropertyUtil {
    /**
     * Returns alpha as a truncated percentage, for example 0.5 gives 50 and 0.999 gives 99; -1
     * means the view itself is not VISIBLE, and ancestors are not checked.
     */
    public static int getVisibleAlpha(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) return -1;
        return (int)(100 * view.getAlpha());
    }

    /**
     * Walks up through ViewGroup parents and returns the first visibility that is not VISIBLE. For
     * example, with the view VISIBLE, its parent INVISIBLE and the grandparent GONE, the result is
     * INVISIBLE. It returns VISIBLE only if the whole chain is visible, and GONE for a null view.
     */
    public static int getEffectiveVisibility(View view) {
        if (view == null) return View.GONE;
        int visibility = view.getVisibility();
        if (visibility != View.VISIBLE) return visibility;
        while(view.getParent() instanceof ViewGroup) {
            view = (ViewGroup) view.getParent();
            if (view.getVisibility() != View.VISIBLE) return view.getVisibility();
        }
        return visibility;
    }

    // Lowest alpha along the view and its ancestors, in percent.
    public static int getEffectiveAlpha(View view) {
        if (view == null) return -1;
        try {
            // The minimum is taken, not the product: a view at 0.8 under a parent at 0.5 gives 50.
            // Unlike the width and height helpers, this one does not require the view to be
            // VISIBLE.
            float alpha = view.getAlpha();

            while (view.getParent() instanceof ViewGroup) {
                view = (ViewGroup) view.getParent();
                if (view.getAlpha() < alpha) alpha = view.getAlpha();
            }
            return (int) (alpha * 100);
        } catch(Exception e) {}

        return -1;
    }

    /**
     * The result is the smallest width found along the chain. A 300 px view in a 200 px parent
     * inside a 1080 px root gives 200. It is -1 if the view is null, not VISIBLE, or the walk
     * throws.
     */
    public static int getEffectiveWidth(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) return -1;
        try {
            int width = view.getWidth();
            while(view.getParent() instanceof ViewGroup) {
                view = (ViewGroup) view.getParent();
                width = Math.min(width, view.getWidth());
            }
            return width;
        } catch(Throwable e) {
            VOpenLog.e(StringDecoder.decryptString(new byte[] {}, 86), StringDecryptor.decryptString(new byte[] {}, 245) + e.getMessage());
        }

        return -1;
    }

    /**
     * Same walk as getEffectiveWidth, using heights; the smallest height along the chain wins.
     */
    public static int getEffectiveHeight(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) return -1;
        try {
            int height = view.getHeight();
            while(view.getParent() instanceof ViewGroup) {
                view = (ViewGroup) view.getParent();
                height = Math.min(height, view.getHeight());
            }
            return height;
        } catch(Throwable e) {
            VOpenLog.e(StringDecoder.decryptString(new byte[] {}, 23), StringDecoder.decryptString(new byte[] {}, 83) + e.getMessage());
        }

        return -1;
    }

    /**
     * Collects the screen rect, effective visibility, effective alpha, overlapping later siblings
     * and the ancestor scale path under fixed keys. Any exception while building the JSON makes
     * the whole result null rather than partial. If getOverlappingSiblings returns null,
     * JSONObject.put with a null value leaves that key out.
     */
    public static JSONObject buildViewInfoJson(View triggerView) {
        if (triggerView == null) return null;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decryptString(new byte[] {}, 25), ViewPropertyUtil.getScreenRectString(triggerView));
            jsonObject.put(StringDecoder.decryptString(new byte[] {}, 168), ProcessUtils.formatVisibility(ViewPropertyUtil.getEffectiveVisibility(triggerView)));
            jsonObject.put(StringDecryptor.decryptString(new byte[] {}, 191), ViewPropertyUtil.getEffectiveAlpha(triggerView));
            JSONArray siblingArray = getOverlappingSiblings(triggerView);

            jsonObject.put(StringDecryptor.decryptString(new byte[] {}, 87), siblingArray);
            jsonObject.put(StringDecoder.decryptString(new byte[] {}, 128), getViewPathString(triggerView));
        } catch (Exception e) {
            return null;
        }

        return jsonObject;
    }

    /**
     * Defaults to true whenever config or request data is missing, when frequencyLimit is -1, or
     * when the sensor flag is on. Otherwise it is true only if the cap is strictly below the
     * limit. A cap of 3 with a limit of 5 passes; a cap of 5 with a limit of 5 does not.
     */
    public static boolean checkAdValid(AdConfig config, AdRequest adRequest) {
        if (config == null || adRequest == null) return true;
        if (adRequest.frequencyLimit == -1) return true;

        AdConfig2 config2 = config.getSlotConfig();
        if (config2 == null) return true;
        if (config2.isSensorEnable()) return true;
        int frequencyCap = config2.getFrequencyCap();
        return frequencyCap < adRequest.frequencyLimit;
    }

    /**
     * Only a ComponentInfoView yields a request; any other view gives null. Each single info
     * object is wrapped in a one-element JSONArray, and btnComponentInfos is copied as returned,
     * even if that is null.
     */
    public static AdRequest createAdInfo(View adView) {
        if (!(adView instanceof ComponentInfoView)) return null;
        AdRequest adRequest = new AdRequest();
        ComponentInfoView componentInfoView = (ComponentInfoView) adView;
        JSONObject adCompntInfo = componentInfoView.getAdCompntInfo();
        if (adCompntInfo != null) {
            adRequest.adComponentInfos = new JSONArray().put(adCompntInfo);
        }

        JSONObject closeCompntInfo = componentInfoView.getCloseCompntInfo();
        if (closeCompntInfo != null) {
            adRequest.closeComponentInfos = new JSONArray().put(closeCompntInfo);
        }

        adRequest.btnComponentInfos = componentInfoView.getBtnCompntInfos();

        return adRequest;
    }

    /**
     * Fills in a request, or a new one when none is passed, from three sources in order: touch
     * data, the trigger view's component info, and its global visible rect. It then runs
     * applyClickAreas, so the click coordinates, closeArea and closeAreaList must be set before
     * that call.
     */
    public static AdRequest buildClickInfo(AdConfig config, AdRequest adRequest,
                                           View adView, View triggerView) {
        if (adRequest == null) {
            adRequest = new AdRequest();
        }

        ViewClickInfo clickInfo = null;
        // Touch data is taken from adView when it holds click info; triggerView is used only when
        // adView does not. If neither holds it, the touch fields keep whatever values the request
        // already had.
        if (adView instanceof ClickInfoHolder) {
            ClickInfoHolder clickInfoHolder = (ClickInfoHolder) adView;
            clickInfo = clickInfoHolder.getClickInfo();
        } else if (triggerView instanceof ClickInfoHolder) {
            ClickInfoHolder clickInfoHolder = (ClickInfoHolder) triggerView;
            if (clickInfoHolder != null) {
                clickInfo = clickInfoHolder.getClickInfo();
            }
        }

        if (clickInfo != null) {
            adRequest.downX = clickInfo.getDownX();
            adRequest.downY = clickInfo.getDownY();
            adRequest.downTime = clickInfo.getDownTime();
            adRequest.upX = clickInfo.getUpX();
            adRequest.upY = clickInfo.getUpY();
            adRequest.upTime = clickInfo.getUpTime();
            adRequest.clickPath = clickInfo.getClickPath();
            adRequest.touchEnded = clickInfo.isTouchEnded() ? 1 : 0;
            adRequest.valid = clickInfo.isValid() ? 1 : 0;
            adRequest.clickDuration = clickInfo.getClickDuration();
            adRequest.clickDistance = clickInfo.getClickDistance();
        }

        if (triggerView instanceof ComponentInfoView) {
            ComponentInfoView componentInfoView = (ComponentInfoView) triggerView;
            JSONObject adCompntInfo = componentInfoView.getAdCompntInfo();
            if (adCompntInfo != null) {
                adRequest.adComponentInfos = new JSONArray().put(adCompntInfo);
            }

            JSONObject closeCompntInfo = componentInfoView.getCloseCompntInfo();
            if (closeCompntInfo != null) {
                try {
                    // The close area string is read under a fixed key. If the key is missing,
                    // closeArea stays unchanged, but the info object is still stored in
                    // closeComponentInfos.
                    adRequest.closeArea = closeCompntInfo.getString(StringDecoder.decryptString(new byte[] {}, 216));
                } catch (Throwable ignore) {}
                adRequest.closeComponentInfos = new JSONArray().put(closeCompntInfo);
            }

            // For views that expose several close components, each area string is appended to
            // closeAreaList, and each object is appended after any single close info already
            // stored. An exception partway through keeps the entries that were added before it.
            if (triggerView instanceof MultiCloseInfoView) {
                try {
                    JSONArray closeCompntInfos = ((MultiCloseInfoView)triggerView).getCloseCompntInfos();
                    if (closeCompntInfos != null && closeCompntInfos.length() > 0) {
                        for (int i = 0; i < closeCompntInfos.length(); i++) {
                            JSONObject closeInfo = closeCompntInfos.getJSONObject(i);

                            if (closeInfo != null) {
                                String area = closeInfo.getString(StringDecoder.decryptString(new byte[] {}, 109));
                                adRequest.closeAreaList.add(area);

                                if (adRequest.closeComponentInfos == null) {
                                    adRequest.closeComponentInfos = new JSONArray();
                                }
                                adRequest.closeComponentInfos.put(closeInfo);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            adRequest.btnComponentInfos = componentInfoView.getBtnCompntInfos();
        }

        // globalRect is later used by putPointMatch to look up point-based click areas for this
        // region.
        if (triggerView != null) {
            Rect rect = new Rect();
            triggerView.getGlobalVisibleRect(rect);
            adRequest.globalRect = rect;
        }

        // The rule checks measure adView's alpha, size, scale and occluders, while the click point
        // and close areas came from triggerView.
        applyClickAreas(config, adView, adRequest);

        return adRequest;
    }

    /**
     * Builds a set of candidate rules keyed by the condition that matched, then picks one. A
     * configured global rule overrides everything and sets positionType to -1. Otherwise each
     * check looks up the rule whose getMaxShowCount equals the condition's key: 4, 8, 7, 6, 9, 11,
     * 10, 12, 1 and 13. Views of the exempt types are left untouched.
     */
    public static void applyClickAreas(AdConfig config, View triggerView, AdRequest adRequest) {
        if (config == null || triggerView == null || adRequest == null) return;
        if (triggerView instanceof ExemptClickView
                || triggerView instanceof ExemptClickLayout) {
            return;
        }

        // These helpers return -1 on failure, and -1 is at or below any non-negative threshold, so
        // a failed measurement can satisfy the "<=" checks below.
        int alpha = ViewPropertyUtil.getEffectiveAlpha(triggerView);
        int width = ViewPropertyUtil.getEffectiveWidth(triggerView);
        int height = ViewPropertyUtil.getEffectiveHeight(triggerView);
        double scaleX = getTotalScaleX(triggerView);
        double scaleY = getTotalScaleY(triggerView);

        AdConfig2 config2 = config.getSlotConfig();
        if (config2 == null) return;

        MaterialInfo materialInfo = config2.getRewardConfig();
        if (materialInfo == null) return;

        AdConfig4 adConfig4 = materialInfo.getImageInfo();
        if (adConfig4 == null) return;

        AdRule globalRule = adConfig4.getGlobalRule();
        if (globalRule != null) {
            adRequest.positionType = -1;
            adRequest.matchedRule = globalRule;

            return;
        }

        AdConfig3 adConfig3 = materialInfo.getVideoInfo();

        List<AdRule> rules = adConfig4.getRules();
        if (rules == null || rules.isEmpty()) return;
        if (adConfig3 == null) return;

        // Rules are indexed by show count; if two rules share a count, the later one in the list
        // replaces the earlier.
        Map<Integer, AdRule> ruleMap = new HashMap<>();
        for (AdRule rule : rules) {
            ruleMap.put(rule.getMaxShowCount(), rule);
        }

        // Rules with the larger interval come first.
        TreeMap<AdRule, Integer> resultMap = new TreeMap<>(new Comparator<AdRule>() {
            @Override
            public int compare(AdRule o1, AdRule o2) {
                // Because the comparator returns 0 for equal intervals, TreeMap treats two
                // different rules with the same interval as one key. A later put only replaces the
                // value and keeps the rule inserted first.
                if (o1 == null || o2 == null) {
                    return 0;
                }

                Integer firstInterval = o1.getIntervalSeconds();

                return Integer.valueOf(o2.getIntervalSeconds()).
                        compareTo(firstInterval);
            }
        });

        // Each block below adds at most one rule. Adding the same rule again, as with key 7 for
        // width and height or key 6 for both scales, just overwrites its entry.
        if (adRequest.showDuration <= adConfig3.getStartTime()) {
            AdRule startRule = ruleMap.get(4);
            if (startRule != null) {
                resultMap.put(startRule, 4);
            }
        }

        if (alpha <= adConfig3.getEndTime()) {
            AdRule endRule = ruleMap.get(8);
            if (endRule != null) {
                resultMap.put(endRule, 8);
            }
        }

        // Width matches key 7 when it is at or below the getExpireTime bound or at or above the
        // getDelay bound, that is, outside that band. The same pattern applies to height and to
        // both scales.
        if (width <= adConfig3.getExpireTime()
                || width >= adConfig3.getDelay()) {
            AdRule widthRule = ruleMap.get(7);
            if (widthRule != null) {
                resultMap.put(widthRule, 7);
            }
        }

        if (height <= adConfig3.getTimeout()
                || height >= adConfig3.getInterval()) {
            AdRule heightRule = ruleMap.get(7);
            if (heightRule != null) {
                resultMap.put(heightRule, 7);
            }
        }

        if (scaleX <= adConfig3.getRatioY()
                || scaleX >= adConfig3.getRatioX()) {
            AdRule innerRule = ruleMap.get(6);
            if (innerRule != null) {
                resultMap.put(innerRule, 6);
            }
        }

        if (scaleY <= adConfig3.getHeightRatio()
                || scaleY >= adConfig3.getWidthRatio()) {
            AdRule outerRule = ruleMap.get(6);
            if (outerRule != null) {
                resultMap.put(outerRule, 6);
            }
        }

        // The loop runs once, and break is used to skip the occlusion-based rules 9, 11 and 10
        // when occlusion checking is off or no occluding rects were found.
        do {
            if (!adRequest.checkOcclusion) {
                break;
            }

            List<Rect> visibleRects = ViewPropertyUtil.getOccludingRects(triggerView);
            if (visibleRects == null || visibleRects.isEmpty()) {
                break;
            }

            AdRule occlusionRule = ruleMap.get(9);

            if (occlusionRule != null) {
                for (Rect rect : visibleRects) {
                    if (rect != null && rect.contains((int)adRequest.upX, (int)adRequest.upY)) {
                        resultMap.put(occlusionRule, 9);
                        break;
                    }
                }
            }

            // Rule 11 depends only on getLayout() being 1, not on the click point. It still
            // requires at least one occluder to have been found above.
            AdRule epilepsyRule = ruleMap.get(11);
            if (adConfig3.getLayout() == 1 && epilepsyRule != null) {
                resultMap.put(epilepsyRule, 11);
            }

            AdRule squareRule = ruleMap.get(10);
            if (squareRule != null && adConfig3.getStyle() > 0) {
                // The click is widened into a square of half-side getStyle(). An up point of (100,
                // 200) with style 10 gives (90, 190, 110, 210), and rule 10 matches if that square
                // intersects any occluder.
                Rect clickRect = new Rect();
                clickRect.left = (int)adRequest.upX - adConfig3.getStyle();
                clickRect.top = (int)adRequest.upY - adConfig3.getStyle();
                clickRect.right = (int)adRequest.upX + adConfig3.getStyle();
                clickRect.bottom = (int)adRequest.upY + adConfig3.getStyle();

                for (Rect rect : visibleRects) {
                    if (rect != null) {
                        boolean isIntersect = Rect.intersects(rect, clickRect);
                        if (isIntersect) {
                            resultMap.put(squareRule, 10);
                        }
                    }
                }
            }
        } while(false);

        // Point-area matching uses the trigger's global rect to select configured areas, and it
        // does nothing if any of its inputs is null.
        putPointMatch(adConfig3.getCloseConfig(), adRequest.globalRect, resultMap, (int)adRequest.upX, (int)adRequest.upY, ruleMap.get(12));

        {
            Rect rect = null;
            if (adRequest.closeArea != null) {
                rect = new Rect();
                try {
                    // The string is split into left, top, right and bottom. A non-numeric part or
                    // fewer than four parts drops the rect, and rules 1 and 13 are then skipped
                    // for the single close area.
                    String[] areas = adRequest.closeArea.split(StringDecryptor.decryptString(new byte[] {}, 42));
                    rect.left = Integer.parseInt(areas[0]);
                    rect.top = Integer.parseInt(areas[1]);
                    rect.right = Integer.parseInt(areas[2]);
                    rect.bottom = Integer.parseInt(areas[3]);
                } catch (Throwable ignore) {
                    rect = null;
                }
            }

            {
                if (rect != null) {
                    AdRule outCloseRule = ruleMap.get(1);
                    if (outCloseRule != null) {
                        if (rect.contains((int)adRequest.upX, (int)adRequest.upY)) {
                            resultMap.put(outCloseRule, 1);
                        }
                    }

                    AdRule insideCloseRule = ruleMap.get(13);
                    // Rule 1 matches a click inside the close rect. Rule 13 matches a click
                    // outside it but inside the rect grown by getShowType() on every side. A close
                    // rect of (900, 100, 960, 160) with range 20 grows to (880, 80, 980, 180), so
                    // a click at (970, 120) gives 13.
                    int range = adConfig3.getShowType();
                    if (insideCloseRule != null && range > 0) {
                        Rect confirmRect = new Rect();
                        confirmRect.left = rect.left - range;
                        confirmRect.top = rect.top - range;
                        confirmRect.right = rect.right + range;
                        confirmRect.bottom = rect.bottom + range;

                        if (!rect.contains((int)adRequest.upX, (int)adRequest.upY)) {
                            if (confirmRect.contains((int)adRequest.upX, (int)adRequest.upY)) {
                                resultMap.put(insideCloseRule, 13);
                            }
                        }
                    }
                }
            }
        }

        // The same close-rect tests are repeated for each area in closeAreaList, so a hit on any
        // one of them adds rule 1 or 13.
        if (adRequest.closeAreaList != null && !adRequest.closeAreaList.isEmpty()) {
            List<Rect> rects = new ArrayList<>();

            try {
                // One bad entry aborts parsing of the remaining entries, but the rects parsed
                // before it are still tested. Empty strings are skipped.
                for (int i = 0; i < adRequest.closeAreaList.size(); i++) {
                    String areaStr = adRequest.closeAreaList.get(i);
                    if (!TextUtils.isEmpty(areaStr)) {
                        String[] areas = areaStr.split(StringDecryptor.decryptString(new byte[] {}, 186));
                        Rect rect = new Rect();
                        rect.left = Integer.parseInt(areas[0]);
                        rect.top = Integer.parseInt(areas[1]);
                        rect.right = Integer.parseInt(areas[2]);
                        rect.bottom = Integer.parseInt(areas[3]);
                        rects.add(rect);
                    }
                }
            } catch (Throwable ignored) {
            }

            if (!rects.isEmpty()) {
                AdRule outCloseRule = ruleMap.get(1);
                AdRule insideCloseRule = ruleMap.get(13);
                int rangCloseArea = adConfig3.getShowType();
                for (int i = 0; i < rects.size(); i++) {
                    Rect closeRect = rects.get(i);
                    if (outCloseRule != null) {
                        if (closeRect.contains((int)adRequest.upX, (int)adRequest.upY)) {
                            resultMap.put(outCloseRule, 1);
                        }
                    }

                    if (insideCloseRule != null && rangCloseArea > 0) {
                        Rect confirmRect = new Rect();
                        confirmRect.left = closeRect.left - rangCloseArea;
                        confirmRect.top = closeRect.top - rangCloseArea;
                        confirmRect.right = closeRect.right + rangCloseArea;
                        confirmRect.bottom = closeRect.bottom + rangCloseArea;

                        if (!closeRect.contains((int)adRequest.upX, (int)adRequest.upY)) {
                            if (confirmRect.contains((int)adRequest.upX, (int)adRequest.upY)) {
                                resultMap.put(insideCloseRule, 13);
                            }
                        }
                    }
                }
            }
        }

        // With the comparator ordering by descending interval, firstKey is the matched rule with
        // the largest interval. Its show count becomes positionType; when nothing matched,
        // positionType and matchedRule stay as they were.
        if (!resultMap.isEmpty()) {
            AdRule firstRule = resultMap.firstKey();
            if (firstRule != null) {
                adRequest.positionType = firstRule.getMaxShowCount();
                adRequest.matchedRule = firstRule;
            }
        }
    }

    /**
     * Asks the strategy for the area configs covering the given rect, then scans their areas. The
     * first area that contains the point records rule 12 and stops the search.
     */
    private static void putPointMatch(AdStrategy config, Rect rect, TreeMap<AdRule, Integer> resultMap, int x, int y, AdRule pointRule) {
        if (config == null) return;
        if (rect == null) return;
        if (resultMap == null) return;
        if (pointRule == null) return;

        List<ClickAreaConfig> areaResults = config.getItemsForRange(rect.left, rect.top, rect.right, rect.bottom);

        if (areaResults == null || areaResults.isEmpty()) return;

        for (ClickAreaConfig areaConfig : areaResults) {
            if (areaConfig == null) continue;

            List<ClickArea> areas = areaConfig.getAreas();
            if (areas == null || areas.isEmpty()) continue;

            for (ClickArea area : areas) {
                if (area == null) continue;
                if (area.contains(x, y)) {
                    resultMap.put(pointRule, 12);
                    return;
                }
            }
        }
    }

    /**
     * Multiplies the clamped X scales of the view and all ancestors, then clamps the product
     * again. A view at 0.5 under a parent at 2.0 gives 1.0. A zero or negative scale anywhere
     * makes the result 0, and -1 means a null view or a failed walk.
     */
    public static double getTotalScaleX(View view) {
        if (view == null) return -1;
        try {
            double scaleX = clampScale(view.getScaleX());
            while(view.getParent() instanceof ViewGroup) {
                view = (ViewGroup) view.getParent();
                scaleX = scaleX * clampScale(view.getScaleX());
            }
            return clampScale(scaleX);
        } catch(Throwable e) {
            VOpenLog.e(StringDecryptor.decryptString(new byte[] {}, 113), StringDecryptor.decryptString(new byte[] {}, 192) + e.getMessage());
        }
        return -1;
    }

    /**
     * Same as getTotalScaleX, using the Y scale.
     */
    public static double getTotalScaleY(View view) {
        if (view == null) return -1;
        try {
            double scaleY = clampScale(view.getScaleY());
            while(view.getParent() instanceof ViewGroup) {
                view = (ViewGroup) view.getParent();
                scaleY = scaleY * clampScale(view.getScaleY());
            }
            return clampScale(scaleY);
        } catch(Throwable e) {
            VOpenLog.e(StringDecryptor.decryptString(new byte[] {}, 27), StringDecoder.decryptString(new byte[] {}, 118) + e.getMessage());
        }
        return -1;
    }

    // Later siblings of the view and of its ancestors that overlap it on screen.
    public static JSONArray getOverlappingSiblings(View targetView) {
        // Returns null if the view is not VISIBLE, has no visible global rect, or any ancestor is
        // not VISIBLE. In the default drawing order, later children are drawn over earlier ones,
        // which is why only children after the current one are tested.
        if (targetView == null || targetView.getVisibility() != View.VISIBLE) return null;
        Rect tempRect = new Rect();
        boolean hasGlobalRect = targetView.getGlobalVisibleRect(tempRect);
        if (!hasGlobalRect) return null;

        Rect rectSelf = new Rect();
        targetView.getGlobalVisibleRect(rectSelf);
        JSONArray jsonArray = new JSONArray();
        while(targetView.getParent() instanceof ViewGroup) {
            android.view.ViewGroup parentView = (android.view.ViewGroup)targetView.getParent();

            if (parentView.getVisibility() != View.VISIBLE) {
                return null;
            }

            // If the child is not found, indexOfChild returns the child count, so the loop below
            // tests nothing at that level.
            int index = indexOfChild(targetView,parentView);
            for(int i = index+1;i < parentView.getChildCount(); i++) {
                View testView = parentView.getChildAt(i);
                Rect rect = new Rect();
                testView.getGlobalVisibleRect(rect);
                if (Rect.intersects(rectSelf, rect)) {
                    JSONObject rectJson = getViewRectJson(testView);
                    if (rectJson != null) {
                        jsonArray.put(rectJson);
                    }
                }
            }

            targetView = parentView;
        }

        return jsonArray;
    }

    /**
     * Linear scan by identity; it returns getChildCount() when the child is absent.
     */
    private static int indexOfChild(View child, ViewGroup parent) {
        int index = 0;

        for(; index < parent.getChildCount() && parent.getChildAt(index) != child; ++index) {
            ;
        }

        return index;
    }

    /**
     * Collects the global visible rects of later siblings, at every level up the tree, that
     * intersect the target's visible rect. It returns null under the same conditions as
     * getOverlappingSiblings, and an empty list when none overlap.
     */
    public static List<Rect> getOccludingRects(View targetView) {
        if (targetView == null || targetView.getVisibility() != View.VISIBLE) return null;

        Rect tempRect = new Rect();
        boolean hasGlobalRect = targetView.getGlobalVisibleRect(tempRect);
        if (!hasGlobalRect) return null;

        List<Rect> results = new ArrayList<>();

        while(targetView.getParent() instanceof ViewGroup) {
            android.view.ViewGroup parentView = (android.view.ViewGroup)targetView.getParent();

            if (parentView.getVisibility() != View.VISIBLE) {
                return null;
            }

            int index = indexOfChild(targetView,parentView);
            for(int i = index+1;i < parentView.getChildCount(); i++) {
                View testView = parentView.getChildAt(i);
                // Siblings of these four types are never counted as occluders.
                if (testView instanceof NativeVideoView
                        || testView instanceof AnimationAdView
                        || testView instanceof OverlayView
                        || testView instanceof SmallCardOverlay) {
                    continue;
                }

                Rect rect = new Rect();
                testView.getGlobalVisibleRect(rect);
                if (Rect.intersects(rect, tempRect)) {
                    results.add(rect);
                }
            }

            targetView = parentView;
        }

        return results;
    }

    /**
     * Uses the view's top-left on screen plus its layout width and height, so scale transforms are
     * not reflected. The rect string is keyed by the view's simple class name, which means two
     * views of one class would collide only within the same object, not across the array.
     */
    private static JSONObject getViewRectJson(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int startX = location[0];
        int startY = location[1];
        int width = view.getWidth();
        int height = view.getHeight();

        String rect = startX + StringDecryptor.decryptString(new byte[] {}, 60) + startY + StringDecryptor.decryptString(new byte[] {}, 32)
                + (startX + width)
                + StringDecryptor.decryptString(new byte[] {}, 226) + (startY + height);

        try {
            JSONObject object = new JSONObject();
            object.put(view.getClass().getSimpleName(), rect);
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    // Scale strings of the view and up to seven ancestors.
    public static String getViewPathString(View view) {
        if (view == null) return "";
        int drop = 1;
        StringBuilder builder = new StringBuilder();

        while(true) {
            builder.append(getScaleString(view));
            ViewParent parent = view.getParent();

            if (parent instanceof ViewGroup) {
                view = (android.view.ViewGroup)parent;

                // The separator is written only before an ancestor that will be appended, so the
                // string never ends with one, and a view with no ViewGroup parent gives a single
                // scale string.
                if (drop < 8) {
                    builder.append(StringDecoder.decryptString(new byte[] {}, 68));
                } else {
                    break;
                }
                drop++;
            } else {
                break;
            }
        }
        return builder.toString();
    }

    /**
     * Produces left, top, right and bottom in screen pixels from getLocationOnScreen and the
     * unscaled size. It returns an empty string for a null or non-VISIBLE view.
     */
    public static String getScreenRectString(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) return "";

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int startX = location[0];
        int startY = location[1];
        int width = view.getWidth();
        int height = view.getHeight();

        return startX + StringDecoder.decryptString(new byte[] {}, 149) + startY + StringDecryptor.decryptString(new byte[] {}, 71)
                + (startX + width)
                + StringDecoder.decryptString(new byte[] {}, 218) + (startY + height);
    }

    /**
     * Wraps the clamped X and Y scales of this one view with fixed delimiters; ancestors are not
     * included.
     */
    public static String getScaleString(View view) {
        if (view == null) return "";
        return StringDecoder.decryptString(new byte[] {}, 87) + clampScale(view.getScaleX()) + StringDecoder.decryptString(new byte[] {}, 46)
                + clampScale(view.getScaleY()) + StringDecryptor.decryptString(new byte[] {}, 200);
    }

    /**
     * Maps any value of zero or less to 0, keeps positive values within 1E-4 to 10000, and passes
     * others through. For example, -1 gives 0, 0.00005 gives 1E-4, and 20000 gives 10000.
     */
    public static double clampScale(double value) {
        if (value <= 0) return 0;

        if (value <= 0.0001) return 1E-4;

        if (value >= 10000) return 10000;

        return value;
    }
}
