/*
 * Holds integer dimensions parsed from a JSON object in the constructor, with 0 as the fallback
 * for both width and height. It exposes them, along with type and timing values, through read-only
 * getters.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class DimensionConfig implements Serializable {
   private int width = 0;
   private int height = 0;

   public DimensionConfig(JSONObject object) {
      // Values are stored as read, without unit conversion or range checks, so a negative width
      // from the JSON is kept.
      this.width = JsonParserUtil.getInt(StringDecoderA.decode(new byte[]{}, 59), object, 0);
      this.height = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 161), object, 0);
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   private int type = 0;
   private int delaySeconds = 0;
   private int autoCloseSeconds = 0;

   public int getType() {
      return this.type;
   }

   public int getDelaySeconds() {
      return this.delaySeconds;
   }

   public int getAutoCloseSeconds() {
      return this.autoCloseSeconds;
   }
}
