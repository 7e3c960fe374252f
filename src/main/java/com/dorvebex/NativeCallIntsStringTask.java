/*
 * Captures an activity, three ints and a String for a native run(). Its argument types match
 * orderPay(int, int, int, String); constructing it with (a, 1, 2, 3, "v") stores first=1,
 * second=2, third=3 and text="v".
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallIntsStringTask implements Runnable {
  public final String text;
  public final int second;
  public final int third;
  public final DorveBexActivity activity;
  public final int first;

  static {
    AI6ZPD.classesInit0(556);
  }

  @Override
  public native void run();

  public NativeCallIntsStringTask(DorveBexActivity activity, int first, int second, int third, String text) {
    this.activity = activity;
    this.first = first;
    this.second = second;
    this.third = third;
    this.text = text;
  }
}
