package app.config.model;

import app.ui.AutoSizeTextView;

import android.support.util.AI6ZPD;

/**
 * Keeps a final reference to the view, so it stays reachable while this runnable is.
 */
public class DismissRunnable implements Runnable {
        public final AutoSizeTextView view;

        static {
            // Runs once on first use of the class, before run can be called.
            AI6ZPD.classes2Init0(420);
        }

        public DismissRunnable(PolicyDialog policyDialog, AutoSizeTextView view) {
            this.view = view;
        }

        @Override
        native public void run();
    }
