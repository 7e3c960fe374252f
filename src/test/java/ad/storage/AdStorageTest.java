/*
 * Passes only if opening a writable CacheDbHelper database under Robolectric throws
 * UnsatisfiedLinkError; any other outcome, success included, fails the test.
 */
package ad.storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdStorageTest {
    @Test(expected = UnsatisfiedLinkError.class)
    public void openingCacheDbRunsNativeOnCreate() {
        new CacheDbHelper(RuntimeEnvironment.getApplication(), "ad_cache.db", null, 1).getWritableDatabase();
    }
}
