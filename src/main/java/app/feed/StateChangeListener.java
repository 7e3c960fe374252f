/*
 * Receives the state manager and the collector matched to its new state index.
 */
package app.feed;

import listener.StateManager;

public interface StateChangeListener {
   void onStateChanged(StateManager status, JsonCollector collector);
}
