/*
 * Builds each native-ad template around a recording NativeAdData and checks the Java click
 * handling. The forward helpers send intro, permission and privacy clicks to onViewClick with the
 * matching AdClickEvent. The express view's countdown finishes straight into native code.
 * ActionPanelView picks a handler by comparing a button's text with its labels.
 */
package com.adsdk.nativead.render.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.adsdk.nativead.agent.AdUnit;
import com.renrato.render.AdClickEvent;
import com.renrato.render.NativeAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The native-ad templates built with their data, and their Java click handling. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    /** NativeAdView.onViewClick is native (unbound here), so the ad data records what reaches it. */
    static class RecordingAdData extends NativeAdData {
        /**
         * Events and views are recorded in call order, so list equality checks both which events
         * fired and their order.
         */
        final List<AdClickEvent> events = new ArrayList<>();
        final List<View> views = new ArrayList<>();

        RecordingAdData(Context context) {
            // A fresh AdUnit satisfies the constructor; the recorder never reads it.
            super(context, new AdUnit());
        }

        @Override
        public void onViewClick(AdClickEvent clickEvent, View mainView) {
            events.add(clickEvent);
            views.add(mainView);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The expected sequence when intro, permission and privacy are clicked in that order.
     */
    private final List<AdClickEvent> all = Arrays.asList(AdClickEvent.INTRODUCE, AdClickEvent.PERMISSION, AdClickEvent.PRIVACY);

    @Test
    public void appInfoTemplatesReportEachClickWithItsEvent() {
        View tapped = new View(context);

        RecordingAdData detailData = new RecordingAdData(context);
        AppDetailView detail = new AppDetailView(context, detailData);
        // getAdData hands back the same data object that was given to the constructor.
        assertSame(detailData, AppDetailView.getAdData(detail));
        AppDetailView.forwardIntroClick(detail, tapped);
        AppDetailView.forwardPermissionClick(detail, tapped);
        AppDetailView.forwardPrivacyClick(detail, tapped);
        assertEquals(all, detailData.events);
        // The third recorded view is the tapped one, so the privacy click passes the clicked view
        // through unchanged.
        assertSame(tapped, detailData.views.get(2));

        RecordingAdData introData = new RecordingAdData(context);
        // The intro template gets a fresh recorder, so its events are checked apart from the
        // detail view's.
        AppIntroView intro = new AppIntroView(context, introData);
        AppIntroView.forwardIntroClick(intro, tapped);
        AppIntroView.forwardPermissionClick(intro, tapped);
        AppIntroView.forwardPrivacyClick(intro, tapped);
        assertEquals(all, introData.events);

        RecordingAdData policyData = new RecordingAdData(context);
        // The policy dialog template routes the same three clicks in the same order.
        PolicyDialogView policy = new PolicyDialogView(context, policyData);
        PolicyDialogView.forwardIntroClick(policy, tapped);
        PolicyDialogView.forwardPermissionClick(policy, tapped);
        PolicyDialogView.forwardPrivacyClick(policy, tapped);
        assertEquals(all, policyData.events);
    }

    @Test
    public void expressCountdownEndsInItsNativeFinish() {
        ExpressAdView express = new ExpressAdView(context, new RecordingAdData(context));
        // The countdown has zero time left and a 1000 ms interval. owner keeps the express view
        // that the timer reports to.
        CountdownTickerTimer timer = new CountdownTickerTimer(express, 0, 1000);
        assertSame(express, timer.owner);
        // A countdown with no time left finishes at once; onFinish's body is the packer's.
        assertThrows(UnsatisfiedLinkError.class, timer::start);
    }

    @Test
    public void actionPanelChoosesTheHandlerByButtonLabel() {
        // The panel is built with its own recorder; neither click below reaches onViewClick.
        ActionPanelView panel = new ActionPanelView(context, new RecordingAdData(context));
        TextView other = new TextView(context);
        other.setText("other");
        // A label matching none of the three pairs reaches no handler.
        ActionPanelView.forwardButtonClick(panel, other);
        // The hidden labels come back empty here, so an empty label matches the first pair and
        // reaches the primary handler, whose body is native.
        TextView primary = new TextView(context);
        primary.setText("");
        UnsatisfiedLinkError e = assertThrows(UnsatisfiedLinkError.class,
                () -> ActionPanelView.forwardButtonClick(panel, primary));
        // The error message names the missing method, showing that the primary handler was reached
        // and not another. The message doubles as the assertion's failure text.
        assertTrue(e.getMessage(), e.getMessage().contains("handlePrimaryAction"));
    }
}
