/*
 * Captures an activity and five values for a native run(); their types match
 * notifyNotification(int, String, long, int, HashMap). The time value is a long, so values beyond
 * Integer.MAX_VALUE are kept intact.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;

import java.util.HashMap;

public class NativeCallNotificationTask implements Runnable {
  public final long time;
  public final int flag;
  public final int id;
  public final HashMap extras;
  public final String text;
  public final DorveBexActivity activity;

  static {
    AI6ZPD.classesInit0(69);
  }

  @Override
  public native void run();

  public NativeCallNotificationTask(DorveBexActivity activity, int id, String text, long time, int flag, HashMap extras) {
    this.activity = activity;
    this.id = id;
    this.text = text;
    this.time = time;
    this.flag = flag;
    this.extras = extras;
  }
}
