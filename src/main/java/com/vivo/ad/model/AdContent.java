/*
 * Reads a numeric kind from JSON and uses it to parse one nested material: kind 1 builds a
 * TextMaterial, kinds 2 to 5 build a MediaMaterial that also receives the kind, and kind 6 builds
 * an InteractionConfig. getMaterial switches on the same values to return that object as an
 * AdMaterialBase, so the two switches must stay in step.
 */
package com.vivo.ad.model;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdContent implements Serializable {
    private int kind;
    private TextMaterial textMaterial;
    private MediaMaterial mediaMaterial;
    private InteractionConfig linkMaterial;

    public AdContent(JSONObject content) {
        kind = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 50), content, 0);
        // This must run after kind is assigned, because parseByKind reads the field; a missing
        // kind defaults to 0, which parses no material.
        parseByKind(content);
    }

    private void parseByKind(JSONObject content) {
        switch (kind) {
            case 1:
                textMaterial = new TextMaterial(JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 23), content));
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                mediaMaterial = new MediaMaterial(JsonParserUtil.getObject(StringDecryptor.decode(new byte[]{}, 213), content), kind);
                break;
            case 6:
                linkMaterial = new InteractionConfig(JsonParserUtil.getObject(StringDecryptor.decode(new byte[]{}, 202), content));
                break;
            default:
                break;
        }
    }

    public AdMaterialBase getMaterial() {
        switch (kind) {
            case 1:
                return textMaterial;
            case 2:
            case 3:
            case 4:
            case 5:
                return mediaMaterial;
            case 6:
                return linkMaterial;
            default:
                return null;
        }
    }

    /**
     * Only the kind changes and nothing is reparsed, so switching to a kind whose material was
     * never built makes getMaterial return null.
     */
    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        // Values outside 0 to 6 are reported as 0 (9 gives 0), although getMaterial still switches
        // on the raw value.
        return kind >= 0 && kind <= 6 ? kind : 0;
    }
}
