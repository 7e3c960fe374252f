/*
 * Adds an integer priority, read with a 0 fallback, to the text and count that TitledConfig parses
 * from the same JSON object.
 */
package com.vivo.ad.model;

import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class PrioritizedConfig extends TitledConfig {
   private int priority;

   public PrioritizedConfig(JSONObject object) {
      super(object);
      this.priority = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 70), object, 0);
   }

   public int getPriority() {
      return this.priority;
   }
}
