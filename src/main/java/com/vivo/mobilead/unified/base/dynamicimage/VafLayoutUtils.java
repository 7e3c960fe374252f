/*
 * Template layout helpers: compute a width-to-height scale factor from the configured ad width and
 * the screen size in dp, give preset dp sizes per template id, convert rp values through the
 * VafContext view manager, look up a named virtual view's native view, and parse a delimited
 * four-number string into a LayoutRect with a unit. The methods are static and independent, except
 * that calcScaleFactor uses getPresetSizes for its minimum width.
 */
package com.vivo.mobilead.unified.base.dynamicimage;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.LayoutRect;
import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.SystemInfoUtils;

/**
 * 布局参数解析工具类
 */
public final class VafLayoutUtils {

    
    /**
     * 根据配置宽度与屏幕尺寸计算布局缩放比例
     *
     * @param adParams   广告参数，含配置宽度
     * @param context
     * @param templateId 用于获取预制尺寸
     * @return 布局最终scale
     */
    public static float calcScaleFactor(AdParams adParams, Context context, int templateId) {
        // Null arguments give a neutral scale of 1.
        if (adParams == null || context == null) {
            return 1;
        }

        //获取屏幕宽度的DP
        int screenWidthDp = DensityUtils.px2dip(context, SystemInfoUtils.getScreenWidth(context));

        //屏幕宽度无效时不缩放
        if (screenWidthDp == 0) {
            return 1f;
        }

        int[] presetSize = getPresetSizes(templateId);

        //未配置宽度时默认360dp
        int designDestDpWidth = adParams.getNativeExpressWidth() == -1 ? 360 :
                adParams.getNativeExpressWidth();

        //超出屏幕宽度取屏幕宽度，否则不小于预制宽度
        if (designDestDpWidth > screenWidthDp) {
            designDestDpWidth = screenWidthDp;
        } else if (designDestDpWidth < presetSize[0]) {
            designDestDpWidth = presetSize[0];
        }

        //屏幕高度的DP
        int designDestDpHeight = DensityUtils.px2dip(context, SystemInfoUtils.getScreenHeight(context));

        //高度无效时取360
        if (designDestDpHeight <= 0) {
            designDestDpHeight = 360;
        }

        //最终缩放比例
        float scaleWidth = (float) designDestDpWidth / designDestDpHeight;

        return scaleWidth;
    }

    public static int[] getPresetSizes(int templateId) {

        // 根据图素ID获取预制尺寸，宽度、高度DP。
        int[] templateSizeArr = new int[]{240, 210};

        switch (templateId) {
            case 1: {
                templateSizeArr = new int[]{240, 173};
                break;
            }
            case 2: {
                templateSizeArr = new int[]{240, 125};
                break;
            }
            case 3:
            case 4: {
                templateSizeArr = new int[]{240, 100};
                break;
            }
            case 5:
            case 6: {
                templateSizeArr = new int[]{240, 210};
                break;
            }
            case 7: {
                templateSizeArr = new int[]{131, 292};
                break;
            }
        }

        return templateSizeArr;
    }


    /**
     * 根据RP值计算像素px值
     *
     * @param vafContext 图素上下文，用于依托图素SDK计算尺寸
     * @param rpVlaue    rp值，例如 10rp
     */
    public static int convertRpToPx(VafContext vafContext, double rpVlaue) {
        // Without a context or a view manager, the rp value is only truncated to an int, e.g. 10.7
        // becomes 10, with no scaling.
        if (vafContext == null) {
            return (int) rpVlaue;
        }

        //使用视图管理器来转换
        ViewManager viewManager = vafContext.getViewManager();
        if (viewManager != null) {
            return viewManager.rp2px(rpVlaue);
        }

        return (int) rpVlaue;
    }

    /**
     * 依据viewBaseName查找并获取对应名称图素原生视图
     *
     * @param editorRoot           根视图
     * @param viewBaseName         要查找的viewBaseName
     */
    public static View findNativeViewByName(ViewBase editorRoot, String viewBaseName) {
        // Returns null when the root is null, the name is empty, or no virtual view under the root
        // has that name.
        if (editorRoot == null || TextUtils.isEmpty(viewBaseName)) {
            return null;
        }

        ViewBase selectedViewBase = editorRoot.findViewBaseByName(viewBaseName);
        if (selectedViewBase == null) {
            return null;
        }

        return selectedViewBase.getNativeView();
    }

    /**
     * 解析由4个数值组成的布局参数字符串
     */
    public static LayoutRect parseLayoutParams(VafContext vafContext, String stringValue) {
        if (stringValue == null) {
            return null;
        }

        stringValue = stringValue.trim();
        // The trimmed string must carry the expected opening and closing markers; the substring
        // below then drops exactly one character at each end.
        if (!stringValue.startsWith(StringDecryptor.decode(new byte[]{}, 166)) || !stringValue.endsWith(StringDecoder2.decode(new byte[]{}, 210))) {
            VVLog.e(StringDecoder2.decode(new byte[]{}, 239), StringDecoder2.decode(new byte[]{}, 160));
            return null;
        }

        stringValue = stringValue.substring(1, stringValue.length() - 1);
        // split treats the separator as a regular expression and drops trailing empty parts, so a
        // trailing separator leaves fewer than four parts and the string is rejected.
        String[] splitResult = stringValue.split(StringDecoder2.decode(new byte[]{}, 85));
        if (splitResult.length != 4) {
            VVLog.e(StringDecoder2.decode(new byte[]{}, 154), StringDecryptor.decode(new byte[]{}, 68) + splitResult.length);
            return null;
        }

        float[] rectParamsArr = new float[splitResult.length];
        String unit = "";
        int i = 0;
        try {
            for (; i < splitResult.length; i++) {
                // A part may end with one of two unit suffixes, which are cut off by their length
                // before parsing; a part with neither is parsed as a bare number.
                if (splitResult[i].endsWith(StringDecoder2.decode(new byte[]{}, 253))) {
                    rectParamsArr[i] = Float.parseFloat(splitResult[i].substring(0, splitResult[i].length() - StringDecoder2.decode(new byte[]{}, 253).length()));
                    // The unit is only set while still empty, so the one found first is kept and
                    // later parts with other suffixes do not change it.
                    if (TextUtils.isEmpty(unit)) {
                        unit = StringDecryptor.decode(new byte[]{}, 218);
                    }
                } else if (splitResult[i].endsWith(StringDecoder2.decode(new byte[]{}, 186))) {
                    rectParamsArr[i] = Float.parseFloat(splitResult[i].substring(0, splitResult[i].length() - StringDecoder2.decode(new byte[]{}, 186).length()));
                    if (TextUtils.isEmpty(unit)) {
                        unit = StringDecryptor.decode(new byte[]{}, 168);
                    }
                } else {
                    rectParamsArr[i] = Float.parseFloat(splitResult[i]);
                    if (TextUtils.isEmpty(unit)) {
                        unit = StringDecoder2.decode(new byte[]{}, 185);
                    }
                }
            }
        } catch (Exception e) {
            // Any part that is not a valid float makes the whole parse return null.
            return null;
        }

        if (i == splitResult.length) {
            LayoutRect rectParams = new LayoutRect();
            // The four values map in order to x, y, width and height.
            rectParams.setX(rectParamsArr[0]);
            rectParams.setY(rectParamsArr[1]);
            rectParams.setWidth(rectParamsArr[2]);
            rectParams.setHeight(rectParamsArr[3]);
            rectParams.setUnit(unit);
            return rectParams;
        }
        return null;
    }
}
