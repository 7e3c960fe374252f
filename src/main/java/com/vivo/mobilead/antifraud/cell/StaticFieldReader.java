/*
 * Builds a map from the lowercased names of a class's fields to the string form of their static
 * values, where the class name and an allow-list string are decoded from byte arrays. When isError
 * is true, one extra entry read by field name is added first and a different allow-list source is
 * used. Every exception is swallowed, so callers get whatever entries were stored before the
 * failure.
 */
package com.vivo.mobilead.antifraud.cell;

import com.vivo.mobilead.antifraud.codec.ReflectionHelper;
import com.vivo.mobilead.antifraud.codec.StringHelper;
import crypto.ByteStringDecoder;
import app.crypto.StringDecryptor;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class StaticFieldReader {
  public static HashMap<String, String> getStaticFieldValues(boolean isError) {
    HashMap<String, String> fieldValues = new HashMap<>();

    try {
      byte[] encodedClassName = new byte[] {
          -128, -27, -36, -19, -44, -74, -114, -22, -45, -29, -38, -20, -43, -73, -45, -30,
          -37, -21, -45, -80, -44, -27, -121, -29, -37, -70, -125, -75, -116, -65, -122, -28 };
      String className = StringHelper.decodeString(ByteStringDecoder.decode(encodedClassName, 185));
      Field[] fields = ReflectionHelper.getFields(className);

      String whiteListStr;

      if (isError) {
        try {
          Object fieldValue = ReflectionHelper.getFieldValue(className,
              StringHelper.decodeString(ByteStringDecoder.decode(new byte[] {}, 20)));
          if (fieldValue != null) {
            fieldValues.put(StringHelper.decodeString(StringDecryptor.decryptString(new byte[] {}, 16)), fieldValue.toString());
          }
        } catch (Throwable e) {
        }
        whiteListStr = ByteStringDecoder.decode(new byte[] {}, 252);
      } else {
        whiteListStr = StringDecryptor.decryptString(new byte[] {}, 67);
      }

      String whiteList = StringHelper.decodeString(whiteListStr);

      for (Field field : fields) {
        field.setAccessible(true);
        String fieldName = field.getName().toLowerCase();

        // contains is a substring test on the whole list string, so a name matching any part of it
        // is kept.
        if (whiteList.contains(fieldName)) {
          // get(null) works only for static fields; an instance field or null value throws here
          // and drops all later fields.
          fieldValues.put(fieldName, field.get(null).toString());
        }
      }
    } catch (Exception e) {
    }

    return fieldValues;
  }
}
