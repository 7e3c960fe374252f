/*
 * Turns one JSON object describing an ad slot into a Serializable configuration holder, reading
 * each key through a string produced at runtime by ScreenUtils.decryptString or
 * StringDecoder2.decryptString, with a per-key fallback when the key gives no value. Nested
 * objects and arrays become helper objects, lists and maps, several of which stay null when their
 * JSON part is absent. The constructor also writes into shared singletons: the download cache
 * limits, the config timestamp in AdConfigManager and the stored title and description. After
 * construction the object is only read, through getters, some of which turn 0/1 flags into
 * booleans. applyCacheLimit pushes one parsed value into AdConfigManager, depending on the
 * caller's type code.
 */
package com.vivo.ad.model;

import crypto.ScreenUtils;
import crypto.StringDecoder2;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.cache.DownloadFileCache;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.ConfigStoreUtil;
import com.vivo.mobilead.util.JsonMapUtil;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告位配置信息
 */
public class AdConfig2 implements Serializable {
    private int renderType;
    private int useAppCache;
    private int loadTimeout;
    private int pagesCount;
    private String title;
    private String desc;
    private int skipShow;
    private int autoLoad;
    private int dataVersion;
    private int interstitialSwitch = 0;
    private int bannerCount;
    private int enabled;
    private String iconUrl;
    private int showDialog;
    private int splashSwitch = 0;
    private int memoryCacheCap;
    private List<VersionedSizeConfig> sceneList;
    private int cacheCount;
    private int loadCount;
    private int rewardSwitch = 0;
    private int cacheTimes;
    private int exposureLimit;
    private int skipFlag;
    private List<AdTextInfo> creativeList;
    private int callbackDelay;
    private int downloadStrategy;
    private AdSlotStyle splashConfig;
    private int actionType;
    private String landingUrl;
    /**
     * Keyed by the ad type read from each entry; only created when the source array has at least
     * one element, otherwise null.
     */
    private HashMap<Integer, AdSlotStyle> configMap;
    private int defaultType;
    private int refreshInterval;
    private int timeoutMillis;
    private DimensionConfig extendConfig;
    private int openAppFlag;
    /**
     * Parsed from a JSON string by JsonMapUtil.toMap; stays null when that string is missing or
     * empty, which getExtraParams handles.
     */
    private Map<String, Object> extraParams;
    private int loadRetryMs;
    private ButtonConfig reportConfig;
    private ActionInfo pageSettings;
    private int displayMode;
    /**
     * Boxed so that null can mean the key was null or absent in the JSON, rather than a real id.
     */
    private Integer templateId;
    private int sequence;
    private int memoryCacheSize;
    private int clickArea;
    private int priority;
    private int minInterval;
    private int requestTimeout;
    private int timeWindow;
    private PlaybackConfig nativeConfig;
    private int loopCount;
    private int openType;
    private List<LabelRange> bidderList;
    private int pollInterval;
    private DisplayConfig videoConfig;
    private String posId;
    private int sourceType;
    /**
     * Set to an empty HashMap at the end of parsing when no usable string was found, so it is
     * never null once the constructor finishes.
     */
    private Map<String, Object> localParams;
    private int preloadFlag;
    private int bidMode;
    private int fileCacheSeconds;
    /**
     * Keyed by each AdLimit's startTime; null when the source array is missing, empty but non-null
     * when the array is empty.
     */
    private HashMap<Integer, AdLimit> templateMap;
    private int sensorEnable;
    private int hideFlag;
    private long expireTime;
    private int frequency;
    private int retryLimit;
    private int diskCacheCap;
    private int bannerTime;
    private int reportInterval;
    private int pageSize;
    private int dataEnable;
    private int coverMode;
    private int playCount;
    private int maxCount;
    private MaterialInfo rewardConfig;
    private int showCount;
    private int downloadMode;
    private AdContent registerParam;
    private int fallbackCount;
    private int clickCount;
    /**
     * Keyed by MaterialConfig.getMaterialType(); always created, so it is empty rather than null
     * when no materials are given.
     */
    private HashMap<Integer, MaterialConfig> subAdMap;
    private int maxAttempts;
    private int reportLevel;
    private int cacheTtl;
    /**
     * Built in the constructor: one entry per parsable array element, or a single default entry
     * when the array is missing or empty.
     */
    private List<SlotConfig> configurations;
    private int bufferSize;
    private int templateCount;
    private int muteFlag;
    private int gapMillis;
    private int frequencyCap;
    private int autoPlay;
    private int frameCount;
    private int cacheLimit;
    private int maxConcurrentDownloads;
    private int extraFlag;

    /**
     * Parses json field by field in a fixed order. loadLevel chooses the default for defaultType
     * and decides whether registerParam is built, and includeRelationships only matters when
     * loadLevel is 4. Some reads depend on earlier ones: openType picks the keys and defaults for
     * loadTimeout and loadRetryMs, and title and desc must be parsed before they are saved.
     * Building an instance is not free of side effects, because it reconfigures DownloadFileCache
     * and AdConfigManager and stores values through ConfigStoreUtil.
     */
    public AdConfig2(JSONObject json, int loadLevel, boolean includeRelationships) {
        // In these reads the last argument is the value used when the key gives nothing. For
        // example, an absent key leaves enabled at 0, so isEnabled() is false, while cacheCount
        // falls back to 2.
        enabled = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 40), json, 0);
        sourceType = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 208), json, 0);
        preloadFlag = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 141), json, 0);
        displayMode = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 231), json, 0);
        cacheCount = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 164), json, 2);
        JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 105), json, 0);
        frequency = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 190), json, 0);
        // requestTimeout and retryLimit both fall back to 15, but each is read from its own key.
        requestTimeout = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 59), json, 15);
        retryLimit = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 206), json, 15);
        JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 145), json, 0);
        JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 88), json, 0);
        JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 198), json, 0);
        JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 64), json, 300000);
        JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 110), json, 0);
        JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 108), json, 0);
        JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 245), json, 0);
        pageSize = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 69), json, 1);
        loadCount = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 68), json, 80);
        minInterval = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 190), json, 5);
        cacheLimit = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 204), json, 0);
        autoPlay = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 147), json, 1);
        reportInterval = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 48), json, 180);
        timeoutMillis = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 154), json, 60);
        refreshInterval = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 118), json, 0);
        priority = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 163), json, 0);
        bidMode = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 142), json, 0);
        memoryCacheSize = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 110), json, 0);
        memoryCacheCap = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 88), json, 0);
        JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 192), json, 0);
        skipFlag = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 148), json, 0);
        // Each array element that is a JSON object becomes a SlotConfig. An element that throws
        // JSONException is skipped without logging, so a non-empty array whose elements all fail
        // leaves configurations empty rather than defaulted.
        JSONArray jsonArray = JsonParserUtil.getJSONArray(StringDecoder2.decryptString(new byte[]{}, 1), json);
        configurations = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            JSONObject slotJson;
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    slotJson = jsonArray.getJSONObject(i);
                    // optInt falls back to 10 and 6 for a missing or non-numeric value, and
                    // optString falls back to a decoded default name. So {} as an element yields
                    // SlotConfig(10, defaultName, 6).
                    int count = slotJson.optInt(ScreenUtils.decryptString(new byte[]{77, 69, 73, 114, 84, 67, 116,
                            79, 80, 70, 85, 55, 88, 66, 53, 55, 69, 51, 73, 69, 98, 81, 74, 119, 10}, 68), 10);
                    int slotSize = slotJson.optInt(StringDecoder2.decryptString(new byte[]{}, 205), 6);
                    String name = slotJson
                            .optString(StringDecoder2.decryptString(new byte[]{}, 60), ScreenUtils
                                    .decryptString(new byte[]{}, 202));
                    // Argument order is count, name, size, so slotSize goes third even though it
                    // is read second.
                    SlotConfig slotConfig = new SlotConfig(count, name, slotSize);
                    configurations.add(slotConfig);
                } catch (JSONException e) {
                }
            }
        } else {
            // Taken only when the array is missing or has length 0. It uses the same count 10 and
            // size 6 as the per-element fallbacks, with its own decoded name.
            configurations.add(new SlotConfig(10, ScreenUtils.decryptString(new byte[]{}, 104), 6));
        }
        // Default value depends on the ad type
        int width;
        // Traced cases: loadLevel 2 gives 383. loadLevel 9 gives 447. loadLevel 4 gives 447 with
        // includeRelationships true and 511 with it false. Any other level, for example 1, gives
        // 511.
        if (loadLevel == 2) {
            width = 383;
        } else if ((loadLevel != 4 || !includeRelationships) && loadLevel != 9) {
            width = 511;
        } else {
            width = 447;
        }
        openType = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 117), json, 0);
        // width is used only here, as the fallback when the key is absent; a value present in json
        // always wins.
        defaultType = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 2), json, width);
        // openType must be read first because it selects both the keys and the fallbacks: openType
        // 1 gives 15 and 10, and any other value, including the default 0, gives 30 and 12.
        if (openType == 1) {
            loadTimeout = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 226), json, 15);
            loadRetryMs = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 105), json, 10);
        } else {
            loadTimeout = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 200), json, 30);
            loadRetryMs = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 186), json, 12);
        }
        maxAttempts = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 204), json, 3);
        // No fallback is passed, so posId may be null when the key is absent.
        posId = JsonParserUtil.getString(StringDecoder2.decryptString(new byte[]{}, 58), json);
        // Read as a long with a fallback of 1800L.
        expireTime = JsonParserUtil.getLong(StringDecoder2.decryptString(new byte[]{}, 9), json, 1800L);
        showCount = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 101), json, 0);
        clickCount = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 74), json, 0);
        downloadMode = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 105), json, 0);
        callbackDelay = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 101), json, 0);
        exposureLimit = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 0), json, 0);
        JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 153), json, 200);
        dataVersion = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 238), json, 0);
        useAppCache = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 198), json, 1);
        showDialog = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 198), json, 0);
        reportLevel = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 149), json, 0);
        downloadStrategy = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 226), json, 1);
        fallbackCount = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 58), json, 0);
        maxCount = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 94), json, 0);
        clickArea = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 165), json, 5);
        // Optional nested object; pageSettings stays null when it is absent, so getPageSettings()
        // can return null.
        JSONObject pageSettingsJson =
                JsonParserUtil.getObject(ScreenUtils.decryptString(new byte[]{}, 229), json);
        if (pageSettingsJson != null) {
            pageSettings = new ActionInfo(pageSettingsJson);
        }
        // creativeList is only allocated, sized to the array, when the array has elements.
        // Otherwise it stays null, not empty.
        JSONArray creDataJSONArray =
                JsonParserUtil.getJSONArray(StringDecoder2.decryptString(new byte[]{}, 132), json);
        if (creDataJSONArray != null && creDataJSONArray.length() > 0) {
            creativeList = new ArrayList<>(creDataJSONArray.length());
            for (int i = 0; i < creDataJSONArray.length(); i++) {
                try {
                    JSONObject creItemJSONObject = creDataJSONArray.getJSONObject(i);
                    // Each failing element is logged through VADLog.e and skipped, so the list can
                    // end up shorter than the array.
                    if (creItemJSONObject != null) {
                        AdTextInfo adTextInfo = new AdTextInfo(creItemJSONObject);
                        creativeList.add(adTextInfo);
                    }
                } catch (JSONException e) {
                    VADLog.e(ScreenUtils.decryptString(new byte[]{}, 50), "", e);
                }
            }
        }
        sequence = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 172), json, 0);
        renderType = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 46), json, 0);
        JSONObject adSplashConfigJson =
                JsonParserUtil.getObject(ScreenUtils.decryptString(new byte[]{}, 87), json);
        if (adSplashConfigJson != null) {
            // Left null when the nested object is missing; getSplashConfig() passes that null
            // through.
            splashConfig = new AdSlotStyle(adSplashConfigJson);
        }
        JSONArray configsArrayJson =
                JsonParserUtil.getJSONArray(StringDecoder2.decryptString(new byte[]{}, 190), json);
        if (configsArrayJson != null && configsArrayJson.length() > 0) {
            configMap = new HashMap<>();
            for (int i = 0; i < configsArrayJson.length(); i++) {
                // optJSONObject returns null for elements that are not objects, so such elements
                // are skipped without an exception.
                JSONObject entryJson = configsArrayJson.optJSONObject(i);
                if (entryJson != null) {
                    // Read without a fallback and used as the map key. A later entry with the same
                    // adType replaces an earlier one, and an entry without its nested config
                    // object adds nothing.
                    int adType = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 107), entryJson);
                    JSONObject configJson = JsonParserUtil
                            .getObject(StringDecoder2.decryptString(new byte[]{}, 178), entryJson);
                    if (configJson != null) {
                        AdSlotStyle adSlotStyle = new AdSlotStyle(configJson);
                        configMap.put(adType, adSlotStyle);
                    }
                }
            }
        }
        dataEnable = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 45), json, 0);
        String extraParamJSONStr = JsonParserUtil.getString(ScreenUtils.decryptString(new byte[]{}, 204), json);
        // TextUtils.isEmpty treats both null and "" as empty, so either leaves extraParams null.
        if (!TextUtils.isEmpty(extraParamJSONStr)) {
            extraParams = JsonMapUtil.toMap(extraParamJSONStr, 10);
        }
        String localParamStr = JsonParserUtil.getString(StringDecoder2.decryptString(new byte[]{}, 146), json);
        if (!TextUtils.isEmpty(localParamStr)) {
            // Same conversion as extraParams, with the same second argument 10, but from a
            // different key.
            localParams = JsonMapUtil.toMap(localParamStr, 10);
        }
        // Applies both when the string was empty and when toMap produced null, so getLocalParams()
        // never returns null.
        if (localParams == null) {
            localParams = new HashMap<>();
        }
        // Pushed into the AdConfigManager singleton on every construction; an absent key writes
        // -1L.
        AdConfigManager.getInstance()
                .setConfigTimestamp(JsonParserUtil.getLong(StringDecoder2.decryptString(new byte[]{}, 148), json, -1L));
        cacheTimes = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 129), json, 0);
        autoLoad = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 240), json, 1);
        extraFlag = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 126), json, 0);
        bufferSize = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 78), json, 0);
        cacheTtl = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 220), json, 0);
        JSONObject videoSettingsJson =
                JsonParserUtil.getObject(StringDecoder2.decryptString(new byte[]{}, 238), json);
        if (videoSettingsJson != null) {
            videoConfig = new DisplayConfig(videoSettingsJson);
        }
        frameCount = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 147), json, 0);
        playCount = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 32), json, 0);
        muteFlag = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 172), json, 1);
        JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 45), json, -1);
        bannerTime = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 9), json, 6);
        skipShow = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 50), json, 0);
        maxConcurrentDownloads = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 212), json, 10);
        // The value read just above is handed at once to the shared DownloadFileCache, so every
        // new instance resets its limit; the fallback is 10.
        DownloadFileCache.getInstance().setMaxConcurrentDownloads(maxConcurrentDownloads);
        diskCacheCap = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 187), json, 3000);
        // Fallback 3000, passed to setMaxSizeKb.
        DownloadFileCache.getInstance().setMaxSizeKb(diskCacheCap);
        fileCacheSeconds = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 45), json, 4320);
        // Fallback 4320, passed to setExpireMinutes.
        DownloadFileCache.getInstance().setExpireMinutes(fileCacheSeconds);
        subAdMap = new HashMap<>();
        JSONArray materialArray =
                JsonParserUtil.getJSONArray(StringDecoder2.decryptString(new byte[]{}, 70), json);
        // No emptiness check is needed: an empty array just runs the loop zero times and leaves
        // subAdMap empty.
        if (materialArray != null) {
            int length = materialArray.length();
            for (int i1 = 0; i1 < length; i1++) {
                try {
                    JSONObject materialJson = materialArray.getJSONObject(i1);
                    if (materialJson != null) {
                        MaterialConfig materialConfig = new MaterialConfig(materialJson);
                        // Materials with the same type overwrite each other, so the last one in
                        // the array wins.
                        subAdMap.put(materialConfig.getMaterialType(), materialConfig);
                    }
                } catch (JSONException e) {
                }
            }
        }
        // title, desc and iconUrl have no fallback and may be null.
        title = JsonParserUtil.getString(ScreenUtils.decryptString(new byte[]{}, 253), json);
        desc = JsonParserUtil.getString(StringDecoder2.decryptString(new byte[]{}, 215), json);
        actionType = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 105), json, 0);
        iconUrl = JsonParserUtil.getString(ScreenUtils.decryptString(new byte[]{}, 215), json);
        JSONObject nativeSettingsJson =
                JsonParserUtil.getObject(ScreenUtils.decryptString(new byte[]{}, 220), json);
        if (nativeSettingsJson != null) {
            nativeConfig = new PlaybackConfig(nativeSettingsJson);
        }
        JSONObject reportSettingsJson =
                JsonParserUtil.getObject(StringDecoder2.decryptString(new byte[]{}, 72), json);
        if (reportSettingsJson != null) {
            reportConfig = new ButtonConfig(reportSettingsJson);
        }
        landingUrl = JsonParserUtil.getString(ScreenUtils.decryptString(new byte[]{}, 97), json);
        splashSwitch = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 167), json, 1);
        // Must run after title and desc are parsed, since it persists them through the context
        // held by GalbeTecHelper; nulls are passed on as they are.
        ConfigStoreUtil.save(GalbeTecHelper.from().getContext(), title, desc, null);
        rewardSwitch = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 123), json, 0);
        JSONArray templateJsonArray =
                JsonParserUtil.getJSONArray(StringDecoder2.decryptString(new byte[]{}, 58), json);
        // Unlike configMap, the map is created for any non-null array, even an empty one.
        if (templateJsonArray != null) {
            templateMap = new HashMap<>();
            for (int i2 = 0; i2 < templateJsonArray.length(); i2++) {
                try {
                    JSONObject item = templateJsonArray.getJSONObject(i2);
                    if (item != null) {
                        AdLimit limit = new AdLimit(item);
                        // Keyed by startTime, the key getTemplate(int) later looks up; duplicate
                        // start times keep the last entry, and failures are printed through
                        // VADLog.print.
                        templateMap.put(limit.startTime, limit);
                    }
                } catch (JSONException e) {
                    VADLog.print(e);
                }
            }
        }
        templateCount = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 2), json, 0);
        loopCount = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 125), json, 0);
        hideFlag = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 226), json, 0);
        coverMode = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 53), json, 0);
        // Both parseList calls receive whatever getJSONArray returned, which may be null when the
        // key is absent.
        bidderList = LabelRange.parseList(JsonParserUtil.getJSONArray(StringDecoder2.decryptString(new byte[]{}, 22), json));
        sceneList = VersionedSizeConfig.parseList(JsonParserUtil.getJSONArray(ScreenUtils.decryptString(new byte[]{}, 76), json));
        interstitialSwitch = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 154), json, 0);
        timeWindow = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 214), json, 1552);
        frequencyCap = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 25), json, 0);
        sensorEnable = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 239), json, 1);
        JsonParserUtil.getFloat(StringDecoder2.decryptString(new byte[]{}, 69), json, 1.5f);
        gapMillis = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 6), json, 0);
        openAppFlag = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 106), json, 1);
        bannerCount = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 0), json, 0);
        pagesCount = JsonParserUtil.getInt(StringDecoder2.decryptString(new byte[]{}, 112), json, 0);
        pollInterval = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 155), json, 0);
        // Read for every loadLevel, but only used when loadLevel is 9; at any other level
        // registerParam stays null.
        JSONObject registerParamJSONObj =
                JsonParserUtil.getObject(ScreenUtils.decryptString(new byte[]{}, 100), json);
        if (loadLevel == 9) {
            registerParam = new AdContent(registerParamJSONObj);
        }
        // JSONObject.isNull is true both for a missing key and for an explicit JSON null, and
        // either case leaves templateId null.
        if (json.isNull(ScreenUtils.decryptString(new byte[]{}, 71))) {
            templateId = null;
        } else {
            templateId = JsonParserUtil.getInt(ScreenUtils.decryptString(new byte[]{}, 133), json);
        }
        JSONObject extendParamJSONObj =
                JsonParserUtil.getObject(StringDecoder2.decryptString(new byte[]{}, 44), json);
        if (extendParamJSONObj != null) {
            extendConfig = new DimensionConfig(extendParamJSONObj);
        }
        JSONObject rewardParamJSONObj =
                JsonParserUtil.getObject(StringDecoder2.decryptString(new byte[]{}, 169), json);
        // rewardConfig stays null when the object is absent, and the same holds for extendConfig
        // above.
        if (rewardParamJSONObj != null) {
            rewardConfig = new MaterialInfo(rewardParamJSONObj);
        }
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * These boolean getters are true only for exactly 1; a value such as 2 reads as false.
     */
    public boolean isMuteFlag() {
        return muteFlag == 1;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public boolean isSkipShow() {
        return skipShow == 1;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    /**
     * True only when displayMode is 2. isDisplayModeOne checks 1, so any other value, including
     * the default 0, makes both false.
     */
    public boolean isCoverMode() {
        return displayMode == 2;
    }

    public int getFallbackCount() {
        return fallbackCount;
    }

    public boolean isPreloadFlag() {
        return preloadFlag == 1;
    }

    public int getLoadTimeout() {
        return loadTimeout;
    }

    public boolean isShowDialog() {
        return showDialog == 1;
    }

    /**
     * Looks up one decoded key in the parsed map and returns its value only if it is a String. A
     * missing map, missing entry or non-String value all yield "", never null.
     */
    public String getExtraParams() {
        String extraParamsStr = null;
        if (extraParams != null) {
            Object object = extraParams.get(ScreenUtils.decryptString(new byte[]{}, 30));
            if (object != null && object instanceof String) {
                extraParamsStr = (String) object;
            }
        }
        return extraParamsStr == null ? "" : extraParamsStr;
    }

    public boolean isEnabled() {
        return enabled == 1;
    }

    public boolean isAutoPlay() {
        return autoPlay == 1;
    }

    /**
     * Unlike the other flags, any non-zero value counts as true, so 2 gives true here; the
     * fallback of 1 makes it true when the key is absent.
     */
    public boolean isSensorEnable() {
        return sensorEnable != 0;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public boolean isUseAppCache() {
        return useAppCache == 1;
    }

    public int getBannerCount() {
        return bannerCount;
    }

    public boolean isDataEnable() {
        return dataEnable == 1;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAutoLoad() {
        return autoLoad == 1;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSkipFlag() {
        return skipFlag == 1;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getCallbackDelay() {
        return callbackDelay;
    }

    public PlaybackConfig getNativeConfig() {
        return nativeConfig;
    }

    public int getFrequencyCap() {
        return frequencyCap;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Returned as the raw int, not a boolean; it falls back to 1 when the key is absent.
     */
    public int getSplashSwitch() {
        return splashSwitch;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public List<VersionedSizeConfig> getSceneList() {
        return sceneList;
    }

    public List<LabelRange> getBidderList() {
        return bidderList;
    }

    public int getCacheCount() {
        return cacheCount;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    /**
     * Returns null either when the template array was absent, so no map exists, or when no AdLimit
     * has that startTime.
     */
    public AdLimit getTemplate(int limitType) {
        HashMap<Integer, AdLimit> templateMap = this.templateMap;
        if (templateMap != null) {
            return templateMap.get(limitType);
        }
        return null;
    }

    public int getClickCount() {
        return clickCount;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * sdkType 9 sends cacheLimit (fallback 0) to AdConfigManager, and sdkType 5 sends
     * reportInterval (fallback 180). Any other code does nothing.
     */
    public void applyCacheLimit(int sdkType) {
        if (sdkType == 9) {
            AdConfigManager.getInstance().setCacheLimit(cacheLimit);
        } else if (sdkType == 5) {
            AdConfigManager.getInstance().setReportInterval(reportInterval);
        }
    }

    public int getHideFlag() {
        return hideFlag;
    }

    public MaterialInfo getRewardConfig() {
        return rewardConfig;
    }

    public DisplayConfig getVideoConfig() {
        return videoConfig;
    }

    /**
     * May be null when the creative array was missing or empty.
     */
    public List<AdTextInfo> getCreativeList() {
        return creativeList;
    }

    public int getExposureLimit() {
        return exposureLimit;
    }

    public int getReportLevel() {
        return reportLevel;
    }

    public int getCacheTimes() {
        return cacheTimes;
    }

    public int getDownloadStrategy() {
        return downloadStrategy;
    }

    /**
     * Non-null only for instances built with loadLevel 9.
     */
    public AdContent getRegisterParam() {
        return registerParam;
    }

    public int getFrequency() {
        return frequency;
    }

    public boolean isInterstitialSwitch() {
        return interstitialSwitch == 1;
    }

    public String getPosId() {
        return posId;
    }

    public int getPollInterval() {
        return pollInterval;
    }

    public ActionInfo getPageSettings() {
        return pageSettings;
    }

    public int getGapMillis() {
        return gapMillis;
    }

    public int getMemoryCacheCap() {
        return memoryCacheCap;
    }

    public int getBidMode() {
        return bidMode;
    }

    public int getDefaultType() {
        return defaultType;
    }

    public int getLoadRetryMs() {
        return loadRetryMs;
    }

    public int getTemplateCount() {
        return templateCount;
    }

    public int getOpenType() {
        return openType;
    }

    public AdSlotStyle getSplashConfig() {
        return splashConfig;
    }

    public int getActionType() {
        return actionType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getClickArea() {
        return clickArea;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getPriority() {
        return priority;
    }

    public DimensionConfig getExtendConfig() {
        return extendConfig;
    }

    public int getOpenAppFlag() {
        return openAppFlag;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    /**
     * Returns the internal map itself, or null when the source array was missing or empty; changes
     * made by callers affect this object.
     */
    public HashMap<Integer, AdSlotStyle> getConfigMap() {
        return configMap;
    }

    public ButtonConfig getReportConfig() {
        return reportConfig;
    }

    /**
     * Never null after construction, though it may be empty.
     */
    public HashMap<Integer, MaterialConfig> getSubAdMap() {
        return subAdMap;
    }

    public int getMemoryCacheSize() {
        return memoryCacheSize;
    }

    public int getCoverMode() {
        return coverMode;
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public int getExtraFlag() {
        return extraFlag;
    }

    public Map<String, Object> getLocalParams() {
        return localParams;
    }

    /**
     * May be null, so callers must check before unboxing to int.
     */
    public Integer getTemplateId() {
        return templateId;
    }

    public int getRenderType() {
        return renderType;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getMinInterval() {
        return minInterval;
    }

    public int getTimeWindow() {
        return timeWindow;
    }

    public int getBannerTime() {
        return bannerTime;
    }

    public int getCacheTtl() {
        return cacheTtl;
    }

    public boolean isRewardSwitch() {
        return rewardSwitch == 1;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public boolean isDisplayModeOne() {
        return displayMode == 1;
    }

    /**
     * One entry of the slot's configuration list: a count, a name and a size.
     */
    public static class SlotConfig implements Serializable {
        private final int count;
        private final String name;
        private final int size;

        /**
         * Stores the values as given, without validation; the constructor above fills in 10, a
         * decoded name and 6 when the JSON lacks them.
         */
        public SlotConfig(int count, String name, int size) {
            this.count = count;
            this.name = name;
            this.size = size;
        }
    }

    /** A resource to fetch ahead for the slot; the parsed answer carries none (null). */
    private AdSlot preloadResource;

    public AdSlot getPreloadResource() {
        return preloadResource;
    }
}
