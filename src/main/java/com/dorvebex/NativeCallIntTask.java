/*
 * Holds an activity and an int for a native run(). The task keeps that activity reachable until
 * the task itself is released.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallIntTask implements Runnable {
  public final DorveBexActivity activity;
  public final int id;

  static {
    AI6ZPD.classesInit0(541);
  }

  @Override
  public native void run();

  public NativeCallIntTask(DorveBexActivity activity, int id) {
    this.activity = activity;
    this.id = id;
  }
}
