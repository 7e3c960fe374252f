/*
 * Holds an activity, a String and five ints for a native run(), the same types as the six-argument
 * openYsAd. Constructing it with (a, "z", 1, 2, 3, 4, 5) sets first=1 through fifth=5.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallSixArgTask implements Runnable {
  public final int second;
  public final int third;
  public final int fifth;
  public final int fourth;
  public final String name;
  public final DorveBexActivity activity;
  public final int first;

  static {
    AI6ZPD.classesInit0(67);
  }

  @Override
  public native void run();

  public NativeCallSixArgTask(DorveBexActivity activity, String name, int first, int second, int third, int fourth, int fifth) {
    this.activity = activity;
    this.name = name;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }
}
