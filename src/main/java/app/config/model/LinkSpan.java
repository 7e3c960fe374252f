package app.config.model;

import android.support.util.AI6ZPD;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * text and position are fixed at construction and never change afterwards.
 */
public class LinkSpan extends ClickableSpan {
        public final String text;
        public final int position;

        static {
            AI6ZPD.classes2Init0(84);
        }

        public LinkSpan(PolicyDialog policyDialog, String text, int index) {
            super();
            this.text = text;
            position = index;
        }

        @Override
        native public void onClick(View widget);

        @Override
        public native void updateDrawState(TextPaint ds);
    }
