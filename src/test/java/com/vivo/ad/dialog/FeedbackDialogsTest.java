/*
 * Builds ads whose extra items are the dialog reasons and shows AdListDialog or DislikeDialog
 * through their builders. It then finds the reason list in the shown dialog's view tree and clicks
 * an item. The feedback dialog must pass the picked reason to its listener, close, and mark the
 * ad's policy as feedback sent; showing it again then opens no new dialog. The dislike dialog must
 * report the picked name with true and close. ShadowDialog.getLatestDialog gives the dialog each
 * builder showed.
 */
package com.vivo.ad.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.NestedAdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The feedback and dislike dialogs show their reasons; a pick is reported and closes them. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogsTest {

    /**
     * Each name becomes one NestedAdItem with the same name and label, so the list's count equals
     * the number of names and a pick can be checked by its text.
     */
    private static AdConfig adWithReasons(String... names) {
        ArrayList<NestedAdItem> reasons = new ArrayList<>();
        for (String name : names) {
            NestedAdItem item = new NestedAdItem();
            item.setName(name);
            item.setLabel(name);
            reasons.add(item);
        }
        AdConfig ad = new AdConfig();
        ad.setExtraItems(reasons);
        return ad;
    }

    /**
     * Depth-first, children in index order, returning the first ListView found or null when the
     * tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void feedbackPickIsReportedOnceAndClosesTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig ad = adWithReasons("too many", "not relevant");
        final List<String> picked = new ArrayList<>();
        AdListDialog.Builder builder = new AdListDialog.Builder(activity).setAdData(ad).setRequestId("req")
                .setReasonListener(new AdListDialog.OnReasonSelectedListener() {
                    @Override
                    public void onSelected(String reason) {
                        picked.add(reason);
                    }
                });

        builder.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = findList(dialog.getWindow().getDecorView());
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 selects the second reason, so the listener must hear "not relevant".
        list.performItemClick(null, 1, 1);

        assertEquals("[not relevant]", picked.toString());
        assertFalse(dialog.isShowing());
        assertTrue(ad.getPolicy().isFeedbackSent());

        builder.show(); // feedback already sent: a toast only, no second list
        // The latest dialog is still the first one, which shows no second list was opened.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void dislikePickMarksTheAdAndClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig ad = adWithReasons("seen it", "offensive");
        final List<String> picked = new ArrayList<>();
        new DislikeDialog.Builder(activity).setAdInfo(ad).setAdId("ad-1")
                .setDislikeListener(new DislikeDialog.OnDislikeListener() {
                    @Override
                    public void onReasonSelected(String name, boolean reasonPicked) {
                        picked.add(name + ":" + reasonPicked);
                    }
                }).show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = findList(dialog.getWindow().getDecorView());
        assertEquals(2, list.getAdapter().getCount());
        // Position 0 selects "seen it", which the listener should hear with true.
        list.performItemClick(null, 0, 0);

        assertEquals("[seen it:true]", picked.toString());
        assertFalse(dialog.isShowing());
    }
}
