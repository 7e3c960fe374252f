/*
 * Holds an activity, a String and four ints named level, type, count and value for a native run().
 * Constructing it with (a, "n", 1, 2, 3, 4) sets level=1, type=2, count=3 and value=4.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallStringFourIntsTaskB implements Runnable {
  public final int type;
  public final int count;
  public final int value;
  public final String name;
  public final DorveBexActivity activity;
  public final int level;

  static {
    AI6ZPD.classesInit0(393);
  }

  @Override
  public native void run();

  public NativeCallStringFourIntsTaskB(DorveBexActivity activity, String name, int level, int type, int count, int value) {
    this.activity = activity;
    this.name = name;
    this.level = level;
    this.type = type;
    this.count = count;
    this.value = value;
  }
}
