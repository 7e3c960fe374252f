/*
 * Keeps an activity and a raw HashMap for its native run(). Because the type is raw, maps of any
 * key and value types are accepted without a compile-time check.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

import java.util.HashMap;

public class NativeCallMapTaskB implements Runnable {
  public final HashMap params;
  public final DorveBexActivity activity;

  static {
    AI6ZPD.classesInit0(456);
  }

  @Override
  public native void run();

  public NativeCallMapTaskB(DorveBexActivity activity, HashMap params) {
    this.activity = activity;
    this.params = params;
  }
}
