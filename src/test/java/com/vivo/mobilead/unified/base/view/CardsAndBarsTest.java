/*
 * Builds each card and bar view on a Robolectric activity, using an AdConfig made of nested
 * empty-keyed objects, and checks either that binding fills the view or where it stops. The
 * stopsIn helper runs one step and requires it to throw. It then checks the exception's exact
 * class and that the stack trace passes through the named class, so a failure thrown somewhere
 * else does not count. setUp builds a fresh activity and ad before each test.
 */
package com.vivo.mobilead.unified.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;

import com.vivo.ad.dialog2.AdInfoDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.card2.AdCardView2;
import com.vivo.mobilead.unified.base.card2.AppInfoCardView;
import com.vivo.mobilead.unified.base.card2.AppInfoCardView2;
import com.vivo.mobilead.unified.base.card2.AppInfoView;
import com.vivo.mobilead.unified.base.card2.FeedCardView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Cards and bars bind an AdConfig; their links open the app-info sheet (AdInfoDialog). */
@RunWith(RobolectricTestRunner.class)
public class CardsAndBarsTest {
    /**
     * Rebuilt by setUp before every test, so no view or ad carries state between tests.
     */
    private Activity a;
    private AdConfig ad;

    /**
     * Lets a lambda that throws checked exceptions be passed to stopsIn, which Runnable would not
     * allow.
     */
    interface Step { void run() throws Exception; }

    /** The step ends in the code's own error, thrown from the class named. */
    private static void stopsIn(Class<? extends Throwable> type, Class<?> where, Step step) {
        try {
            step.run();
            // This sits inside the try, so the AssertionError is caught below; its class never
            // equals the expected type, so the class check then fails the test.
            fail(where.getSimpleName() + " should stop at a hidden string");
        } catch (Throwable t) {
            // Exact class match: a subclass of the expected type fails as well.
            assertEquals(type, t.getClass());
            // Arrays.toString renders each frame as class.method(file:line), so the class name
            // followed by a dot finds a method frame of that class; frames of its nested classes
            // use $ and would not match.
            assertTrue(Arrays.toString(t.getStackTrace()).contains(where.getName() + "."));
        }
    }

    @Before
    public void setUp() throws Exception {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        // Nested objects under empty keys, the shape every ad-bound view here reads.
        ad = new AdConfig(new JSONObject().put("", new JSONObject().put("", new JSONObject())));
    }

    @Test
    public void plainCardsBindTheAd() {
        AdCardView card = new AdCardView(a);
        card.bindAd(ad, false);
        // The plain card must end with exactly two children, while the action bar only needs at
        // least one.
        assertEquals(2, card.getChildCount());
        AdActionView bar = new AdActionView(a);
        bar.bindAdData(ad);
        assertTrue(bar.getChildCount() > 0);
    }

    /** Hidden colours ("" to Color.parseColor) and a bad base-64 string stop the others. */
    @Test
    public void otherCardsStopAtTheirHiddenStrings() {
        // Color.parseColor reads the first character of its argument, so an empty colour string
        // throws StringIndexOutOfBoundsException.
        Class<StringIndexOutOfBoundsException> noColour = StringIndexOutOfBoundsException.class;
        // The first three fail in a click view they build, not in the card itself, so the expected
        // class is JumpLinkView or JumpAreaView.
        stopsIn(IllegalArgumentException.class, com.vivo.mobilead.unified.base.clickview.JumpLinkView.class,
                () -> new com.vivo.mobilead.unified.base.card.AdCardView(a).bindAd(ad, 1));
        // For this card and AppInfoView, the constructor alone is enough to fail.
        stopsIn(IllegalArgumentException.class, com.vivo.mobilead.unified.base.clickview.JumpAreaView.class,
                () -> new com.vivo.mobilead.unified.base.card2.AdCardView(a));
        stopsIn(IllegalArgumentException.class, com.vivo.mobilead.unified.base.clickview.JumpAreaView.class,
                () -> new AppInfoView(a));
        stopsIn(noColour, AppInfoCardView.class, () -> new AppInfoCardView(a));
        stopsIn(noColour, AdCardView2.class, () -> new AdCardView2(a, false));
        stopsIn(noColour, AppInfoCardView2.class, () -> new AppInfoCardView2(a, false));
        stopsIn(noColour, FeedCardView.class, () -> new FeedCardView(a));
        stopsIn(noColour, AdActionView2.class, () -> new AdActionView2(a));
        // PrivacyInfoBar constructs without error, as the link test relies on, so its failure
        // comes from update.
        stopsIn(noColour, PrivacyInfoBar.class, () -> new PrivacyInfoBar(a).update(ad, false, "s"));
        stopsIn(noColour, AppInfoDetailView.class, () -> new AppInfoDetailView(a).update(ad, false, "s"));
        stopsIn(noColour, AdInfoView.class, () -> new AdInfoView(a).setData(ad, false, "s"));
        stopsIn(noColour, AdInfoVerticalView.class, () -> new AdInfoVerticalView(a).setData(ad, false, "s"));
    }

    /** A bar's permission link builds the sheet, which stops at its own hidden colour. */
    @Test
    public void linksOpenTheInfoSheet() {
        // Child index 4 of a freshly built, unbound bar is taken as the permission link; if the
        // bar's child order changes, this index has to follow.
        final View permission = new PrivacyInfoBar(a).getChildAt(4);
        // The click builds an AdInfoDialog, so the frame expected is in the dialog class, not in
        // the bar.
        stopsIn(StringIndexOutOfBoundsException.class, AdInfoDialog.class, permission::performClick);
    }
}
