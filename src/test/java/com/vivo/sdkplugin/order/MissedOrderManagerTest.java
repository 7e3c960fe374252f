package com.vivo.sdkplugin.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 6's rule: an order answer reaches the game's handler, and only those orders count as completed. */
@RunWith(RobolectricTestRunner.class)
public class MissedOrderManagerTest {

    @Test
    public void anOrderAnswerReachesTheHandlerAndMatchesItsCompletion() {
        Context context = RuntimeEnvironment.getApplication();
        final List<OrderResultInfo> heard = new ArrayList<>();
        MissedOrderManager manager = new MissedOrderManager(context, new MissOrderEventHandler() {
            @Override
            public void process(List<OrderResultInfo> orders) {
                heard.addAll(orders);
            }
        });

        // The field names are hidden strings (empty here): each order reads its "" entry.
        manager.handleQueryResult("[{\"\":\"t-1\"}]");

        assertEquals(1, heard.size());
        assertEquals("t-1", heard.get(0).getTransNo());
        assertTrue(manager.hasMatchingTransNo(Arrays.asList("t-0", "t-1")));
        assertFalse(manager.hasMatchingTransNo(Collections.singletonList("t-2")));
    }
}
