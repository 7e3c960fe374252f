/*
 * A Runnable that keeps an activity and a raw HashMap for a native run(). The map is stored by
 * reference, so later changes the caller makes to it are visible to the task.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

import java.util.HashMap;

public class NativeCallMapTaskA implements Runnable {
  public final HashMap params;
  public final DorveBexActivity activity;

  static {
    AI6ZPD.classesInit0(16);
  }

  @Override
  public native void run();

  public NativeCallMapTaskA(DorveBexActivity activity, HashMap params) {
    this.activity = activity;
    this.params = params;
  }
}
