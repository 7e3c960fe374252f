/*
 * Holds a label and an alias taken from a Builder. The builder's two native String methods return
 * a Builder, its native o0O0o0 returns a Profile, and its static getters feed the Profile
 * constructor.
 */
package app.model;

import android.support.util.AI6ZPD;

public class Profile {
   public String label;
   public String alias;

   static {
      AI6ZPD.classesInit0(253);
   }

   /**
    * Both fields are read once here, so later changes to the builder do not reach this Profile.
    */
   public Profile(Builder builder) {
      this.label = Builder.getLabel(builder);
      this.alias = Builder.getAlias(builder);
   }

   public native String O0o0ooo0();

   public native String ooo0ooO();

   @Override
   public native String toString();

   public static class Builder {
      public String alias;
      public String label;

      static {
         AI6ZPD.classesInit0(242);
      }

      public native Builder OOOO0oo(String value);

      public native Builder oooOo(String value);

      public static String getLabel(Builder builder) {
         return builder.label;
      }

      public static String getAlias(Builder builder) {
         return builder.alias;
      }

      public native Profile o0O0o0();

      public Builder() {
      }
   }
}
