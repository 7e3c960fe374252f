package app.config.model;

import android.support.util.AI6ZPD;

/**
 * The span is fixed at construction and stays reachable while this runnable is.
 */
public class LinkSpanRunnable implements Runnable {
        public final LinkSpan span;

        static {
            // Runs once on first use of the class, before run.
            AI6ZPD.classes2Init0(205);
        }

        public LinkSpanRunnable(LinkSpan span) {
            this.span = span;
        }

        @Override
        native public void run();
    }
