/*
 * Reads an action description from a JSON object once, at construction, into four fields that are
 * afterwards only exposed through getters; with no setters, an instance stays as it was parsed.
 */
package com.vivo.ad.model;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class ActionConfig implements Serializable {
   private String packageName;
   private int actionType;
   private String deeplink;
   private int versionCode;

   public ActionConfig(JSONObject object) {
      // Both integer fields are read with -1 passed as the fallback, while the two strings are
      // read without one.
      this.deeplink = JsonParserUtil.getString(StringDecoderA.decode(new byte[]{}, 77), object);
      this.actionType = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 34), object, -1);
      this.packageName = JsonParserUtil.getString(StringDecoderA.decode(new byte[]{}, 30), object);
      this.versionCode = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 174), object, -1);
   }

   public int getActionType() {
      return this.actionType;
   }

   public String getPackageName() {
      return this.packageName;
   }

   public String getDeeplink() {
      return this.deeplink;
   }

   public int getVersionCode() {
      return this.versionCode;
   }
}
