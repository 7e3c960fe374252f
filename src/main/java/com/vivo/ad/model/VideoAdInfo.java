/*
 * Extends AdItem with video play limits, play rate, replay count and an end-card ViewLayout, built
 * after the base constructor has parsed the shared fields. isPlayable compares the main material
 * with the end card, and isLinkAd narrows the base link set.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class VideoAdInfo extends AdItem {
    private int minPlayTime;
    private int playRate;
    private int maxPlayTime;
    private int replayCount;
    private ViewLayout endCard;

    public VideoAdInfo(JSONObject json) {
        super(json);
        // The null check guards only the fields read here; super(json) has already run with the
        // same argument.
        if (json != null) {
            JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[0], 114), json);
            this.minPlayTime = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[0], 129), json);
            this.playRate = JsonParserUtil.getInt(StringDecoder.decryptString(new byte[0], 5), json);
            this.maxPlayTime = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[0], 48), json);
            JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[0], 93), json);
            this.replayCount = JsonParserUtil.getInt(StringDecryptor.decryptString(new byte[0], 204), json, 0);
            JSONObject object = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[0], 25), json);
            if (getMainMaterial() != null) {
                this.endCard = new ViewLayout(object);
            }
        }
    }

    /**
     * Only 1, 2 and 9 count as link types for video items; 12, 13, 15, 16, 19 and 20, which are
     * links in the base class, do not.
     */
    @Override
    public boolean isLinkAd() {
        return (getType() == 1 || getType() == 2) ? true : getType() == 9;
    }

    public int getPlayRate() {
        return this.playRate;
    }

    public int getReplayCount() {
        return this.replayCount;
    }

    public ViewLayout getEndCard() {
        return this.endCard;
    }

    public int getMinPlayTime() {
        return this.minPlayTime;
    }

    public int getMaxPlayTime() {
        return this.maxPlayTime;
    }

    /**
     * Needs a sized main material and a sized end card at least as large on both scaled axes.
     * Example: a main of 720 by 1280 inside an end card of 1080 by 1920 passes, while a main 1200
     * wide against 1080 fails.
     */
    public boolean isPlayable() {
        ViewLayout mainMaterial = getMainMaterial();
        ViewLayout endCard = getEndCard();
        if (!(mainMaterial == null || !mainMaterial.hasSize() || endCard == null)) {
            if (endCard.hasSize() && mainMaterial.getScaledWidth() <= endCard.getScaledWidth() && mainMaterial.getScaledHeight() <= endCard.getScaledHeight()) {
                return true;
            }
        }
        return false;
    }
}
