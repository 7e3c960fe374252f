/*
 * Builds the agent and renderer value types and checks their fields. AdViewInfo copies margins,
 * paddings, gravity and height from an AdViewBuilder. AdRecord stamps its creation time and a
 * default format. AdConfig either takes four plain strings or parses JSON, leaving parsed fields
 * null when the text is not JSON.
 */
package com.adsdk.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renrato.render.AdViewBuilder;
import com.renrato.render.AdViewInfo;
import com.renrato.render.AdViewInfoArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The Java-bodied records and configs of the ad agent and renderer, built as their callers build them. */
@RunWith(RobolectricTestRunner.class)
public class AgentRecordsTest {

    @Test
    public void adViewInfoTakesEachValueFromItsBuilder() {
        View anchor = new View(RuntimeEnvironment.getApplication());
        AdViewBuilder builder = new AdViewBuilder(anchor);
        // Distinct values 1 to 10 make any swapped field show up in the joined array below.
        builder.leftMargin = 1;
        builder.topMargin = 2;
        builder.rightMargin = 3;
        builder.bottomMargin = 4;
        builder.paddingLeft = 5;
        builder.paddingRight = 6;
        builder.paddingTop = 7;
        builder.paddingBottom = 8;
        builder.gravity = 9;
        builder.height = 10;
        AdViewInfo info = new AdViewInfo(builder, new AdViewInfoArgs());
        assertSame(anchor, info.anchorView);
        int[] got = {info.leftMargin, info.topMargin, info.rightMargin, info.bottomMargin, info.paddingLeft,
                info.paddingRight, info.paddingTop, info.paddingBottom, info.gravity, info.height, info.viewType};
        // viewType is never set on the builder and stays 0 with an empty AdViewInfoArgs.
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 0]", java.util.Arrays.toString(got));
    }

    @Test
    public void recordsAndConfigs() {
        long before = System.currentTimeMillis();
        AdRecord record = new AdRecord();
        // createdAt comes from the wall clock at construction, so it is at least the time read
        // just before.
        assertTrue(record.createdAt >= before);
        assertEquals(AdFormat.DEFAULT, record.format);
        // The no-argument constructor leaves params null.
        assertNull(record.params);
        // The map constructor parses its first value natively: followed to the packer's body.
        assertThrows(UnsatisfiedLinkError.class, () -> new AdRecord(new HashMap<>()));

        AdConfig plain = new AdConfig("k", "n", "u", "t");
        assertEquals("u", plain.url);
        // The four-string constructor sets url from its third argument and leaves host null.
        assertNull(plain.host);
        // The group and entry names are hidden strings (empty here), so one nested object fills every item.
        AdConfig parsed = new AdConfig("{\"\":{\"\":{\"\":\"v\"}}}");
        assertNotNull(parsed.firstGroupFirst);
        assertNotNull(parsed.fourthGroupThird);
        // Text that is not JSON leaves the parsed fields null instead of throwing.
        AdConfig broken = new AdConfig("not json");
        assertNull(broken.firstGroupFirst);
        assertNull(broken.thirdGroupSecond);
    }
}
