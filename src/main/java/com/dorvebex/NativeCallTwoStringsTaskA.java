/*
 * A Runnable that holds an activity and two Strings for a native run(). The constructor takes
 * first before second, while the fields are declared in the reverse order.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

public class NativeCallTwoStringsTaskA implements Runnable {
  public final String second;
  public final DorveBexActivity activity;
  public final String first;

  static {
    AI6ZPD.classesInit0(128);
  }

  @Override
  public native void run();

  public NativeCallTwoStringsTaskA(DorveBexActivity activity, String first, String second) {
    this.activity = activity;
    this.first = first;
    this.second = second;
  }
}
