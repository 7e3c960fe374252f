package com.vivo.unionsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.unionsdk.client.DefaultSdkClient;
import com.vivo.unionsdk.client.VivoSdkImpl;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.open.shared.ISdkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** ClientCreator's own worker path (SdkClientManager.init stops before it, at a check of hidden names). */
@RunWith(RobolectricTestRunner.class)
public class ClientCreatorTest {
    @Test
    public void theWorkerFindsNoPluginAndHandsOnTheDefaultClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigCache.getInstance().init(app); // as SdkClientManager.init does before asking for a client
        final CountDownLatch ready = new CountDownLatch(1);
        final Object[] result = new Object[2];
        ClientCreator creator = new ClientCreator();
        creator.requestClient(app, new ClientCreator.ClientCallback() {
            public void onClientReady(ISdkClient sdkClient, int errorCode) {
                result[0] = sdkClient;
                result[1] = errorCode;
                ready.countDown();
            }
        }, 1);
        assertTrue(ready.await(10, TimeUnit.SECONDS));
        assertTrue(result[0] instanceof DefaultSdkClient);
        assertEquals(1, result[1]); // 1: made by the worker (3 would be the 5-second fallback)
        // where the service app can't be reached, the SDK falls back to the web client
        assertTrue(creator.getClient() instanceof VivoSdkImpl);
    }
}
