/*
 * Holds one ad's settings. The JSON constructor reads scalar fields and nested objects from a
 * JSONObject and builds child models such as the slot config, strategy items and grouped video
 * lists, while the no-arg constructor leaves every field at its initializer. Parse order matters
 * because later children use earlier results: templateType feeds the reward and slot configs, the
 * presence of eventConfig feeds the slot config, and the slot config's open-app flag is pushed
 * into strategy items and grouped videos. After construction, callers read values through getters
 * and record runtime state such as load, show, play and error info through setters. Several
 * accessors reach through the slot config and fall back to 0 or null when it is absent.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields fall into three groups: values parsed once by the JSON constructor, child models built
 * from nested JSON, and runtime flags and timestamps that start at their initializers and change
 * only through setters.
 */
public class AdConfig implements Serializable {

    /**
     * Starts non-null, so getPolicyText works on a fresh instance; setPolicy may replace it with
     * null, and getPolicyText then returns an empty string.
     */
    private AdPolicy policy = new AdPolicy();
    private int adType;
    private long playedTime = 0;
    /**
     * The initializer of 3 covers the no-arg constructor; the JSON constructor also falls back to
     * 3 when its key is absent.
     */
    private int retryCount = 3;
    private long expireSeconds;
    private boolean skipEnabled = false;
    private int displayTimes;
    private boolean closed = false;
    private long lastShowTime = 0;
    private long lastLoadTime;
    private long cacheTime;
    private long validTime;
    private boolean ready;
    private String tokenValue;
    private String requestParams;
    private String adId;
    private String title;
    private String desc;
    private String icon;
    private String pkgName;
    private String appId;
    private long createTime;
    private AppInfo eventConfig;
    private BadgeInfo displayConfig;
    private int cardType;
    private VideoAdInfo splashConfig;
    private TitledConfig nativeConfig;
    private AdInfo rewardConfig;
    private String defaultLabel;
    private String extraInfo;
    private AdMaterialInfo positionConfig;
    private String typeLabel;
    private String sourceTag;
    private String brandName;
    private AdConfig2 slotConfig;
    private AdSplashConfig bannerConfig;
    private ArrayList<NestedAdItem> extraItems;
    private ActionConfig shakeConfig;
    private String sourceUrl;
    /**
     * After the JSON constructor this is a list, empty if no entry parsed; instances built with
     * the no-arg constructor leave it null.
     */
    private List<RankedItem> materials;
    private boolean cached = false;
    private boolean playing = false;
    /**
     * lastErrorCode and errorCount begin at -1 rather than 0 and change only through their
     * setters.
     */
    private int lastErrorCode = -1;
    private int errorCount = -1;
    private boolean preloaded = false;
    private LabelUrlPair closeConfig;
    /**
     * Starts at 1 and changes only in refreshSourceType, and only when that method's conditions
     * hold.
     */
    private int sourceType = 1;
    private int priority;
    private int fallbackCount;
    /**
     * Filled only in the group parsing pass, with titles of playable videos; stays null when the
     * group array is missing or empty.
     */
    private ArrayList<String> urlList;
    private int sceneType;
    private int adShowMode;
    private ApiResult interactConfig;
    private AdSlot deepLinkConfig;

    public ActionConfig getShakeConfig() {
        return shakeConfig;
    }

    public void setAdShowMode(int adShowMode) {
        this.adShowMode = adShowMode;
    }

    public int getShowMode() {
        return adShowMode;
    }

    /**
     * Checks only the first image URL: a list such as ["", "x"] gives false even though a later
     * entry is non-empty, and a null or empty list also gives false.
     */
    public boolean hasPositionCode() {
        return getPositionConfig() != null && getPositionConfig().getImageUrls() != null
                && getPositionConfig().getImageUrls().size() > 0
                && !TextUtils.isEmpty(getPositionConfig().getImageUrls().get(0));
    }

    public int getSceneType() {
        return sceneType;
    }

    /**
     * Unlike the other strategy getters, this one never returns null. When the JSON held no
     * priority-3 item, it creates a type-3 AdItem with a fresh TouchConfig and stores it, so
     * repeated calls return the same object.
     */
    public AdItem getStrategyType3() {
        if (strategyType3 == null) {
            strategyType3 = new AdItem();
            strategyType3.setType(3);
            strategyType3.setTouchConfig(new TouchConfig());
        }
        return strategyType3;
    }

    private int dispatchType;

    /**
     * True only for the value 1; every other dispatchType counts as not automatic.
     */
    public boolean isDispatchAuto() {
        return dispatchType == 1;
    }

    public AdConfig() {
    }

    /**
     * Null when the JSON had no such array, which differs from an empty list when the array
     * existed but held no objects.
     */
    public ArrayList<NestedAdItem> getExtraItems() {
        return extraItems;
    }

    public void setExtraItems(ArrayList<NestedAdItem> extraItems) {
        this.extraItems = extraItems;
    }

    /**
     * Every key comes from a StringDecryptor or StringDecoderA call. Scalar reads run first, so
     * templateType is set before the reward and slot configs are built from it further down.
     */
    public AdConfig(JSONObject json) {
        adId = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 229), json);
        adType = JsonParserUtil.getInt(StringDecoderA.decryptString(new byte[]{}, 72), json);
        appId = JsonParserUtil.getString(StringDecoderA.decryptString(new byte[]{}, 58), json);
        templateType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 232), json);
        sceneType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 50), json);
        adStyle = JsonParserUtil.getInt(StringDecoderA.decryptString(new byte[]{}, 16), json);
        dataType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 41), json);
        title = JsonParserUtil.getString(StringDecoderA.decryptString(new byte[]{}, 125), json);
        desc = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 87), json);
        icon = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 35), json);
        priority = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 217), json);
        // The third argument to getInt is the value used when the key is absent, here 0; the same
        // pattern gives retryCount 3 and displayTimes 1 below.
        fallbackCount = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 210), json, 0);
        requestParams = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 160), json);
        cardType = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 54), json, 0);
        brandName = JsonParserUtil.getString(StringDecoderA.decryptString(new byte[]{}, 140), json);
        duration = JsonParserUtil.getInt(StringDecoderA.decryptString(new byte[]{}, 48), json, 0);
        // Read as a long, but getRawDuration narrows it back to int.
        rawDuration = JsonParserUtil.getLong(StringDecoderA.decryptString(new byte[]{}, 137), json, 0);
        orientation = JsonParserUtil.getInt(StringDecoderA.decryptString(new byte[]{}, 232), json, 0);
        pkgName = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 131), json);
        defaultLabel = JsonParserUtil.getString(StringDecoderA.decryptString(new byte[]{}, 116), json);
        // An absent or empty label is replaced by a fixed decoded default instead of being left as
        // read.
        if (TextUtils.isEmpty(defaultLabel)) {
            defaultLabel = StringDecoderA.decryptString(new byte[]{}, 120);
        }
        extraInfo = JsonParserUtil.getString(StringDecoderA.decryptString(new byte[]{}, 42), json);
        sourceTag = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 5), json);
        retryCount = JsonParserUtil.getInt(StringDecoderA.decryptString(new byte[]{}, 196), json, 3);
        expireSeconds = JsonParserUtil.getLong(StringDecoderA.decryptString(new byte[]{}, 165), json);
        // Logs the parsed retry count at error level each time an instance is built from JSON.
        VADLog.e(StringDecryptor.decryptString(new byte[]{}, 156), StringDecoderA.decryptString(new byte[]{}, 29) + retryCount);
        displayTimes = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 12), json, 1);
        dispatchType = JsonParserUtil.getInt(StringDecoderA.decryptString(new byte[]{}, 13), json);
        JSONObject displayJson = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 12), json);
        // Each nested object below is built only when its key is present, so otherwise the field
        // stays null and its getter returns null.
        if (displayJson != null) {
            displayConfig = new BadgeInfo(displayJson);
        }
        JSONObject nativeJson = JsonParserUtil.getObject(StringDecoderA.decryptString(new byte[]{}, 95), json);
        if (nativeJson != null) {
            nativeConfig = new TitledConfig(nativeJson);
        }
        JSONObject splashConfigJson = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 110), json);
        if (splashConfigJson != null) {
            splashConfig = new VideoAdInfo(splashConfigJson);
        }
        JSONObject positionConfigJson = JsonParserUtil.getObject(StringDecoderA.decryptString(new byte[]{}, 122), json);
        if (positionConfigJson != null) {
            positionConfig = new AdMaterialInfo(positionConfigJson);
        }
        JSONObject rewardObj = JsonParserUtil.getObject(StringDecoderA.decryptString(new byte[]{}, 13), json);
        if (rewardObj != null) {
            // templateType, read earlier, is passed in so the reward config is built for that
            // template.
            rewardConfig = new AdInfo(rewardObj, templateType);
        }
        JSONObject bannerConfigJson = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 139), json);
        if (bannerConfigJson != null) {
            bannerConfig = new AdSplashConfig(bannerConfigJson);
        }
        materials = new ArrayList<>();
        JSONArray materialArray = JsonParserUtil.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 222), json);
        if (materialArray != null) {
            for (int i = 0; i < materialArray.length(); i++) {
                // A failing entry is skipped after its stack trace is printed, and the loop moves
                // on to the next index, so materials can end up shorter than the JSON array.
                try {
                    materials.add(new RankedItem(materialArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        JSONArray itemArray = JsonParserUtil.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 156), json);
        if (itemArray != null) {
            extraItems = new ArrayList<>();
            for (int i = 0; i < itemArray.length(); i++) {
                // optJSONObject gives null for entries that are not objects, and those entries are
                // skipped.
                JSONObject object = itemArray.optJSONObject(i);
                if (object != null) {
                    extraItems.add(new NestedAdItem(object));
                }
            }
        }
        // eventConfig must exist before the slot config is built, because that constructor
        // receives whether it is present.
        JSONObject eventJson = JsonParserUtil.getObject(StringDecoderA.decryptString(new byte[]{}, 218), json);
        if (eventJson != null) {
            eventConfig = new AppInfo(eventJson);
        }
        JSONObject slotJson = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 152), json);
        if (slotJson != null) {
            // Built with templateType and the eventConfig flag, then given the same templateType
            // through applyCacheLimit. Strategy items, grouped videos and deepLinkConfig below all
            // read this field, so it has to be set before them.
            slotConfig = new AdConfig2(slotJson, templateType, eventConfig != null);
            slotConfig.applyCacheLimit(templateType);
        }
        // Parse time in milliseconds since the epoch, while expireSeconds is kept in seconds.
        createTime = System.currentTimeMillis();
        // default expiry of three hours when none is given
        if (expireSeconds <= 0) {
            // Zero and negative values both take the default, e.g. -5 becomes 10800.
            expireSeconds = 3 * 60 * 60;
        }

        JSONArray otherArray = JsonParserUtil.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 84), json);
        if (otherArray != null && otherArray.length() > 0) {
            // sortIds stays null for a missing or empty array. optInt stores 0 for entries that
            // are not numeric, so the array always has the JSON array's length.
            sortIds = new int[otherArray.length()];
            for (int i = 0; i < otherArray.length(); i++) {
                sortIds[i] = otherArray.optInt(i);
            }
        }

        JSONObject settleJson = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 229), json);
        if (settleJson != null) {
            settleConfig = new PrioritizedConfig(settleJson);
        }

        JSONArray typeArray = JsonParserUtil.getJSONArray(StringDecoderA.decryptString(new byte[]{}, 1), json);
        if (typeArray != null && typeArray.length() > 0) {
            for (int i = 0; i < typeArray.length(); i++) {
                JSONObject object = typeArray.optJSONObject(i);
                if (object != null) {
                    // Items are sorted by priority: 0 and 1 both go to defaultStrategy, 2 to 5
                    // each go to their own field, and any other value is dropped. A later item
                    // with the same priority replaces an earlier one, e.g. two priority-2 items
                    // leave only the second in strategyType2.
                    AdItem item = new AdItem(object);
                    if (item.getPriority() == 0 || item.getPriority() == 1) {
                        defaultStrategy = item;
                    } else if (item.getPriority() == 2) {
                        strategyType2 = item;
                    } else if (item.getPriority() == 3) {
                        strategyType3 = item;
                    } else if (item.getPriority() == 4) {
                        strategyType4 = item;
                    } else if (item.getPriority() == 5) {
                        strategyType5 = item;
                    }
                    // Set after assignment, which still reaches the stored item because the field
                    // holds the same object; dropped items get the style too but are kept nowhere.
                    if (slotConfig != null) {
                        item.setTouchStyle(slotConfig.getOpenAppFlag());
                    }
                }
            }
        }

        JSONObject interactJson = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 108), json);
        if (interactJson != null) {
            interactConfig = new ApiResult(interactJson);
        }
        JSONObject shakeJson = JsonParserUtil.getObject(StringDecoderA.decryptString(new byte[]{}, 147), json);
        if (shakeJson != null) {
            shakeConfig = new ActionConfig(shakeJson);
        }
        JSONObject deepLinkJson = JsonParserUtil.getObject(StringDecoderA.decryptString(new byte[]{}, 179), json);
        if (deepLinkJson != null) {
            // Receives the slot config, which is null here when the JSON had no slot object.
            deepLinkConfig = new AdSlot(deepLinkJson, slotConfig);
        }
        JSONObject closeJson = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 191), json);
        if (closeJson != null) {
            closeConfig = new LabelUrlPair(closeJson);
        }
        JSONArray groupArray = JsonParserUtil.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 89), json);
        if (groupArray != null && groupArray.length() > 0) {
            // Each group object gives an index and a list of videos; a group without a video array
            // adds nothing to groupMap. A repeated index replaces the earlier list but keeps the
            // first position in iteration order, as LinkedHashMap.put does.
            groupMap = new LinkedHashMap<>();
            urlList = new ArrayList<>();
            for (int i = 0; i < groupArray.length(); i++) {
                JSONObject object = groupArray.optJSONObject(i);
                int index = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[]{}, 209), object);
                JSONArray array = JsonParserUtil.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 194), object);
                LinkedList<VideoAdInfo> infos = new LinkedList<>();
                if (array != null) {
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject object1 = array.optJSONObject(j);
                        VideoAdInfo info = new VideoAdInfo(object1);
                        String url2 = info.getTitle();
                        // Only playable videos add their title to urlList, while every video goes
                        // into its group's list, so urlList can hold fewer entries than all groups
                        // combined.
                        if (info.isPlayable()) {
                            urlList.add(url2);
                        }
                        infos.add(info);
                        if (slotConfig != null) {
                            info.setTouchStyle(slotConfig.getOpenAppFlag());
                        }
                    }
                    groupMap.put(index, infos);
                }
            }
        }
        // label chosen by template type; other types leave it unset
        if (templateType == 3) {
            typeLabel = StringDecoderA.decryptString(new byte[]{}, 207);
        } else if (templateType == 4) {
            typeLabel = StringDecryptor.decryptString(new byte[]{}, 118);
        } else if (templateType == 5) {
            typeLabel = StringDecoderA.decryptString(new byte[]{}, 87);
        } else if (templateType == 9) {
            typeLabel = StringDecryptor.decryptString(new byte[]{}, 188);
        } else if (templateType == 2) {
            typeLabel = StringDecryptor.decryptString(new byte[]{}, 16);
        }
    }

    public boolean isSceneNine() {
        return sceneType == 9;
    }

    public ApiResult getInteractConfig() {
        return interactConfig;
    }

    /**
     * Keyed by group index in first-seen order; null when the JSON held no non-empty group array.
     */
    private LinkedHashMap<Integer, LinkedList<VideoAdInfo>> groupMap;

    public LinkedHashMap<Integer, LinkedList<VideoAdInfo>> getGroupMap() {
        return groupMap;
    }

    /**
     * Scene 11 also satisfies isSceneEleven, so a scene-11 ad answers true to both checks.
     */
    public boolean isSceneMulti() {
        return sceneType == 1 || sceneType == 10 || sceneType == 11;
    }

    public int getLastErrorCode() {
        return lastErrorCode;
    }

    /**
     * Runs the lookup when the slot config has data enabled or when the SystemUtils phone check is
     * false. It also needs a reward config, whose package name is passed to the SourceTypeManager
     * singleton. In every other case sourceType keeps its previous value, 1 on a fresh instance.
     */
    public void refreshSourceType() {
        if ((slotConfig != null && slotConfig.isDataEnable()) || !SystemUtils.isVivoPhone()) {
            if (rewardConfig != null) {
                sourceType = com.vivo.mobilead.cache.SourceTypeManager.getInstance().getSourceType(rewardConfig.getPackageName());
            }
        }
    }

    /**
     * Returns the slot config's download mode, or 0 with no slot config.
     */
    public int getSlotLimit() {
        if (getSlotConfig() != null) {
            return getSlotConfig().getDownloadMode();
        }
        return 0;
    }

    /**
     * Returns the slot config's source type, or 0 with no slot config.
     */
    public int getSlotCount() {
        return slotConfig != null ? slotConfig.getSourceType() : 0;
    }

    /**
     * Returns the slot config's click count, or 0 with no slot config.
     */
    public int getSlotWeight() {
        if (getSlotConfig() != null) {
            return getSlotConfig().getClickCount();
        }
        return 0;
    }

    /**
     * Parsed from its own nested object; null when that object is absent.
     */
    private PrioritizedConfig settleConfig;

    public int getDuration() {
        return duration;
    }

    public String getDesc() {
        return desc;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public String getTitle() {
        return title;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Narrows the stored long; values outside the int range lose their high bits.
     */
    public int getRawDuration() {
        return (int) rawDuration;
    }

    public String getPkgName() {
        return pkgName;
    }

    public TitledConfig getNativeConfig() {
        return nativeConfig;
    }

    /**
     * Scenes 5 and 6 also satisfy isSceneDual, so that check is a subset of this one.
     */
    public boolean isSceneWeb() {
        return sceneType == 2
                || sceneType == 5
                || sceneType == 6
                || sceneType == 12;
    }

    public AdSplashConfig getBannerConfig() {
        return bannerConfig;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Null unless both the slot config and its register param exist.
     */
    public AdMaterialBase getLayoutOptions() {
        return slotConfig != null && slotConfig.getRegisterParam() != null ?
                slotConfig.getRegisterParam().getMaterial() : null;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Writes the register param's kind, the same value getPlayerMode reads. It does nothing when
     * the slot config or its register param is missing, so the value is then lost.
     */
    public void setPlayerVolume(int playerVolume) {
        if (slotConfig != null) {
            AdContent slotType = slotConfig.getRegisterParam();
            if (slotType != null) {
                slotType.setKind(playerVolume);
            }
        }
    }

    /**
     * Returns 0 when the slot config or its register param is missing, which includes the case
     * where setPlayerVolume had nowhere to store its value.
     */
    public int getPlayerMode() {
        return slotConfig != null && slotConfig.getRegisterParam() != null ?
                slotConfig.getRegisterParam().getKind() : 0;
    }

    public String getAdId() {
        return adId;
    }

    public LabelUrlPair getCloseConfig() {
        return closeConfig;
    }

    public VideoAdInfo getSplashConfig() {
        return splashConfig;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public AppInfo getEventConfig() {
        return eventConfig;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * Filled by priority in the JSON constructor; each stays null when no item had its priority,
     * and getStrategyType3 lazily fills its own.
     */
    private AdItem defaultStrategy;
    private AdItem strategyType2;
    private AdItem strategyType3;
    private AdItem strategyType4;
    private AdItem strategyType5;

    public long getLastShowTime() {
        return lastShowTime;
    }

    public AdSlot getDeepLinkConfig() {
        return deepLinkConfig;
    }

    public AdItem getDefaultStrategy() {
        return defaultStrategy;
    }

    public AdItem getStrategyType2() {
        return strategyType2;
    }

    public String getRequestParams() {
        return requestParams;
    }

    public void setEventConfig(AppInfo eventConfig) {
        this.eventConfig = eventConfig;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public void setLastLoadTime(long lastLoadTime) {
        this.lastLoadTime = lastLoadTime;
    }

    public void setSkipEnabled(boolean skipEnabled) {
        this.skipEnabled = skipEnabled;
    }

    public long getLastLoadTime() {
        return lastLoadTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public void setLastErrorCode(int lastErrorCode) {
        this.lastErrorCode = lastErrorCode;
    }

    /**
     * True only when a native config exists and its count is exactly 1.
     */
    public boolean isRenderOne() {
        return nativeConfig != null && nativeConfig.getCount() == 1;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public PrioritizedConfig getSettleConfig() {
        return settleConfig;
    }

    public int getFallbackCount() {
        return fallbackCount;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isSceneDual() {
        return sceneType == 5 || sceneType == 6;
    }

    /**
     * Holds titles only of videos that reported themselves playable during group parsing.
     */
    public ArrayList<String> getUrlList() {
        return urlList;
    }

    @Override
    public String toString() {
        // Joins decoded label strings with field values. Nested configs print through their own
        // toString, and null fields print as null.
        return StringDecryptor.decryptString(new byte[]{}, 57) + adId + "'" +
                StringDecoderA.decryptString(new byte[]{}, 104) + adType +
                StringDecoderA.decryptString(new byte[]{}, 121) + appId + "'" +
                StringDecoderA.decryptString(new byte[]{}, 198) + templateType +
                StringDecryptor.decryptString(new byte[]{}, 166) + sceneType +
                StringDecoderA.decryptString(new byte[]{}, 98) + adStyle +
                StringDecryptor.decryptString(new byte[]{}, 159) + dataType +
                StringDecoderA.decryptString(new byte[]{}, 237) + title + "'" +
                StringDecoderA.decryptString(new byte[]{}, 179) + desc + "'" +
                StringDecryptor.decryptString(new byte[]{}, 230) + icon + "'" +
                StringDecryptor.decryptString(new byte[]{}, 172) + eventConfig +
                StringDecryptor.decryptString(new byte[]{}, 99) + priority +
                StringDecoderA.decryptString(new byte[]{}, 127) + nativeConfig +
                StringDecoderA.decryptString(new byte[]{}, 240) + rewardConfig +
                StringDecryptor.decryptString(new byte[]{}, 152) + playedTime +
                StringDecryptor.decryptString(new byte[]{}, 93) + policy +
                StringDecryptor.decryptString(new byte[]{}, 244) + retryCount +
                StringDecoderA.decryptString(new byte[]{}, 226) + fallbackCount +
                StringDecryptor.decryptString(new byte[]{}, 164) + expireSeconds +
                StringDecryptor.decryptString(new byte[]{}, 9) + sortIds +
                StringDecryptor.decryptString(new byte[]{}, 73) + duration +
                StringDecryptor.decryptString(new byte[]{}, 224) + orientation +
                StringDecryptor.decryptString(new byte[]{}, 83) + deepLinkConfig +
                "}";
    }

    public boolean isCachedFlag() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isPlaying() {
        return playing;
    }

    public AdConfig2 getSlotConfig() {
        return slotConfig;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setSlotConfig(AdConfig2 slotConfig) {
        this.slotConfig = slotConfig;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public boolean isSceneEleven() {
        return sceneType == 11;
    }

    /**
     * False without a slot config; otherwise mirrors its preload flag.
     */
    public boolean isSlotDirect() {
        return slotConfig != null && slotConfig.isPreloadFlag();
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setPositionConfig(AdMaterialInfo positionConfig) {
        this.positionConfig = positionConfig;
    }

    public AdMaterialInfo getPositionConfig() {
        return positionConfig;
    }

    public boolean isSceneEight() {
        return sceneType == 8;
    }

    public AdInfo getRewardConfig() {
        return rewardConfig;
    }

    /** The advertised app's info (the reward config). */
    public AdInfo getAppInfo() {
        return rewardConfig;
    }

    public AdItem getStrategyType5() {
        return strategyType5;
    }

    public AdItem getStrategyType4() {
        return strategyType4;
    }

    public int getCardType() {
        return cardType;
    }

    public boolean isStyleTwenty() {
        return adStyle == 20;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDisplayTimes() {
        return displayTimes;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public BadgeInfo getDisplayConfig() {
        return displayConfig;
    }

    public void setPolicy(AdPolicy policy) {
        this.policy = policy;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    public AdPolicy getPolicy() {
        return policy;
    }

    /**
     * Guards against a null policy set through setPolicy by returning an empty string.
     */
    public String getPolicyText() {
        return policy != null ? policy.getText() : "";
    }

    public void setFallbackCount(int fallbackCount) {
        this.fallbackCount = fallbackCount;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns the live list, so changes made by callers change this object.
     */
    public List<RankedItem> getMaterials() {
        return materials;
    }

    /**
     * Overrides the label the JSON constructor picked from templateType and leaves templateType
     * unchanged.
     */
    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    /**
     * Returns the stored array itself, so writes by a caller change this object; null when no sort
     * ids were parsed.
     */
    public int[] getSortIds() {
        return sortIds;
    }

    /**
     * Reads the SdkManager singleton and uses no state of this instance, so every AdConfig returns
     * the same answer at a given moment.
     */
    public boolean isAuthorized() {
        return com.vivo.mobilead.manager.SdkManager.getInstance().isAuthorized();
    }

    /**
     * Passes this object and the slot config's map, or null without a slot config, to
     * AdDataUtils.createSlotStyle. A non-null result is logged at debug level before return; a
     * null result is returned as is.
     */
    public AdSlotStyle buildMaterial() {
        AdSlotStyle result = AdDataUtils.createSlotStyle(this, slotConfig != null ? slotConfig.getConfigMap() : null);
        if (result != null) {
            VADLog.d(StringDecryptor.decryptString(new byte[]{}, 152),
                    result.toString());
        }
        return result;
    }

    /**
     * Returns the slot config's stored style directly without building one, unlike buildMaterial;
     * null with no slot config.
     */
    public AdSlotStyle getSlotMaterial() {
        return slotConfig != null ? slotConfig.getSplashConfig() : null;
    }

    private int adStyle;
    private int templateType;
    private int[] sortIds;
    private int duration;
    private int orientation;
    private int dataType;

    /**
     * Kept as a long because it is read with getLong, though getRawDuration exposes it as int.
     */
    private long rawDuration;

    public String getBrandName() {
        return brandName;
    }

    public String getDefaultLabel() {
        return defaultLabel;
    }

    public String getTitleText() {
        return title;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getPriority() {
        return priority;
    }

}
