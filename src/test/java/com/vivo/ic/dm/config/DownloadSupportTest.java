/*
 * Covers the download manager's support code with no server: NetworkProbe answers false before and
 * after DownloadManager.init, ConfigCache returns the given default for a key it lacks, and
 * ThreadManager runs a task posted to a named handler, which the test then quits. The secbox
 * HashUtil and QueryCodec are checked to return empty results or throw when their algorithm or
 * charset cannot be found.
 */
package com.vivo.ic.dm.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.thread.ThreadManager;
import com.vivo.secboxsdk.util.HashUtil;
import com.vivo.secboxsdk.util.QueryCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The download manager's network probe, config cache and threads; the secbox utilities. */
@RunWith(RobolectricTestRunner.class)
public class DownloadSupportTest {

    @Test
    public void probeWithoutAConfiguredAddressFailsWithoutTouchingTheNetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The probe is asked before init and again after it; both times it answers false.
        assertFalse(NetworkProbe.getInstance().waitForCheck(app));

        DownloadManager.getInstance().init(app);
        // Nothing is stored under "probe", so getValue returns the default it is passed.
        assertEquals("fallback", ConfigCache.getInstance().getValue("probe", "fallback"));
        assertFalse(NetworkProbe.getInstance().waitForCheck(app));

        final CountDownLatch ran = new CountDownLatch(1);
        // The task is posted under a handler name; the latch shows it ran.
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ran.countDown();
            }
        }, "download-test");
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // Quitting the named handler stops its thread so it does not outlive the test.
        ThreadManager.getInstance().quitHandler("download-test");
    }

    @Test
    public void secboxUtilitiesNeedTheirHiddenAlgorithmNames() throws Exception {
        // A missing file and two bytes both hash to "", and decoding "" gives an empty map.
        assertEquals("", HashUtil.hashFile(new File("missing.bin")));
        assertEquals("", HashUtil.hashBytes(new byte[]{1, 2}));
        assertTrue(QueryCodec.decodeParams("").isEmpty());
        try {
            QueryCodec.encodeParams(Collections.singletonMap("k", "v"));
            fail("the charset name is hidden");
        } catch (UnsupportedEncodingException expected) {
            // no charset without its name
        }
    }
}
