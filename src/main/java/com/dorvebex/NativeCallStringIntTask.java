/*
 * Holds an activity, a String and an int for a native run(), the same types as orderPay(String,
 * int). The run() executes on whichever thread runs the task.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallStringIntTask implements Runnable {
  public final String name;
  public final int count;
  public final DorveBexActivity activity;

  static {
    AI6ZPD.classesInit0(433);
  }

  @Override
  public native void run();

  public NativeCallStringIntTask(DorveBexActivity activity, String name, int count) {
    this.activity = activity;
    this.name = name;
    this.count = count;
  }
}
