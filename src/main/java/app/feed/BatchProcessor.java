/*
 * Passes each collector in a batch whose stateType is 1, 2 or 3 to a shared tracker, and skips all
 * others.
 */
package app.feed;

import listener.StateManager;

import java.util.Iterator;
import java.util.List;

public class BatchProcessor {
   public CollectorListener tracker;
   public final StateManager stateManager;
   public final StateChangeListener callback;

   public BatchProcessor(StateManager stateManager, StateChangeListener callback) {
      this.stateManager = stateManager;
      this.callback = callback;
   }

   public void processBatch(List<JsonCollector> batch) {
      Iterator iterator = batch.iterator();

      while (true) {
         JsonCollector collector;
         do {
            if (!iterator.hasNext()) {
               return;
            }

            collector = (JsonCollector) iterator.next();
         } while (collector.stateType != 1 && collector.stateType != 2 && collector.stateType != 3);

         // The tracker is built at the first qualifying collector and kept in the field. A batch
         // with none registers no state listener, and later batches reuse the same tracker.
         if (this.tracker == null) {
            this.tracker = new StateTracker(this.stateManager, this.callback);
         }

         this.tracker.onCollectorReady(collector);
      }
   }
}
