/*
 * Builds AdConfig from JSON and checks which nested configs it creates: with a nested object
 * present, every getter below returns one and the retry count and source type are 3 and 1; from an
 * empty object the slot config stays null and the materials list is empty rather than null.
 */
package com.vivo.ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An ad's JSON builds the model. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    /** The field names are hidden strings (empty here), so every nested part reads the "" entry. */
    @Test
    public void theAdJsonBuildsEveryNestedPart() throws Exception {
        // The same nested object sits under the single key every part reads, so one entry feeds
        // all ten parts.
        JSONObject json = new JSONObject().put("", new JSONObject().put("", new JSONObject()));

        AdConfig ad = new AdConfig(json);

        assertNotNull(ad.getSlotConfig());
        assertNotNull(ad.getRewardConfig());
        assertNotNull(ad.getEventConfig());
        assertNotNull(ad.getDisplayConfig());
        assertNotNull(ad.getNativeConfig());
        assertNotNull(ad.getSplashConfig());
        assertNotNull(ad.getBannerConfig());
        assertNotNull(ad.getPositionConfig());
        assertNotNull(ad.getDeepLinkConfig());
        assertNotNull(ad.getInteractConfig());
        // The JSON carries no numbers, so 3 and 1 are the values the model gives without them.
        assertEquals(3, ad.getRetryCount());
        assertEquals(1, ad.getSourceType());

        AdConfig empty = new AdConfig(new JSONObject());
        assertNull(empty.getSlotConfig());
        // Materials come back as an empty list, not null, when nothing is parsed, so size() can be
        // called directly.
        assertEquals(0, empty.getMaterials().size());
    }
}
