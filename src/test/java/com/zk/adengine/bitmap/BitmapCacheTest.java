/*
 * Tests the engine's bitmap cache under Robolectric. One test checks that a made bitmap keeps its
 * width and height apart. The other writes a real 8 by 4 PNG and loads it by path at two scales
 * and priorities. It then checks that a repeated load returns the same ref and that clear hands
 * both loaded refs to the SDK's image manager. Finally it checks that the key loads afresh after
 * clear.
 */
package com.zk.adengine.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.zk.adengine.lk_interfaces.BitmapSource;
import com.zk.adengine.lk_sdkwrapper.SdkWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The engine's bitmap cache: loading by key and scale, made bitmaps, and its listeners on clear. */
@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void createBitmapKeepsWidthAndHeightApart() {
        // The width and height differ, 40 and 10, so a swap of the two arguments would fail the
        // asserts below.
        SizedBitmap handle = new BitmapCache().createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        assertEquals(40, handle.getWidth());
        assertEquals(10, handle.getHeight());
        assertEquals(40, handle.getBitmap().getWidth());
    }

    @Test
    public void loadBitmapSharesOneRefPerKeyAndReleasesItOnClear() throws Exception {
        File png = folder.newFile("icon.png");
        // The image is 8 wide and 4 high, so a scale of 0.5 gives 4 by 2 and each side can be told
        // apart.
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_ARGB), "png", png);
        String key = png.getAbsolutePath();

        BitmapCache cache = new BitmapCache();
        final List<BitmapSource> released = new ArrayList<>();
        cache.setSdk(new SdkWrapper() {
            @Override
            public ImageManager getImageManager() {
                // The image manager is this method reference, so each source the cache releases is
                // recorded in released, in order.
                return released::add;
            }
        });

        // Priority 1 reads only the size, at the asked scale.
        BitmapRef half = cache.loadBitmap(key, 0.5f, 1);
        // 8 times 0.5 is 4 and 4 times 0.5 is 2.
        assertEquals(4, half.getWidth());
        assertEquals(2, half.getHeight());

        BitmapRef ref = cache.loadBitmap(key, 1f, 0);
        // The same key, scale and priority must give back the very same object, not a second load.
        assertSame(ref, cache.loadBitmap(key, 1f, 0));
        assertNotNull(ref.getBitmap());
        assertEquals(8, ref.getWidth());

        cache.clear();
        // There are two refs, the half-scale one and the full-scale one; the repeated load added
        // none.
        assertEquals(2, released.size());
        assertTrue(released.contains(ref));

        // The cache stays usable after clear: the key gets a new ref.
        BitmapRef again = cache.loadBitmap(key, 1f, 0);
        assertNotSame(ref, again);
        // Height 4 is the file's full-scale height, so the new ref was loaded again at scale 1.
        assertEquals(4, again.getHeight());
    }
}
