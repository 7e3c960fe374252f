/*
 * Holds an activity, two ints and a String for a native run(), matching orderPay(int, int, String)
 * in types. Constructing it with (a, 3, 2, "e") sets first=3 and second=2.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallTwoIntsStringTask implements Runnable {
  public final String text;
  public final int second;
  public final DorveBexActivity activity;
  public final int first;

  static {
    AI6ZPD.classesInit0(73);
  }

  @Override
  public native void run();

  public NativeCallTwoIntsStringTask(DorveBexActivity activity, int first, int second, String text) {
    this.activity = activity;
    this.first = first;
    this.second = second;
    this.text = text;
  }
}
