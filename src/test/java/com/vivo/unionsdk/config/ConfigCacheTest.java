/*
 * One Robolectric test of ConfigCache.refreshConfig re-entering itself. A listener calls
 * refreshConfig again from inside its own onRefresh. With the last-update time set to now both
 * listeners run, in order, once the main looper is idle.
 */
package com.vivo.unionsdk.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.unionsdk.ChannelStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigCacheTest {

    @Test
    public void aListenerThatAsksForAnotherRefreshIsHeardAndSoIsTheNewOne() {
        Application app = RuntimeEnvironment.getApplication();
        final ConfigCache cache = ConfigCache.getInstance();
        cache.init(app);
        // A current timestamp makes the cache count as fresh, so no network refresh is started.
        ChannelStore.getInstance(app).setLastUpdate(System.currentTimeMillis()); // fresh: listeners are called at once
        final List<String> heard = new ArrayList<>();
        cache.refreshConfig("game", new ConfigCache.RefreshListener() {
            public void onRefresh() {
                heard.add("first");
                // Calling back in during notification must neither drop the new listener nor loop
                // forever.
                cache.refreshConfig("game", new ConfigCache.RefreshListener() {
                    public void onRefresh() {
                        heard.add("second");
                    }
                });
            }
        });
        // One idle pass runs both callbacks, so the second is queued or run during the first's
        // handling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[first, second]", heard.toString());
    }
}
