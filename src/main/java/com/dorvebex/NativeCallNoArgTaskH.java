/*
 * A single-field task: it stores the activity it is given for its native run().
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallNoArgTaskH implements Runnable {
  public final DorveBexActivity activity;

  static {
    AI6ZPD.classesInit0(568);
  }

  @Override
  public native void run();

  public NativeCallNoArgTaskH(DorveBexActivity activity) {
    this.activity = activity;
  }
}
