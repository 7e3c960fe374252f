/*
 * Pairs a name with an integer count. toString is native, and AI6ZPD.classesInit0 runs when the
 * class loads.
 */
package app.model;

import android.support.util.AI6ZPD;

public class Item {
   public String name;
   public int count;

   static {
      AI6ZPD.classesInit0(317);
   }

   public Item(String name, int count) {
      this.name = name;
      this.count = count;
   }

   @Override
   public native String toString();
}
