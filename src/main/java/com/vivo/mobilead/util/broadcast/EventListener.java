package com.vivo.mobilead.util.broadcast;

/**
 * Told the event messages delivered for the keys it listens to.
 */
public interface EventListener {
    void onMessage(EventMessage msg);
}
