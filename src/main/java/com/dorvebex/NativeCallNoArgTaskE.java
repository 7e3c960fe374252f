/*
 * A Runnable wrapping just an activity reference; all its behavior sits in its native run().
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallNoArgTaskE implements Runnable {
  public final DorveBexActivity activity;

  static {
    AI6ZPD.classesInit0(251);
  }

  @Override
  public native void run();

  public NativeCallNoArgTaskE(DorveBexActivity activity) {
    this.activity = activity;
  }
}
