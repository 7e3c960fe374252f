/*
 * Has the same layout as NativeCallNineArgTask except that the first value is an int level. That
 * gives types matching orderPay(int, int, String, String, int, String, String, String).
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallNineArgTaskB implements Runnable {
  public final int type;
  public final int count;
  public final String key;
  public final String extra;
  public final String label;
  public final String name;
  public final String tag;
  public final DorveBexActivity activity;
  public final int level;

  static {
    AI6ZPD.classesInit0(525);
  }

  @Override
  public native void run();

  /**
   * Arguments are assigned by position, so (a, 7, 1, ...) gives level=7 and type=1. The fields are
   * declared in a different order from the parameters.
   */
  public NativeCallNineArgTaskB(DorveBexActivity activity, int level, int type, String key, String extra, int count, String label, String name, String tag) {
    this.activity = activity;
    this.level = level;
    this.type = type;
    this.key = key;
    this.extra = extra;
    this.count = count;
    this.label = label;
    this.name = name;
    this.tag = tag;
  }
}
