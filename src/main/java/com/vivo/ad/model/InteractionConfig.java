/*
 * Extends AdMaterialBase with four integers, parsed after the base constructor has read the same
 * JSON object, and overrides several base queries using them.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class InteractionConfig extends AdMaterialBase {
   private int limit;
   private int columns;
   private int closeMode;
   private int skipMode;

   public InteractionConfig(JSONObject object) {
      super(object);
      // The fallbacks are limit 2, columns 15, closeMode 2 and skipMode 0. With none of these keys
      // present, isClickAction is therefore true and isAutoPlay false.
      this.limit = JsonParserUtil.getInt(StringDecoderA.decode(new byte[]{}, 30), object, 2);
      this.columns = JsonParserUtil.getInt(StringDecoderA.decode(new byte[]{}, 165), object, 15);
      this.closeMode = JsonParserUtil.getInt(StringDecoderA.decode(new byte[]{}, 20), object, 2);
      this.skipMode = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 87), object, 0);
   }

   @Override
   public int getMaxCount() {
      return this.limit;
   }

   @Override
   public int getDisplayType() {
      // Raises the base display type to at least 1; for example, a base value of 0 becomes 1 while
      // 3 stays 3.
      return Math.max(super.getDisplayType(), 1);
   }

   @Override
   public boolean isClickAction() {
      return this.closeMode == 2;
   }

   @Override
   public boolean isAutoPlay() {
      return this.skipMode == 1;
   }

   @Override
   public boolean isSupportedDisplay() {
      return true;
   }

   public int getColumns() {
      return this.columns;
   }
}
