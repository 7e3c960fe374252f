/*
 * Checks, through a recording proxy, that MenuItemCompat passes a content description and a
 * tooltip to a SupportMenuItem and returns the same item.
 */
package ui.menu;

import static org.junit.Assert.*;

import androidx.core.internal.view.SupportMenuItem;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuItemCompatTest {
    @Test
    public void setsDescriptionAndTooltipOnItem() {
        List<String> calls = new ArrayList<>();
        SupportMenuItem item = (SupportMenuItem) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SupportMenuItem.class}, (p, m, a) -> {
                    // Each call is logged as its method name and first argument, which assumes
                    // every call made here has at least one argument.
                    calls.add(m.getName() + "=" + a[0]);
                    // Returning the proxy itself lets the assertSame checks below tell whether the
                    // compat methods hand back the item they were given.
                    return p;
                });
        assertSame(item, MenuItemCompat.setContentDescription(item, "d"));
        assertSame(item, MenuItemCompat.setTooltip(item, "t"));
        // setTooltip reaches the item as setTooltipText, and the two calls arrive in the order
        // they were made.
        assertEquals("[setContentDescription=d, setTooltipText=t]", calls.toString());
    }
}
