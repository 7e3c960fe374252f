/*
 * Exercises the feed pipeline. BatchProcessor hands collectors to a StateTracker, which calls the
 * supplied callback when the StateManager's state index changes. JsonCollector copies values named
 * by its providers from a source object into its target JSON.
 */
package app.feed;

import static org.junit.Assert.*;

import app.json.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import listener.StateManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Builds a collector with the given state type and an empty target object for the assertions
     * to read.
     */
    private static JsonCollector collector(int stateType) {
        JsonCollector c = new JsonCollector();
        c.stateType = stateType;
        c.target = new JSONObject();
        return c;
    }

    @Test
    public void batchFeedsTrackerWhichCallsBackOnStateChange() throws Exception {
        StateManager states = new StateManager();
        AtomicReference<JsonCollector> seen = new AtomicReference<>();
        BatchProcessor batch = new BatchProcessor(states, (s, c) -> seen.set(c));
        JsonCollector third = collector(3);
        // Three collectors go in but the tracker keeps two. The type-3 collector is among the kept
        // ones, since the callback later receives it.
        batch.processBatch(Arrays.asList(collector(1), collector(9), third));
        StateTracker tracker = (StateTracker) batch.tracker;
        assertEquals(2, tracker.collectors.size());
        // A change from index 0 to 2 delivers the type-3 collector to the callback and writes 1
        // into its target as lastStateType.
        tracker.onStateIndexChanged(states, 0, 2);
        assertSame(third, seen.get());
        assertEquals(1, third.target.getInt("lastStateType"));
    }

    @Test
    public void collectorCopiesProvidedValuesOnEachPass() throws Exception {
        JsonCollector c = collector(1);
        c.providers = new HashMap<>();
        c.providers.put("out", new JsonValue("in"));
        // Provider "out" reads key "in" of the passed object, so 42 lands in the target under
        // "out" and collected becomes true.
        c.collect(new JSONObject().put("in", 42));
        assertTrue(c.collected);
        assertEquals(42, c.target.getInt("out"));
        // The second pass reads with the values themselves.
        c.collect(new JSONObject().put("in", 7));
        assertEquals(7, c.target.getInt("out"));
    }
}
