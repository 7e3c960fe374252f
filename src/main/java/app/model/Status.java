/*
 * Carries an index, title, enabled flag, description and link, all taken from a Builder at
 * construction. The builder's native methods return a Builder, its native o0O0o0 returns a Status,
 * and its static getters feed the constructor.
 */
package app.model;

import android.support.util.AI6ZPD;

public class Status {
   /**
    * -1 and false are the initializer defaults, and the constructor replaces them with the
    * builder's values, which default the same way.
    */
   public int index = -1;
   public String title;
   public boolean enabled = false;
   public String description;
   public String link;

   static {
      AI6ZPD.classesInit0(172);
   }

   /**
    * Every builder field is copied once, after the field initializers have run, so an unset index
    * stays -1 and an unset enabled stays false.
    */
   public Status(Builder builder) {
      this.index = Builder.getIndex(builder);
      this.title = Builder.getTitle(builder);
      this.enabled = Builder.isEnabled(builder);
      this.description = Builder.getDescription(builder);
      this.link = Builder.getLink(builder);
   }

   public native void O0OOo0(String value);

   public native void O0OOooOO(String value);

   public native String O0o0ooo0();

   public native boolean OOOO0oo();

   public native String o0O0o0();

   public native String ooo0ooO();

   public native int oooOo();

   @Override
   public native String toString();

   public static class Builder {
      public int index = -1;
      public String title;
      public boolean enabled = false;
      public String description;
      public String link;

      static {
         AI6ZPD.classesInit0(248);
      }

      public Builder() {
      }

      public native Builder Oo0o0o(int index);


      public native Builder O0OOooOO(boolean enabled);

      public native Builder oO0oO0(String value);

      public native Builder ooo0o(String value);

      public static int getIndex(Builder builder) {
         return builder.index;
      }

      public static String getTitle(Builder builder) {
         return builder.title;
      }

      public static boolean isEnabled(Builder builder) {
         return builder.enabled;
      }

      public static String getDescription(Builder builder) {
         return builder.description;
      }

      public static String getLink(Builder builder) {
         return builder.link;
      }

      public native Status o0O0o0();
   }
}
