/*
 * Finds the Activity behind a View by unwrapping Context chains. findActivity first tries the root
 * view's context, then scans the root's children through findActivityInChildren, and both rely on
 * unwrapActivity to walk ContextWrapper base contexts. isActivityAlive is a separate liveness
 * check that findActivity never applies, so callers must check it themselves.
 */
package app.image;

import app.context.AppContextHolder;
import app.crypto.StringDecoderA;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

public class ActivityUtil {
    public static Activity findActivity(View view) {
        if (view == null) {
            return null;
        }
        // Starting from the root view means any view attached to the same hierarchy resolves
        // through the same context first.
        View h5InvokeSource = view.getRootView();
        if (h5InvokeSource == null) {
            return null;
        }
        // 优先尝试 rootView 的 context（不做 activity alive 判断）
        Activity result = unwrapActivity(h5InvokeSource.getContext());
        if (result != null) {
            return result;
        }
        // 回退到 ViewGroup 遍历
        return (h5InvokeSource instanceof ViewGroup) ? findActivityInChildren((ViewGroup) h5InvokeSource) : null;
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        // isDestroyed needs API 17 or later. An Activity that is finishing but not yet destroyed
        // already counts as not alive.
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static Activity findActivityInChildren(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return null;
        }

        // childCount is read once before the loop, so children added during the scan are not
        // visited.
        for (int i = 0, childCount = viewGroup.getChildCount(); i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (null == child) {
                continue;
            }
            // 只做一次 context 解包
            Activity result = unwrapActivity(child.getContext());
            if (result != null) {
                return result;
            }
            if (child instanceof ViewGroup) {
                return findActivityInChildren((ViewGroup) child);
            }
        }
        return null;
    }

    /**
     * Activity extends ContextWrapper, so a plain Context or null ends the walk with null before
     * the Activity check. Example: a ContextThemeWrapper around an Activity recurses once and
     * returns that Activity.
     */
    public static Activity unwrapActivity(Context context) {
        if (!(context instanceof ContextWrapper)) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // 递归查找 base context（ContextThemeWrapper 等场景）
        return unwrapActivity(((ContextWrapper) context).getBaseContext());
    }

    public static void prepare() {
        AppContextHolder.getInstance().getConfig();
        StringDecoderA.decode(new byte[]{}, 216);
        throw null;
    }
}
