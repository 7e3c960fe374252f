/*
 * Builds a list of rectangular click areas from a JSON array whose elements are four-number
 * arrays. Parsing stops at the first exception, which is logged. Areas added before that point are
 * kept, so the list may be partial but is never null.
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

public class ClickAreaConfig implements Serializable {
   private List<ClickArea> areas = new ArrayList<>();

   public ClickAreaConfig(JSONObject object) {
      JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 101), object);

      try {
         JSONArray entries = JsonParserUtil.getJSONArray(StringDecryptor.decode(new byte[]{}, 183), object);
         if(entries != null && entries.length() > 0) {
            for(int index = 0; index < entries.length(); ++index) {
               // Each element must itself be an array; otherwise org.json's getJSONArray throws,
               // and the catch below ends the loop.
               JSONArray entry = entries.getJSONArray(index);
               // only entries with exactly four values are taken
               if(entry != null && entry.length() == 4) {
                  ClickArea area = new ClickArea();
                  // Values are read in left, top, right, bottom order; for example, [10, 20, 110,
                  // 80] gives an area 100 wide and 60 high.
                  area.setLeft(entry.getInt(0));
                  area.setTop(entry.getInt(1));
                  area.setRight(entry.getInt(2));
                  area.setBottom(entry.getInt(3));
                  this.areas.add(area);
               }
            }
         }
      } catch (Throwable throwable) {
         StringBuilder message = new StringBuilder();
         message.append(StringDecoderA.decode(new byte[]{}, 173));
         message.append(throwable.getMessage());
         VOpenLog.e(StringDecryptor.decode(new byte[]{}, 23), message.toString());
      }

   }

   public List<ClickArea> getAreas() {
      // Returns the internal list itself, so changes made by callers affect this object.
      return this.areas;
   }
}
