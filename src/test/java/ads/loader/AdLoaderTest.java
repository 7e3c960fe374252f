/*
 * Checks that AdLoader.loadAd ignores a null request, leaving no presenter, and that a "gdt"
 * request sets its provider to an AdProviderImpl and creates a presenter.
 */
package ads.loader;

import static org.junit.Assert.*;

import adprovider.AdProviderImpl;

import adrequest.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    @Test
    public void requestFindsTheProviderAndMakesAPresenter() {
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication());
        loader.loadAd(null);
        assertNull(loader.presenter);
        loader.loadAd(new AdRequest("gdt"));
        assertTrue(loader.provider instanceof AdProviderImpl);
        assertNotNull(loader.presenter);
    }
}
