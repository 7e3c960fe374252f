/*
 * Maps collectors by state slot and, when the state index changes, passes the collector for the
 * new index to the callback.
 */
package app.feed;

import listener.StateManager;

import java.util.HashMap;
import java.util.Map;

public class StateTracker implements StateManager.StateListener, CollectorListener {
   public final StateManager stateManager;
   public final StateChangeListener callback;
   public final Map<Integer, JsonCollector> collectors = new HashMap(3);

   public StateTracker(StateManager stateManager, StateChangeListener callback) {
      this.stateManager = stateManager;
      this.callback = callback;
      this.stateManager.addStateListener(this);
   }

   @Override
   public void onCollectorReady(JsonCollector collector) {
      // stateType 1 to 3 becomes key 0 to 2, and a repeated type replaces the earlier collector.
      this.collectors.put(collector.stateType - 1, collector);
   }

   @Override
   public void onStateIndexChanged(StateManager status, int oldIndex, int newIndex) {
      if (this.collectors.size() > 0) {
         JsonCollector collector = this.collectors.get(newIndex);
         if (collector != null) {
            // Stores the previous state in 1-based form: a move from index 0 to 2 writes
            // lastStateType 1 into the type 3 collector.
            collector.putValue("lastStateType", oldIndex + 1);
            this.callback.onStateChanged(this.stateManager, collector);
         }
      }

   }
}
