/*
 * Copies values from an input JSON object into target: each provider reads a value from the input,
 * and any non-null value is stored in target under that provider's key.
 */
package app.feed;

import app.image.AppLog;
import app.json.CollectorFactory;
import app.json.JsonValue;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCollector {
   public Map<String, CollectorFactory> providers;
   public boolean collected;
   public JSONObject source;
   public JSONObject target;
   public JSONObject defaults;
   public String key;
   public int stateType;

   public void collect(JSONObject input) {
      // 参数和属性有效性判断
      if (input != null && this.providers != null) {
         if (input.length() > 0 && this.providers.size() > 0) {
            Iterator iterator = this.providers.entrySet().iterator();

            while (iterator.hasNext()) {
               Map.Entry<String, CollectorFactory> entry = (Map.Entry) iterator.next();
               // 已收集过时直接使用取值器，否则由工厂创建
               JsonValue provider = this.collected ? (JsonValue) entry.getValue()
                     : entry.getValue().create();
               Object value = provider.optObject(input);
               if (value != null) {
                  // 以提供者的键写入目标
                  this.putValue(entry.getKey(), value);
               }
            }
            // Set only after a non-empty input met non-empty providers. From then on each map
            // value is cast straight to JsonValue instead of calling create, so every entry must
            // also be a JsonValue.
            this.collected = true;
         }
      }
   }

   public void putValue(String key, Object value) {
      // 在对应的目标存储中设置键值对
      try {
         // putOpt skips the write when the key or value is null. A JSONException is logged and
         // dropped, so the remaining providers still write.
         this.target.putOpt(key, value);
      } catch (JSONException exc) {
         AppLog.logError(exc.getMessage(), exc);
      }
   }
}
