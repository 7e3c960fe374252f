package ad.view2;

import android.view.MotionEvent;

/**
 * Told of each touch event an ad view receives.
 */
public interface TouchEventListener {
    void onTouchEvent(MotionEvent motionEvent);
}
