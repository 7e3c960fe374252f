/*
 * Drives a countdown overlay built from virtual views. It looks up a skip view, an optional
 * divider line and a time text by name inside a template tree and hides them. Later calls toggle
 * their visibility and set the remaining-seconds text as time passes. bindViews or
 * bindSecondaryViews must run first; every other method checks each view for null, so before
 * binding they change nothing. update is the per-tick entry point, finish switches to the
 * skip-only state, and reset shows everything again, while the disabled flag makes update, finish,
 * refresh and reset return at once.
 */
package com.vivo.mobilead.unified.base.view.countdown;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.line.NativeLine;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;

public class CountdownViewHelper {

    // Visibility values of ViewBase
    private static final int VISIBLE = 1;
    /**
     * Only VISIBLE and GONE are ever passed to ViewBase.setVisibility here.
     */
    private static final int GONE = 2;

    /**
     * When present, this outer view is made visible by update, setText, finish, the non-plain
     * refresh path and reset.
     */
    private ViewBase container;
    private NativeText timeText;
    private ViewBase skipView;
    private NativeLine line;

    private boolean disabled = false;

    /**
     * Chooses the style in update and the state shown by refresh. When true, update shows the bare
     * remaining count; when false, it formats the count, and refresh shows every view.
     */
    private boolean plainTimeMode = false;

    /**
     * Binding for templates without a divider line: only skipView and timeText are looked up and
     * hidden, and line keeps whatever it held before.
     */
    public void bindSecondaryViews(ViewBase root) {
        ViewBase vb = root.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 15));
        if (vb != null) {
            vb.setVisibility(GONE);
            skipView = vb;
        }
        vb = root.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 161));
        // Because of the instanceof check, a view with this name but another type is left unbound
        // and untouched.
        if (vb instanceof NativeText) {
            vb.setVisibility(GONE);
            timeText = (NativeText) vb;
        }

    }

    public void hideAll() {

        if (skipView != null) skipView.setVisibility(GONE);
        if (timeText != null) timeText.setVisibility(GONE);
        if (line != null) line.setVisibility(GONE);

    }

    /**
     * Each found view is hidden at bind time, so nothing appears until a later call shows it. A
     * missing name leaves the matching field unchanged.
     */
    public void bindViews(ViewBase root) {
        ViewBase vb = root.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 21));
        if (vb != null) {
            vb.setVisibility(GONE);
            skipView = vb;
        }

        vb = root.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 249));
        if (vb instanceof NativeLine) {
            vb.setVisibility(GONE);
            line = (NativeLine) vb;
        }

        vb = root.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 85));
        if (vb instanceof NativeText) {
            vb.setVisibility(GONE);
            timeText = (NativeText) vb;
        }

    }


    /**
     * Negative inputs are ignored. Elapsed time is truncated to whole seconds: total 5 with 2700
     * ms gives 5 - 2 = 3. Unlike the formatted path, a negative result is shown as is, e.g. -1.
     */
    private void showCountdown(long totalSeconds, long elapsedMillis) {
        if (totalSeconds < 0 || elapsedMillis < 0) return;

        long remain = totalSeconds - elapsedMillis / 1000;
        String t = String.valueOf(remain);
        setText(t);
        // The line is shown only together with skipView.
        if (skipView != null) {
            skipView.setVisibility(VISIBLE);
            if (line != null && line.getVisibility() != VISIBLE) {
                line.setVisibility(VISIBLE);
            }
        }
    }

    public void update(long totalSeconds, long elapsedMillis, String format) {
        if (disabled) return;

        if (plainTimeMode) {
            showCountdown(totalSeconds, elapsedMillis);
        } else {
            showFormattedCountdown(totalSeconds, elapsedMillis, format);
        }


        if (container != null && container.getVisibility() != VISIBLE)
            container.setVisibility(VISIBLE);
    }

    public void setText(String text) {
        // Null text is ignored entirely, including the container step.
        if (text == null) return;
        if (timeText != null) {
            if (timeText.getVisibility() != VISIBLE) {
                timeText.setVisibility(VISIBLE);
            }
            timeText.setText(text);
        }
        if (container != null && container.getVisibility() != VISIBLE)
            container.setVisibility(VISIBLE);
    }

    private void showFormattedCountdown(long totalSeconds, long elapsedMillis, String format) {
        if (totalSeconds < 0 || elapsedMillis < 0) return;

        long remain = totalSeconds - elapsedMillis / 1000;
        // With total 5 and 5200 ms, remain is 5 - 5 = 0 and is still shown; at 6000 ms it is -1,
        // and the finished state is shown instead.
        if (remain < 0) {
            showFinished();
            return;
        }

        // format must accept one long argument, e.g. "%ds" turns 3 into "3s". An incompatible
        // pattern makes String.format throw.
        String t = String.format(format, remain);
        setText(t);
        // This path never shows skipView itself; the line appears only if skipView is already
        // visible.
        if (skipView != null && line != null &&
                skipView.getVisibility() == VISIBLE &&
                line.getVisibility() != VISIBLE) {
            line.setVisibility(VISIBLE);
        }
    }

    /**
     * Acts on the underlying native view, so nothing happens if the virtual view has not created
     * one.
     */
    public void setSkipClickable(boolean clickable) {
        if (skipView != null && skipView.getNativeView() != null) {
            skipView.getNativeView().setClickable(clickable);
        }

    }

    public boolean isSkipVisible() {
        return skipView != null && skipView.getVisibility() == VISIBLE;
    }

    public void finish() {
        if (disabled) return;
        showFinished();
        if (container != null && container.getVisibility() != VISIBLE)
            container.setVisibility(VISIBLE);
    }

    /**
     * The finished state hides the time text and line and leaves only skipView shown.
     */
    private void showFinished() {
        if (timeText != null && timeText.getVisibility() != GONE) {
            timeText.setVisibility(GONE);
        }
        if (line != null && line.getVisibility() != GONE) {
            line.setVisibility(GONE);
        }
        if (skipView != null && skipView.getVisibility() != VISIBLE) {
            skipView.setVisibility(VISIBLE);
        }
    }

    public void refresh() {
        if (disabled) return;
        if (plainTimeMode) showProgressState();
        else {
            showAllVisible();
            if (container != null && container.getVisibility() != VISIBLE)
                container.setVisibility(VISIBLE);
        }

    }

    private void showProgressState() {
        if (skipView != null && skipView.getVisibility() != VISIBLE) {
            skipView.setVisibility(VISIBLE);
        }
        // The line is shown only when the time text is already visible.
        if (timeText != null && timeText.getVisibility() == VISIBLE && line != null && line.getVisibility() != VISIBLE) {
            line.setVisibility(VISIBLE);
        }
    }

    private void showAllVisible() {
        if (timeText != null && timeText.getVisibility() != VISIBLE) {
            timeText.setVisibility(VISIBLE);
        }
        if (line != null && line.getVisibility() != VISIBLE) {
            line.setVisibility(VISIBLE);
        }
        if (skipView != null && skipView.getVisibility() != VISIBLE) {
            skipView.setVisibility(VISIBLE);
        }
    }

    public void hideTimeText() {
        if (timeText != null) timeText.setVisibility(GONE);
    }

    /**
     * Unlike setText, this does not touch the container.
     */
    public void showTimeText() {
        if (timeText != null) {
            timeText.setVisibility(VISIBLE);
        }
    }

    public void reset() {
        if (disabled) return;
        resetViews();
    }


    private void resetViews() {
        if (timeText != null) {
            // Restores a fixed initial text, then shows the text, line, skipView and container
            // regardless of plainTimeMode.
            timeText.setText(StringDecryptor.decode(new byte[]{}, 107));
            timeText.setVisibility(VISIBLE);
        }
        if (line != null) {
            line.setVisibility(VISIBLE);
        }
        if (skipView != null) {
            skipView.setVisibility(VISIBLE);
        }
        if (container != null && container.getVisibility() != VISIBLE) {
            container.setVisibility(VISIBLE);
        }
    }

}
