package com.vivo.unionsdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.vivo.unionsdk.cookie.WebViewActivity;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.n.PayManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Pay in the web page (payV2 / payNowV2) through n.PayManager; no billing answers: unpaid. */
@RunWith(RobolectricTestRunner.class)
public class WebPayTest {

    @Test
    public void payOpensNoPageForItsHiddenAddressAndTheClosedPageReportsUnpaid() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        final List<OrderResultInfo> results = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();
        VivoPayInfo payInfo = new VivoPayInfo.Builder().setCpOrderNo("cp-1").setOrderAmount("100")
                .setProductName("coins").setProductDesc("10 coins").build();

        new ClientPolicyImpl().createDegradeClient(game).payV2(game, payInfo, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo info) {
                codes.add(resultCode);
                results.add(info);
            }
        });

        assertTrue(PayManager.getInstance().isPaying());
        // The pay page's address is a hidden string: openWebPage opens nothing for it.
        assertNull(shadowOf(game).getNextStartedActivity());

        // The page (pay mode "1") closes with no result from its bridge: the order is reported unpaid.
        WebViewActivity page = new WebViewActivity(game, Collections.singletonMap("", "1"));
        page.onCreate();
        page.new JsBridge().onPayResult(0, "cp-1", "t-1");
        page.onDestroy();
        assertEquals(Collections.singletonList(-1), codes);
        assertEquals("cp-1", results.get(0).getCpOrderNumber());
        assertFalse(PayManager.getInstance().isPaying());

        // Pay with a chosen pay type takes the same web-page way, with the same hidden address.
        new ClientPolicyImpl().createDegradeClient(game).payNowV2(game, payInfo, null, 2);
        assertTrue(PayManager.getInstance().isPaying());
        assertNull(shadowOf(game).getNextStartedActivity());
        PayManager.getInstance().release();
    }
}
