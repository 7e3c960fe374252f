/*
 * Holds one activity reference, which stays reachable as long as this task is, for a native run().
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallNoArgTaskB implements Runnable {
  public final DorveBexActivity activity;

  static {
    AI6ZPD.classesInit0(578);
  }

  @Override
  public native void run();

  public NativeCallNoArgTaskB(DorveBexActivity activity) {
    this.activity = activity;
  }
}
