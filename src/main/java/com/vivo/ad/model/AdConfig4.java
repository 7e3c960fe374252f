/*
 * Parses a JSON object into one optional global AdRule and a list of further AdRules, which
 * callers read through the two getters. The global rule comes from a nested object and stays null
 * when that object is absent. Rule entries are appended in array order, and null entries are
 * skipped. Any throwable raised while parsing is caught and logged, so the config may be only
 * partly filled.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfig4 implements Serializable {
    private AdRule globalRule;
    /**
     * The list is created here and never reassigned, so getRules never returns null, even when
     * parsing fails.
     */
    private List<AdRule> rules = new ArrayList();

    public AdConfig4(JSONObject jSONObject) {
        int i = 0;
        try {
            JSONObject object = JsonParserUtil.getObject(StringDecoderA.decrypt(new byte[]{24, 116, 29, 126, 21, 86, 57, 87, 49, 88, 63}, 123), jSONObject);
            if (object != null) {
                this.globalRule = new AdRule(object);
            }
            JSONArray jSONArray = JsonParserUtil.getJSONArray(StringDecryptor.decrypt(new byte[]{}, 188), jSONObject);
            // A missing or empty array returns early with rules empty; the global rule read above
            // is kept.
            if (jSONArray == null || jSONArray.length() <= 0) {
                return;
            }
            while (i < jSONArray.length()) {
                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                if (jSONObject2 != null) {
                    this.rules.add(new AdRule(jSONObject2));
                }
                i++;
            }
        } catch (Throwable th) {
            // Rules added before a failure stay in the list.
            VOpenLog.e(StringDecryptor.decrypt(new byte[]{}, 57), StringDecryptor.decrypt(new byte[]{}, 15) + th.getMessage());
        }
    }

    public AdRule getGlobalRule() {
        return this.globalRule;
    }

    /**
     * Returns the live list, so changes made by callers alter this config.
     */
    public List<AdRule> getRules() {
        return this.rules;
    }
}
