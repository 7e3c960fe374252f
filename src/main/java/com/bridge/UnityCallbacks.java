package com.bridge;

/** What the engine's activity answers to. */
public interface UnityCallbacks {
}
