/*
 * Parses a display configuration from one JSON object in the constructor. Time values are read as
 * longs and position and size ratios as floats. An optional nested object becomes an AdStrategy,
 * and three integer settings are read with zero fallbacks. Nothing is changed after construction,
 * and the getters return the parsed values.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdConfig3 implements Serializable {
   private long startTime;
   private long endTime;
   /**
    * These initialisers are overwritten by the constructor's reads.
    */
   private int style = 0;
   private int layout = 0;
   private long interval;
   private long timeout;
   private int showType = 0;
   private float ratioX;
   private float ratioY;
   private float widthRatio;
   private float heightRatio;
   private AdStrategy closeConfig;
   private long delay;
   private long expireTime;

   public AdConfig3(JSONObject object) {
      // The long and float reads pass no fallback argument, so what they yield for a missing key
      // is decided by JsonParserUtil.
      this.startTime = JsonParserUtil.getLong(StringDecoderA.decode(new byte[]{}, 12), object);
      this.endTime = JsonParserUtil.getLong(StringDecryptor.decode(new byte[]{}, 47), object);
      this.delay = JsonParserUtil.getLong(StringDecryptor.decode(new byte[]{}, 182), object);
      this.expireTime = JsonParserUtil.getLong(StringDecryptor.decode(new byte[]{}, 240), object);
      this.interval = JsonParserUtil.getLong(StringDecryptor.decode(new byte[]{}, 48), object);
      this.timeout = JsonParserUtil.getLong(StringDecoderA.decode(new byte[]{}, 92), object);
      this.ratioX = JsonParserUtil.getFloat(StringDecryptor.decode(new byte[]{}, 242), object);
      this.ratioY = JsonParserUtil.getFloat(StringDecryptor.decode(new byte[]{}, 196), object);
      this.widthRatio = JsonParserUtil.getFloat(StringDecoderA.decode(new byte[]{}, 205), object);
      this.heightRatio = JsonParserUtil.getFloat(StringDecoderA.decode(new byte[]{}, 115), object);
      JSONObject closeObject = JsonParserUtil.getObject(StringDecoderA.decode(new byte[]{}, 188), object);
      // closeConfig is built only when the nested object exists, so getCloseConfig can return null
      // and callers must check for it.
      if(closeObject != null) {
         this.closeConfig = new AdStrategy(closeObject);
      }

      // style, layout and showType get 0 as the fallback, the same value as their field
      // initialisers.
      this.style = JsonParserUtil.getInt(StringDecoderA.decode(new byte[]{}, 198), object, 0);
      this.layout = JsonParserUtil.getInt(StringDecoderA.decode(new byte[]{}, 171), object, 0);
      this.showType = JsonParserUtil.getInt(StringDecoderA.decode(new byte[]{}, 120), object, 0);
   }

   public int getStyle() {
      return this.style;
   }

   public int getLayout() {
      return this.layout;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public int getShowType() {
      return this.showType;
   }

   public long getInterval() {
      return this.interval;
   }

   public long getTimeout() {
      return this.timeout;
   }

   public long getEndTime() {
      return this.endTime;
   }

   public float getRatioX() {
      return this.ratioX;
   }

   public float getRatioY() {
      return this.ratioY;
   }

   public float getWidthRatio() {
      return this.widthRatio;
   }

   public float getHeightRatio() {
      return this.heightRatio;
   }

   public long getDelay() {
      return this.delay;
   }

   public long getExpireTime() {
      return this.expireTime;
   }

   public AdStrategy getCloseConfig() {
      return this.closeConfig;
   }
}
