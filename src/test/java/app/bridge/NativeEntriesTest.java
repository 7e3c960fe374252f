/*
 * Drives Java entry points whose bodies are native and checks that each fails with
 * UnsatisfiedLinkError, since no native library is loaded under Robolectric. GdtBridge and
 * NativeAdManager fail in their own setup instead.
 */
package app.bridge;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeEntriesTest {
    @Test(expected = ExceptionInInitializerError.class)
    public void gdtBridgeClassInitEndsInItsThrow() {
        // The error comes from GdtBridge's static initializer, so the arguments never matter and
        // JUnit checks only the thrown type.
        GdtBridge.parseResult(new JSONObject(), 0);
    }

    @Test
    public void gdtAndWorkerEntriesReachNativeBodies() {
        assertThrows(UnsatisfiedLinkError.class, ads.gdt.GdtSettings::obtain);
        assertThrows(UnsatisfiedLinkError.class, () -> ads.gdt.GdtState.INSTANCE.refresh());
        // After the failed refresh, the shared INSTANCE's enabled flag still reads false.
        assertFalse(ads.gdt.GdtState.INSTANCE.flags.enabled.get());
        assertThrows(UnsatisfiedLinkError.class, () -> new app.worker.NativeWorker().o0O0o0());
        assertThrows(UnsatisfiedLinkError.class, () -> new ad.loader.AdServiceImpl().o0O0o0(null));
        // NativeAdManager's TAG is a hidden string the decoder refuses (bad base-64): its own error path.
        assertThrows(IllegalArgumentException.class, app.nativead.NativeAdManager::new);
        assertThrows(UnsatisfiedLinkError.class, app.image.NativeResults::getPrimaryInt);
    }
}
