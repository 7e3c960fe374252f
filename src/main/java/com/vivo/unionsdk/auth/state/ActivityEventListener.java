package com.vivo.unionsdk.auth.state;

/** Told each state StateManager moves to (SDK start-up states and the game's activity states). */
public interface ActivityEventListener {
    void onStateChanged(int state);
}
