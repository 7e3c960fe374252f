/*
 * Keeps an activity and two Strings for a native run(). The values reach first and second in the
 * same order they are passed.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallTwoStringsTaskI implements Runnable {
  public final String second;
  public final DorveBexActivity activity;
  public final String first;

  static {
    AI6ZPD.classesInit0(422);
  }

  @Override
  public native void run();

  public NativeCallTwoStringsTaskI(DorveBexActivity activity, String first, String second) {
    this.activity = activity;
    this.first = first;
    this.second = second;
  }
}
