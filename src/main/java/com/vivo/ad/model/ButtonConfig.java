/*
 * Parses a button's type, label and target URL from JSON; only the type is interpreted, and only
 * through isDefault.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class ButtonConfig implements Serializable {
   private int buttonType;
   private String label;
   private String url;

   public ButtonConfig(JSONObject object) {
      this.buttonType = JsonParserUtil.getInt(StringDecoderA.decode(new byte[]{}, 115), object, 0);
      this.label = JsonParserUtil.getString(StringDecoderA.decode(new byte[]{}, 207), object);
      this.url = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 60), object);
   }

   public String getLabel() {
      return this.label;
   }

   public String getUrl() {
      return this.url;
   }

   public boolean isDefault() {
      // Only type 1 counts, so the 0 fallback used when parsing yields false.
      return this.buttonType == 1;
   }
}
