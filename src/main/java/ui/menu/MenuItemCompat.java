/*
 * Static helpers that pass content-description and tooltip text through to a SupportMenuItem and
 * return the item that call returns.
 */
package ui.menu;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemCompat {

    public static MenuItem setContentDescription(SupportMenuItem item, CharSequence text) {
        return item.setContentDescription(text);
    }

    public static MenuItem setTooltip(SupportMenuItem item, CharSequence text) {
        return item.setTooltipText(text);
    }

}
