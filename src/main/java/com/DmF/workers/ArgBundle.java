package com.DmF.workers;

/** An ad result's parameters, posted on EventBus to the activity's adevent. */
public class ArgBundle {
}
