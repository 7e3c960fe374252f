package app.config.model;

import android.app.Dialog;
import android.support.util.AI6ZPD;
import android.view.View;

/**
 * Holds the dialog strongly, so it stays reachable while any view still has this listener
 * attached.
 */
public class DialogCloseListener implements View.OnClickListener {
        public final Dialog dialog;

        static {
            // Runs once on first use of the class, before onClick can be called.
            AI6ZPD.classes2Init0(371);
        }

        public DialogCloseListener(PolicyDialog policyDialog, Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        native public void onClick(View v);
    }
