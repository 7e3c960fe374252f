/*
 * Has the same layout as NativeCallTenArgTask but begins with an int level. That matches
 * orderPay(int, int, String, String, int, String, String, String, String) in types, for a native
 * run().
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallTenArgTaskB implements Runnable {
  public final int type;
  public final int count;
  public final String key;
  public final String extra;
  public final String label;
  public final String text;
  public final String name;
  public final String tag;
  public final DorveBexActivity activity;
  public final int level;

  static {
    AI6ZPD.classesInit0(479);
  }

  @Override
  public native void run();

  /**
   * Constructing it with (a, 7, 1, ...) gives level=7 and type=1. The String parameters are stored
   * in fields strictly in order, with no checks.
   */
  public NativeCallTenArgTaskB(DorveBexActivity activity, int level, int type, String key, String extra, int count, String label, String text, String name, String tag) {
    this.activity = activity;
    this.level = level;
    this.type = type;
    this.key = key;
    this.extra = extra;
    this.count = count;
    this.label = label;
    this.text = text;
    this.name = name;
    this.tag = tag;
  }
}
