/*
 * Describes one slot's text, links and box geometry parsed from JSON, and converts the stored
 * density-independent sizes to pixels. Sizes follow one convention: positive values are scaled
 * through DensityUtils.dip2px, zero means unset and may be replaced by a fallback or default, and
 * negative values are passed through as truncated ints. computeBounds fills unset height, width,
 * weight and subtitle with defaults, and isIncomplete reports whether any of those, or the title,
 * is still unset.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.DensityUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class AdSlotStyle implements Serializable {
   private String iconUrl;
   private String link;
   private String imageUrl;
   private String title;
   private String subtitle;
   private float width;
   private float height;
   private float marginX;
   private float marginY;
   private float weight;

   public AdSlotStyle(JSONObject object) {
      this.title = JsonParserUtil.getString(StringDecoderA.decode(new byte[]{}, 43), object);
      this.subtitle = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 190), object);
      // weight is read as an int and widened to float, so it holds a whole number after parsing.
      this.weight = (float)JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 228), object, 0);
      this.width = JsonParserUtil.getFloat(StringDecryptor.decode(new byte[]{}, 241), object, 0.0F);
      this.height = JsonParserUtil.getFloat(StringDecoderA.decode(new byte[]{}, 6), object, 0.0F);
      this.marginX = JsonParserUtil.getFloat(StringDecoderA.decode(new byte[]{}, 47), object, 0.0F);
      this.marginY = JsonParserUtil.getFloat(StringDecoderA.decode(new byte[]{}, 41), object, 0.0F);
      this.iconUrl = JsonParserUtil.getString(StringDecoderA.decode(new byte[]{}, 73), object);
      this.link = JsonParserUtil.getString(StringDecoderA.decode(new byte[]{}, 178), object);
      this.imageUrl = JsonParserUtil.getString(StringDecoderA.decode(new byte[]{}, 141), object);
   }

   public int getWidthPx(Context context) {
      // Only a positive width is scaled; 0 or a negative value such as -1 is returned unchanged as
      // an int.
      return this.width > 0.0F?DensityUtils.dip2px(context, this.width):(int)this.width;
   }

   public int resolveWidthPx(Context context, float fallback) {
      float value;
      float width = this.width;
      // A zero width falls back to the caller's value, which then goes through the same positive
      // check. For example, width 0 with fallback 48 gives dip2px(48), and fallback 0 gives 0. A
      // negative stored width returns at once without looking at the fallback.
      if(width == 0.0F) {
         value = fallback;
      } else {
         value = width;
         if(width < 0.0F) {
            return (int)width;
         }
      }

      if(value > 0.0F) {
         return DensityUtils.dip2px(context, value);
      }

      return (int)value;
   }

   public String getTitle() {
      return this.title;
   }

   public void setWeight(float weight) {
      this.weight = weight;
   }

   /**
    * Replaces each of height, width and weight that is exactly zero with its default, and an empty
    * or null subtitle with defaultSubtitle. The height default comes before the width default in
    * the parameters. The title is not filled, so isIncomplete can still be true afterwards.
    */
   public void computeBounds(int defaultHeight, int defaultWidth, float defaultWeight, String defaultSubtitle) {
      float value = this.height;
      if(value == 0.0F) {
         value = (float)defaultHeight;
      }

      this.setHeight(value);
      value = this.width;
      if(value == 0.0F) {
         value = (float)defaultWidth;
      }

      this.setWidth(value);
      value = this.weight;
      if(value == 0.0F) {
         value = defaultWeight;
      }

      this.setWeight(value);
      String subtitle;
      if(!TextUtils.isEmpty(this.subtitle)) {
         subtitle = this.subtitle;
      } else {
         subtitle = defaultSubtitle;
      }

      this.setSubtitle(subtitle);
   }

   public void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
   }

   public int[] applyDefaults(int minHeight, int minWidth) {
      // Returns height, width, marginY and marginX in that order, as raw values rather than
      // pixels. Height and width are raised to at least the given minimums; for example, height 30
      // and width 100 with minimums 40 and 80 give 40 and 100. Margins are only truncated, and
      // nothing is stored back.
      return new int[]{(int)Math.max((float)minHeight, this.height), (int)Math.max(this.width, (float)minWidth), (int)this.marginY, (int)this.marginX};
   }

   public float getMarginYPx(Context context) {
      // Uses the same sign rule as the width and height getters but returns a float; getMarginX,
      // by contrast, returns the raw value without conversion.
      return this.marginY > 0.0F?(float)DensityUtils.dip2px(context, this.marginY):(float)((int)this.marginY);
   }

   /**
    * Mirrors resolveWidthPx for height: zero takes the fallback, a negative value returns at once,
    * and a positive value is scaled.
    */
   public int resolveHeightPx(Context context, float fallback) {
      float value;
      float height = this.height;
      if(height == 0.0F) {
         value = fallback;
      } else {
         value = height;
         if(height < 0.0F) {
            return (int)height;
         }
      }

      if(value > 0.0F) {
         return DensityUtils.dip2px(context, value);
      }

      return (int)value;
   }

   public String getSubtitle() {
      return this.subtitle;
   }

   public void setWidth(float width) {
      this.width = width;
   }

   public float getWeight() {
      return this.weight;
   }

   public int getHeightPx(Context context) {
      return this.height > 0.0F?DensityUtils.dip2px(context, this.height):(int)this.height;
   }

   public void setHeight(float height) {
      this.height = height;
   }

   public float getMarginX() {
      return this.marginX;
   }

   public String getIconUrl() {
      return this.iconUrl;
   }

   public String getImageUrl() {
      return this.imageUrl;
   }

   public String getLink() {
      return this.link;
   }

   public boolean isValid() {
      // Both margins must be non-zero; negative margins also count as valid.
      return this.marginX != 0.0F && this.marginY != 0.0F;
   }

   public boolean isIncomplete() {
      // TextUtils.isEmpty treats null and "" alike, so a missing title or subtitle counts as
      // incomplete.
      return this.height == 0.0F || this.width == 0.0F || this.weight == 0.0F || TextUtils.isEmpty(this.subtitle) || TextUtils.isEmpty(this.title);
   }

   @Override
   @NonNull
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecoderA.decode(new byte[]{}, 125));
      builder.append(this.height);
      builder.append(StringDecoderA.decode(new byte[]{}, 228));
      builder.append(this.height);
      builder.append(StringDecoderA.decode(new byte[]{}, 164));
      builder.append(this.marginY);
      builder.append(StringDecoderA.decode(new byte[]{}, 239));
      builder.append(this.marginX);
      builder.append(StringDecryptor.decode(new byte[]{}, 139));
      builder.append(this.subtitle);
      builder.append(StringDecryptor.decode(new byte[]{}, 68));
      builder.append(this.weight);
      builder.append(StringDecryptor.decode(new byte[]{}, 217));
      builder.append(this.title);
      builder.append(StringDecryptor.decode(new byte[]{}, 242));
      builder.append(this.iconUrl);
      builder.append(StringDecoderA.decode(new byte[]{}, 128));
      builder.append(this.link);
      builder.append(StringDecoderA.decode(new byte[]{}, 37));
      builder.append(this.imageUrl);
      return builder.toString();
   }
}
