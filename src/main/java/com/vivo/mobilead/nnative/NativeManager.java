/*
 * Shares one instance that offers three stateless view helpers: an area name from a view's tag, a
 * jump check, and request parameters.
 */
package com.vivo.mobilead.nnative;

import android.view.View;

/**
 * 点击组件的区域与跳转判定，点击时由各组件取用后写入上报信息。
 */
public class NativeManager {
    private static final NativeManager INSTANCE = new NativeManager();

    public static NativeManager getInstance() {
        return INSTANCE;
    }

    /** 被点击组件标记的区域名（组件的 tag），未标记时为空串。 */
    public String getArea(View view) {
        // Only a String tag counts; a tag of any other type, or a null view, gives an empty
        // string.
        if (view != null && view.getTag() instanceof String) {
            return (String) view.getTag();
        }
        return "";
    }

    /** 点击是否可处理跳转：组件可见且可用。 */
    public boolean handlerJump(View view) {
        // isShown needs the view and all its ancestors to be visible, with the view attached to a
        // window.
        return view != null && view.isShown() && view.isEnabled();
    }

    /** 请求参数：原样返回（没有附加签名），为空时给一个空表。 */
    public java.util.HashMap<String, String> getParams(android.content.Context context,
            java.util.HashMap<String, String> params, String url) {
        // Returns the caller's own map object, so later changes the caller makes show up in the
        // result.
        return params == null ? new java.util.HashMap<String, String>() : params;
    }
}
