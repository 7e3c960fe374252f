/*
 * Holds an activity, a String and four ints for a native run(), matching the five-argument
 * openYsAd in types. Constructing it with (a, "z", 10, 20, 30, 40) gives first=10 and fourth=40.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallStringFourIntsTask implements Runnable {
  public final int second;
  public final int third;
  public final int fourth;
  public final String name;
  public final DorveBexActivity activity;
  public final int first;

  static {
    AI6ZPD.classesInit0(143);
  }

  @Override
  public native void run();

  public NativeCallStringFourIntsTask(DorveBexActivity activity, String name, int first, int second, int third, int fourth) {
    this.activity = activity;
    this.name = name;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }
}
