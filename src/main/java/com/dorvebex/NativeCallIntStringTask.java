/*
 * Captures an activity, an int and a String for a native run(). Because the fields are final,
 * these values are visible to the running thread once construction finishes.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallIntStringTask implements Runnable {
  public final String text;
  public final int id;
  public final DorveBexActivity activity;

  static {
    AI6ZPD.classesInit0(341);
  }

  @Override
  public native void run();

  public NativeCallIntStringTask(DorveBexActivity activity, int id, String text) {
    this.activity = activity;
    this.id = id;
    this.text = text;
  }
}
