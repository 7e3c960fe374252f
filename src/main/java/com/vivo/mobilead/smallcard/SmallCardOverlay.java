package com.vivo.mobilead.smallcard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * The layer over an activity's content that holds the small card.
 */
public class SmallCardOverlay extends FrameLayout {

    public SmallCardOverlay(Activity activity) {
        super(activity);
    }

    /** The overlay already placed over the activity's content, or null. */
    public static SmallCardOverlay find(Activity activity) {
        if (activity == null) {
            return null;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return null;
        }
        ViewGroup content = window.getDecorView().findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof SmallCardOverlay) {
                return (SmallCardOverlay) child;
            }
        }
        return null;
    }

    public static SmallCardOverlay getInstance(Activity activity) {
        return find(activity);
    }

    /** Whether a card is on the overlay now. */
    public boolean isShowing() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SmallCardView) {
                return true;
            }
        }
        return false;
    }

    public void show(SmallCardView card) {
        if (card.getParent() instanceof ViewGroup) {
            ((ViewGroup) card.getParent()).removeView(card);
        }
        addView(card);
        setVisibility(VISIBLE);
    }

    /** Whether the overlay stands in a window, so cards can be put on it or taken off. */
    public boolean canAttach() {
        return getParent() != null;
    }

    public void detach(SmallCardView card) {
        removeView(card);
    }

    /** Hides the overlay once it holds no card. */
    public void refresh() {
        setVisibility(isShowing() ? VISIBLE : GONE);
    }
}
