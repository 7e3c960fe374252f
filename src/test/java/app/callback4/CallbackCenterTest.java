/*
 * Checks that CallbackCenter.getCallback creates a ProbeImpl for the Probe interface and caches it
 * under key "k". Asking the same key for a different type returns null.
 */
package app.callback4;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackCenterTest {
    /**
     * Both types stay empty because the test checks only identity and type, not behaviour.
     */
    public interface Probe extends Callback2 {
    }

    public static class ProbeImpl implements Probe {
    }

    @Test
    public void createsImplOnceAndCachesByKey() {
        Probe first = CallbackCenter.getCallback("k", Probe.class);
        assertTrue(first instanceof ProbeImpl);
        assertSame(first, CallbackCenter.getCallback("k", Probe.class));
        assertNull(CallbackCenter.getCallback("k", Callback2.class));
    }
}
