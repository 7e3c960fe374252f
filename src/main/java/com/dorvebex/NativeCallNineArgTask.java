/*
 * Captures an activity plus eight values for a native run(). The value types match
 * orderPay(String, int, String, String, int, String, String, String).
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallNineArgTask implements Runnable {
  public final int type;
  public final int count;
  public final String value;
  public final String key;
  public final String extra;
  public final String label;
  public final String name;
  public final String tag;
  public final DorveBexActivity activity;

  static {
    AI6ZPD.classesInit0(587);
  }

  @Override
  public native void run();

  /**
   * Six of the eight values are Strings, so swapping two of them still compiles. The fields
   * receive the arguments strictly in parameter order.
   */
  public NativeCallNineArgTask(DorveBexActivity activity, String value, int type, String key, String extra, int count, String label, String name, String tag) {
    this.activity = activity;
    this.value = value;
    this.type = type;
    this.key = key;
    this.extra = extra;
    this.count = count;
    this.label = label;
    this.name = name;
    this.tag = tag;
  }
}
