/*
 * Keeps one final activity reference, set in the constructor, for use by its native run().
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallNoArgTaskG implements Runnable {
  public final DorveBexActivity activity;

  static {
    AI6ZPD.classesInit0(182);
  }

  @Override
  public native void run();

  public NativeCallNoArgTaskG(DorveBexActivity activity) {
    this.activity = activity;
  }
}
