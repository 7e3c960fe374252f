package ads.loader;

import static org.junit.Assert.*;

import adrequest.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    @Test
    public void noProviderImplLeavesPresenterUnset() {
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication());
        assertNull(loader.listenerRef.get());
        loader.loadAd(null);
        loader.loadAd(new AdRequest("gdt"));
        assertNull(loader.provider);
        assertNull(loader.presenter);
    }
}
