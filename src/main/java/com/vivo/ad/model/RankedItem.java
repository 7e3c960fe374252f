/*
 * Holds an order, a name and a weight read from JSON. Items compare by weight only, so sorting
 * puts the lower weight first. The order value is only stored and returned.
 */
package com.vivo.ad.model;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class RankedItem implements Comparable<RankedItem>, Serializable {
    private int order;
    private String name;
    private int weight;

    public RankedItem(JSONObject jsonObject) {
        this.order = JsonParserUtil.getInt(StringDecoder2.decode(new byte[0], 98), jsonObject);
        this.weight = JsonParserUtil.getInt(StringDecoder2.decode(new byte[0], 236), jsonObject);
        this.name = JsonParserUtil.getString(StringDecoder2.decode(new byte[0], 11), jsonObject);
    }

    public int getWeight() {
        return this.weight;
    }

    /**
     * The result is a plain subtraction: weight 3 against 5 gives -2, so the 3 sorts first, and
     * equal weights give 0.
     */
    public int compareTo(RankedItem rankedItem) {
        return getWeight() - rankedItem.getWeight();
    }

    public int getOrder() {
        return this.order;
    }

    public String getName() {
        return this.name;
    }

    public String toString() {
        return StringDecryptor.decode(new byte[0], 122) + this.order + StringDecryptor.decode(new byte[0], 7) + this.weight + '\'' + StringDecryptor.decode(new byte[0], 235) + this.name + '\'' + '}';
    }
}
