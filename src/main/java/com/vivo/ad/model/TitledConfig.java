/*
 * Reads a text and a count from a JSON object at construction and exposes both read-only;
 * PrioritizedConfig builds on it through the same constructor.
 */
package com.vivo.ad.model;

import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class TitledConfig implements Serializable {
   private String text;
   private int count;

   public TitledConfig(JSONObject object) {
      this.text = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 133), object);
      this.count = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 42), object);
   }

   public int getCount() {
      return this.count;
   }

   public String getText() {
      return this.text;
   }
}
