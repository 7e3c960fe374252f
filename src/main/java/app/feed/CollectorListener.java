/*
 * Callback that receives a collector once it is ready to be tracked.
 */
package app.feed;

public interface CollectorListener {
   void onCollectorReady(JsonCollector collector);
}
