/*
 * Captures an activity, a String, an int and a String for a native run(), the same types as
 * orderPay(String, int, String). The count field receives the middle argument.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallStringIntStringTask implements Runnable {
  public final String text;
  public final String name;
  public final DorveBexActivity activity;
  public final int count;

  static {
    AI6ZPD.classesInit0(107);
  }

  @Override
  public native void run();

  public NativeCallStringIntStringTask(DorveBexActivity activity, String name, int count, String text) {
    this.activity = activity;
    this.name = name;
    this.count = count;
    this.text = text;
  }
}
