/*
 * Declares the hooks an event-tracking component exposes, with listeners keyed by an integer place
 * and events carrying two integer values.
 */
package util.channel;

import events.EventListener;

public class EventTracker {

    public void start() {
        throw null;
    }

    public boolean isReady() {
        throw null;
    }

    public void setListener(int place, EventListener listener) {
        throw null;
    }

    public void onEvent(int event, int left, int right) {
        throw null;
    }

}
