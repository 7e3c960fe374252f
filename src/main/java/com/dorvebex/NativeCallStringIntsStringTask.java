/*
 * Captures an activity, a String, two ints and a String for a native run(), matching
 * orderPay(String, int, int, String) in types. The name comes first and the text last.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallStringIntsStringTask implements Runnable {
  public final String text;
  public final int second;
  public final String name;
  public final DorveBexActivity activity;
  public final int first;

  static {
    AI6ZPD.classesInit0(615);
  }

  @Override
  public native void run();

  public NativeCallStringIntsStringTask(DorveBexActivity activity, String name, int first, int second, String text) {
    this.activity = activity;
    this.name = name;
    this.first = first;
    this.second = second;
    this.text = text;
  }
}
