package com.vivo.mobilead.util.sec;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.listener.ClickInfoHolder;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.ViewClickInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewPropertyUtilTest {

    static class TouchView extends View implements ClickInfoHolder {
        final ViewClickInfo info = new ViewClickInfo();

        TouchView(Activity a) {
            super(a);
        }

        @Override
        public ViewClickInfo getClickInfo() {
            return info;
        }
    }

    @Test
    public void largerIntervalRuleMatchingTheClickIsApplied() throws Exception {
        // Every key read on the way (ad -> slot -> reward -> rules, a rule's type and interval) is a
        // hidden string that decodes to "" here, so the rules sit under "" keys and a rule's type
        // and interval are one value. The check bounds read from the same object are all 0.
        AdConfig config = new AdConfig(new JSONObject("{\"\":{\"\":{\"\":{\"\":[{\"\":4},{\"\":7}]}}}}"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TouchView view = new TouchView(activity);
        view.info.setUpX(10);
        view.info.setUpY(20);
        root.addView(view, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);

        AdRequest request = ViewPropertyUtil.buildClickInfo(config, null, view, view);

        assertEquals(10, request.upX, 0);
        assertEquals(20, request.upY, 0);
        // rule 4 (shown no longer than the start bound) and rule 7 (width outside its bounds)
        // both match; the one with the larger interval wins
        assertEquals(7, request.positionType);
        assertEquals(7, request.matchedRule.getIntervalSeconds());
    }

    @Test
    public void plainViewsWithoutClickInfoStillGiveARequest() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequest request = ViewPropertyUtil.buildClickInfo(new AdConfig(new JSONObject("{}")), null,
                new View(activity), new View(activity));
        assertEquals(0, request.upX, 0);
    }
}
