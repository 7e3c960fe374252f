/*
 * A Runnable that captures an activity, an int and a raw HashMap when it is constructed, then
 * hands them to a native run() on whichever thread executes it.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

import java.util.HashMap;

public class NativeCallIntMapTask implements Runnable {
  public final HashMap params;
  public final DorveBexActivity activity;
  public final int id;

  static {
    AI6ZPD.classesInit0(574);
  }

  @Override
  public native void run();

  public NativeCallIntMapTask(DorveBexActivity activity, int id, HashMap params) {
    this.activity = activity;
    this.id = id;
    this.params = params;
  }
}
