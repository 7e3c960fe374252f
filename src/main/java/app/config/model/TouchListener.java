package app.config.model;

import android.support.util.AI6ZPD;
import android.view.MotionEvent;
import android.view.View;

public class TouchListener implements View.OnTouchListener {
        /**
         * Mutable and starts at 0; each listener instance keeps its own count.
         */
        public int touchCount = 0;

        static {
            AI6ZPD.classes2Init0(357);
        }

        public TouchListener(PolicyDialog policyDialog) {}

        @Override
        public native boolean onTouch(View v, MotionEvent event);
    }
