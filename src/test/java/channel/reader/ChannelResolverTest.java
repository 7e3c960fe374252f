/*
 * Checks that ChannelResolver.shared returns one instance. When the application carries no
 * channel, both the channel and the raw channel come back as an empty string. Two channel helpers
 * end in NullPointerException.
 */
package channel.reader;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelResolverTest {
    @Test
    public void noChannelPackedResolvesToEmpty() {
        ChannelResolver resolver = ChannelResolver.shared();
        // A second call to shared returns the same object, so the resolver is a process-wide
        // singleton.
        assertSame(resolver, ChannelResolver.shared());
        assertEquals("", resolver.getChannel(RuntimeEnvironment.getApplication()));
        assertEquals("", resolver.getRawChannel(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void channelUtilsAndTrackerEndInTheirThrows() {
        assertThrows(NullPointerException.class, () -> util.channel.ChannelUtils.getChannelName("1"));
        assertThrows(NullPointerException.class, () -> new util.channel.EventTracker().start());
    }
}
