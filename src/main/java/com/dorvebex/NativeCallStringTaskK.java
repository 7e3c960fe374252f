/*
 * Stores an activity and a String for its native run(). The constructor accepts any value,
 * including null.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallStringTaskK implements Runnable {
  public final String value;
  public final DorveBexActivity activity;

  static {
    AI6ZPD.classesInit0(117);
  }

  @Override
  public native void run();

  public NativeCallStringTaskK(DorveBexActivity activity, String value) {
    this.activity = activity;
    this.value = value;
  }
}
