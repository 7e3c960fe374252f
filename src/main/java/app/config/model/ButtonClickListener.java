package app.config.model;

import android.content.Context;
import android.support.util.AI6ZPD;
import android.view.View;

/**
 * index is fixed per instance, so each button needs its own listener.
 */
public class ButtonClickListener implements View.OnClickListener {
        public final PolicyDialog policyDialog;
        /**
         * Strong reference: if this is an Activity, it stays reachable for as long as the listener
         * stays attached to a view.
         */
        public final Context context;
        public final int index;

        static {
            AI6ZPD.classes2Init0(143);
        }

        public ButtonClickListener(PolicyDialog policyDialog, Context context, int index) {
            this.policyDialog = policyDialog;
            this.context = context;
            this.index = index;
        }

        @Override
        native public void onClick(View v);
    }
