/*
 * Registers AdTextView's builder with the view factory under id 8007 and asks the factory for a
 * view with that id. It then sets three attributes by key and finishes parsing. The assertions
 * read the underlying Android TextView, so they check that the parsed values reached the native
 * view.
 */
package com.vivo.mobilead.unified.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The text widget, registered under its template id as the ad loader does, built and parsed. */
@RunWith(RobolectricTestRunner.class)
public class VirtualWidgetTest {

    @Test
    public void registeredTextWidgetBuildsAndAppliesParsedAttributes() {
        Context context = RuntimeEnvironment.getApplication();
        VafContext vafContext = new VafContext(context);
        ViewManager viewManager = vafContext.getViewManager();
        // The view manager is initialised before its factory is used.
        viewManager.init(context, 1080);
        // The id must match the one passed to newView; without this registration the factory has
        // no builder for it.
        viewManager.getViewFactory().registerBuilder(8007, new AdTextView.AdTextViewBuilder());

        ViewBase view = viewManager.getViewFactory().newView(8007, vafContext, new ViewCache());
        assertTrue(view instanceof AdTextView);
        AdTextView textView = (AdTextView) view;
        textView.setAttribute(3556653, "Install now");     // text
        textView.setAttribute(-1063571914, 0xFF112233);   // text colour
        textView.setAttribute(102977279, 2);              // lines
        // Called after every setAttribute, as parsing would, with scale 1.0f; the checks read the
        // native view only after it.
        textView.onParseValueFinished(1.0f);

        TextView nativeView = (TextView) textView.getNativeView();
        assertEquals("Install now", nativeView.getText().toString());
        // A colour given as an ARGB int is read back unchanged.
        assertEquals(0xFF112233, nativeView.getCurrentTextColor());
        assertEquals(2, nativeView.getMaxLines());
    }
}
