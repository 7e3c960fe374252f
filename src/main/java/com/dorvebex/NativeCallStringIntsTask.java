/*
 * Holds an activity, a String and three ints for a native run(). Constructing it with (a, "n", 1,
 * 2, 3) sets first=1, second=2 and third=3, with no check on any value.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallStringIntsTask implements Runnable {
  public final String name;
  public final int second;
  public final int third;
  public final DorveBexActivity activity;
  public final int first;

  static {
    AI6ZPD.classesInit0(417);
  }

  @Override
  public native void run();

  public NativeCallStringIntsTask(DorveBexActivity activity, String name, int first, int second, int third) {
    this.activity = activity;
    this.name = name;
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
