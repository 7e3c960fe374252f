/*
 * Holds eight public string fields that describe an entry. AI6ZPD.classesInit0 runs when the class
 * loads. Eight native void methods take a String, and eight native methods plus toString return
 * one, with their bodies outside Java.
 */
package app.model;

import android.support.util.AI6ZPD;

public class Details {
   public String id;
   public String title;
   public String author;
   public String subtitle;
   public String date;
   public String category;
   public String summary;
   public String url;

   static {
      AI6ZPD.classesInit0(278);
   }

   public Details() {
   }

   /**
    * Only id is set here, and the other fields stay null.
    */
   public Details(String id) {
      this.id = id;
   }

   public native void O0O0OOoo(String value);

   public native void O0oOOOO(String value);

   public native void OO0ooOO(String value);

   public native void OOOO0OO(String value);

   public native void OOOOOOo0(String value);

   public native void Oo0o0o(String value);

   public native void ooOOO0o(String value);

   public native void ooo0o(String value);

   public native String O0OOo0();

   public native String O0OOooOO();

   public native String O0o0ooo0();

   public native String OOOO0oo();

   public native String o0O0o0();

   public native String oO0oO0();

   public native String ooo0ooO();

   public native String oooOo();

   @Override
   public native String toString();
}
