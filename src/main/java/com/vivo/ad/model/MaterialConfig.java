/*
 * Parses a material description from JSON. Colour strings are read only when the material type is
 * 2, and each one is converted to an int through ColorParser.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.ColorParser;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class MaterialConfig implements Serializable {
   private int[] colors;
   private int materialType;
   private int adType;
   private String source;

   public MaterialConfig(JSONObject object) {
      this.adType = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 218), object);
      this.materialType = JsonParserUtil.getInt(StringDecoderA.decode(new byte[]{}, 215), object);
      this.source = JsonParserUtil.getString(StringDecoderA.decode(new byte[]{}, 104), object);
      // For any other type, or when the list is missing or empty, colors stays null, so callers of
      // getColors must handle null.
      if(this.materialType == 2) {
         List colorList = JsonParserUtil.getStringArray(StringDecryptor.decode(new byte[]{}, 133), object);
         if(colorList != null && !colorList.isEmpty()) {
            this.colors = new int[colorList.size()];
            int index = 0;

            // The index advances together with the iterator, so colors[i] matches the i-th string;
            // a two-string list yields a two-element array in the same order.
            for(Iterator iterator = colorList.iterator(); iterator.hasNext(); ++index) {
               this.colors[index] = ColorParser.parseColor((String)iterator.next());
            }
         }
      }

   }

   public void setColors(int[] colors) {
      this.colors = colors;
   }

   public int[] getColors() {
      return this.colors;
   }

   public int getMaterialType() {
      return this.materialType;
   }

   public int getAdType() {
      return this.adType;
   }

   public String getSource() {
      return this.source;
   }
}
