/*
 * Captures an activity and nine values for a native run(). The value types match orderPay(String,
 * int, String, String, int, String, String, String, String).
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallTenArgTask implements Runnable {
  public final int type;
  public final int count;
  public final String value;
  public final String key;
  public final String extra;
  public final String label;
  public final String text;
  public final String name;
  public final String tag;
  public final DorveBexActivity activity;

  static {
    AI6ZPD.classesInit0(484);
  }

  @Override
  public native void run();

  /**
   * Seven of the nine values are Strings, so swapping two of them still compiles. Each field takes
   * its parameter by position.
   */
  public NativeCallTenArgTask(DorveBexActivity activity, String value, int type, String key, String extra, int count, String label, String text, String name, String tag) {
    this.activity = activity;
    this.value = value;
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
