/*
 * Parses a JSON object into a list of default ClickAreaConfig items and a list of AdResponse range
 * rules, then picks which items apply to a given rectangle. Both lists start empty and are never
 * reassigned; only non-null entries are added, in array order. A throwable during parsing is
 * logged, and whatever was parsed before it is kept. getItemsForRange checks the rules in list
 * order and falls back to the defaults.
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

public class AdStrategy implements Serializable {
    private List<ClickAreaConfig> defaultItems = new ArrayList();
    private List<AdResponse> rangeRules = new ArrayList();

    public AdStrategy(JSONObject json) {
        int i = 0;
        try {
            JSONArray defaultArray = JsonParserUtil.getJSONArray(StringDecryptor.decrypt(new byte[]{108, 102, 121, 80, 53, 76, 98, 84, 115, 77, 83, 51, 10}, 231), json);
            if (defaultArray != null && defaultArray.length() > 0) {
                for (int i2 = 0; i2 < defaultArray.length(); i2++) {
                    JSONObject itemJson = defaultArray.getJSONObject(i2);
                    if (itemJson != null) {
                        this.defaultItems.add(new ClickAreaConfig(itemJson));
                    }
                }
            }
            JSONArray ruleArray = JsonParserUtil.getJSONArray(StringDecryptor.decrypt(new byte[]{}, 165), json);
            // A missing or empty rule array returns early; the default items parsed above are
            // kept.
            if (ruleArray == null || ruleArray.length() <= 0) {
                return;
            }
            while (i < ruleArray.length()) {
                JSONObject ruleJson = ruleArray.getJSONObject(i);
                if (ruleJson != null) {
                    this.rangeRules.add(new AdResponse(ruleJson));
                }
                i++;
            }
        } catch (Throwable th) {
            // Entries added before the failure stay in their lists.
            VOpenLog.e(StringDecoderA.decrypt(new byte[]{}, 101), StringDecoderA.decrypt(new byte[]{}, 191) + th.getMessage());
        }
    }

    // Items of the first rule whose area matches the bounds; the default items otherwise.
    public List<ClickAreaConfig> getItemsForRange(int left, int top, int right, int bottom) {
        // An inverted rectangle, for example left 100 and right 50, skips the rules and returns
        // the defaults.
        if (right < left || bottom < top) {
            return this.defaultItems;
        }
        List<AdResponse> list = this.rangeRules;
        if (list != null && !list.isEmpty()) {
            for (AdResponse adResponse : this.rangeRules) {
                // The first matching rule wins. A rule with a null header matches any bounds, so
                // rules after it are never reached; otherwise the header's contains test decides.
                if (adResponse == null || adResponse.getHeader() == null || adResponse.getHeader().contains(left, top, right, bottom)) {
                    return adResponse != null ? adResponse.getItems() : null;
                }
            }
        }
        // Reached when there are no rules or when none match the bounds.
        return this.defaultItems;
    }
}
