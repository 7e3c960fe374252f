package app.config.model;

import app.ui.AutoSizeTextView;

import android.app.Activity;
import android.content.Context;
import android.support.util.AI6ZPD;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * Every behaviour method here is native and has no Java body; only the fields, their defaults and
 * showFromActivity are defined in Java.
 */
public class PolicyDialog {
    /**
     * Public, static and writable from anywhere; no Java code in this class assigns it.
     */
    public static PolicyDialog instance;
    public String[] tags;
    public String title;
    public int maxLines;
    public String url;
    public List<String> tagList;
    /**
     * Boxed, so it stays null until assigned, unlike the int fields, which start at 0.
     */
    public Integer iconRes;
    public int radius;
    public String footer;
    public String message;
    public int paddingPx;
    public boolean dirty;
    public String positiveText;
    public int gravity;
    public int dialogStyle;
    public String negativeText;
    public String subtitle;
    public int titleColor;
    public String summary;
    public String defaultText;
    public String hint;
    /**
     * Boxed like iconRes, so null tells "never set" apart from a delay of 0.
     */
    public Integer dismissDelay;
    public String label;
    public int buttonColor;
    /**
     * android.util.ArrayMap exists only from API 19, and this initializer runs on every
     * construction, so instances must not be created on older releases.
     */
    @RequiresApi(api = 19)
    public ArrayMap<String, String> imageCache = new ArrayMap<>();
    /**
     * Defaults differ by flag: roundCorners, cancelable, visible, checkable, showSkip and
     * dismissEnabled start true; the other flags start false.
     */
    public boolean enabled = false;
    public boolean roundCorners = true;
    public boolean cancelable = true;
    public boolean visible = true;
    public boolean ownerFlag = false;
    public boolean loaded = false;
    public boolean checkable = true;
    public boolean animated = false;
    public boolean showSkip = true;
    /**
     * Milliseconds, so the default is one second.
     */
    public int timeoutMs = 1000;
    public boolean started = false;
    public boolean dismissEnabled = true;
    public boolean finished = false;
    public boolean locked = false;
    /**
     * These three start as empty strings rather than null, unlike title, message and the other
     * String fields.
     */
    public String emptyText = "";
    public String hintText = "";
    public boolean showCheck = false;
    public boolean checked = false;
    public boolean ownerEnabled = false;
    public boolean footerVisible = false;
    public String noteText = "";
    public boolean autoDismiss = false;

    // Native initialization for this class
    static {
        // Runs once, when the class is first initialized and before any of its native methods can
        // be called; each class passes its own argument.
        AI6ZPD.classes2Init0(8);
    }

    /**
     * Adds no checks of its own; both arguments go to openLink exactly as given.
     */
    public static void showFromActivity(Activity activity, String url) {
        openLink(activity, url);
    }

    public native static PolicyDialog getInstance();

    public static native void openLink(Activity activity, String url);

    public native String getDefaultText();

    public native void initViews(Context context);

    public native void applyFooter(Context context, String footerText);

    public native View createView(Context context, boolean autoDismissFlag, boolean showSkipFlag);

    public native void setHint(String hint);

    public native String getLabel();

    public native void setPaddingPx(int paddingPx);

    public native boolean isStarted();

    /**
     * Final, like the other final native methods here, so a subclass cannot override them.
     */
    public final native void addAction(AutoSizeTextView textView, String label, String url, int color);

    public native String getFooterText();

    public native boolean isLocked();

    public native boolean isCancelable();

    public native void setLabel(String label);

    public native boolean isShowCheck();

    public final native int getIntPref(String key, int defaultValue);

    public native String getHintLabel();

    public native int getDialogStyle();

    public native String getNegativeText();

    public native String getHint();

    public native boolean isFinished();

    public native int getGravity();

    public native void setStatusText(String statusText);

    public native int getRadius();

    public native String getHintText();

    public final native String getStringPref(String key, String defaultValue);

    public native void attachActivity(Activity activity);

    public native void setIconRes(int iconRes);

    public native void setFooter(String footerText);

    public native void setMaxLines(int maxLines);

    public native void setPositiveText(String positiveText);

    public native void setCheckedFlag(boolean flag);

    public native void setOwnerFlag(boolean ownerFlag);

    public native void setDismissDelay(int delay);

    public native String getResourceText(Context context, int resId);

    public native int getPositiveColor();

    public final native int getIntSetting(String key, int defaultValue);

    public native void setDefaultText(String defaultText);

    public native void setGravity(int gravity);

    public native int getTitleColor();

    public native void setSummary(String summaryText);

    public native int getButtonColor();

    public native boolean isLoaded();

    public native boolean isAnimated();

    public native void setTitleColor(int color);

    public native void setTitleText(String titleText);

    public native boolean isOwnerEnabled();

    public native void setTitleRes(int titleRes);

    public native String[] getTagList();

    public native void setRadius(int radius);

    /**
     * Returns the created view together with a string, read by callers as first and second.
     */
    public final native Pair<AutoSizeTextView, String> createAction(Context context, String label, String url, int color);

    public native void setNegativeText(String negativeText);

    public native void setLoaded(boolean flag);

    public native void setCancelable(boolean cancelable);

    public native boolean isShowSkip();

    public native void setDirty(boolean dirty);

    public native String resolveString(String text);

    public native String getPackageKey();

    public native String getPolicyUrl();

    public native boolean isVisible();

    public native void setDefaultTitle(String defaultTitle);

    public native void setAnimated(boolean animated);

    public native boolean isDirty();

    public native void setHintText(String hintText);

    public native void setVisible(boolean visible);

    public native void setOwnerEnabled(boolean ownerFlag);

    public native void setEnabled(boolean enabled);

    public native void setMessage(String message);

    public native String getEmptyText();

    public native void setFinished(boolean finished);

    public native String getTitle();

    public native boolean isEnabled();

    public native String getFooter();

    public native void setStarted(boolean started);

    public native String getTags();

    public native String getSubtitle();

    public final native void layoutIcon(FrameLayout container, LinearLayout row, ImageView imageView, int width, int height);

    public native void setTags(List<String> tags);

    public native void setLocked(boolean locked);

    public native void setCheckable(boolean checkable);

    public native void setButtonLabel(String buttonLabel);

    public native void attachDialog(Activity activity);

    public native void setSubtitle(String subtitle);

    public native void setShowCheck(boolean showCheck);

    public native ArrayMap<String, String> getTagMap();

    public native void detachActivity(Activity activity);

    public native String getSummary();

    public native void setDialogStyle(int style);

    public native View createFooterView(Context context, boolean autoDismissFlag);

    public native void setShowSkip(boolean showSkip);

    public final native boolean getBoolPref(String key, boolean defaultValue);

    public native void setDismissEnabled(boolean flag);

    public native boolean isCheckable();

    public native void setFooterState(boolean visible);

    public native int getMaxLines();

    public native void setTagArray(String[] tagArray);

    public native int getTextRes();

    public native void setSubText(String subText);

    public final native FrameLayout.LayoutParams buildLayoutParams(int left, int top, int right, int bottom);
}
