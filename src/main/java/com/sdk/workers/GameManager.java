package com.sdk.workers;

/** The game manager the activity holds. */
public class GameManager {
}
