package com.DmF.workers;

/** An update notice, posted on EventBus to the activity's event(UpdateInfo). */
public class UpdateInfo {
}
