package com.DmF.workers;

/** The ad configuration SdkManager keeps. */
public class TimedEntry {
}
