/*
 * Holds an activity and two ints for a native run(), matching orderPay(int, int) in types.
 * Constructing it with (a, 3, 2) sets first=3 and second=2.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallTwoIntsTask implements Runnable {
  public final int second;
  public final DorveBexActivity activity;
  public final int first;

  static {
    AI6ZPD.classesInit0(443);
  }

  @Override
  public native void run();

  public NativeCallTwoIntsTask(DorveBexActivity activity, int first, int second) {
    this.activity = activity;
    this.first = first;
    this.second = second;
  }
}
