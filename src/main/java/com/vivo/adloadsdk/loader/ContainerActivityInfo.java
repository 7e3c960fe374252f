/*
 * Holds one plugin activity's manifest attributes, copied from an ActivityInfo, so that
 * ContainerActivityLoader can pick a container activity by launch mode and process name.
 * fromActivityInfo builds an instance, and toString prints every field except flags; name is
 * inherited from BaseInfo.
 */
package com.vivo.adloadsdk.loader;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;

/**
 * 容器页面信息
 */
public class ContainerActivityInfo extends BaseInfo {

    @Override
    public String toString() {
        // The labels are joined with the field values in declaration order, and flags is the one
        // field that is left out of the text.
        return StringDecryptor.decrypt(new byte[]{}, 117) + name + "'"
                + StringDecryptor.decrypt(new byte[]{}, 205) + launchMode
                + StringDecryptor.decrypt(new byte[]{}, 56) + theme
                + StringDecryptor.decrypt(new byte[]{}, 92) + softInputMode
                + StringDecoder.decode(new byte[]{}, 67) + configChanges
                + StringDecryptor.decrypt(new byte[]{}, 124) + screenOrientation
                + StringDecoder.decode(new byte[]{}, 202) + processName + "}";
    }

    /**
     * 启动模式
     *
     * @see ActivityInfo#launchMode
     */
    public int launchMode;

    /**
     * 主题
     *
     * @see ActivityInfo#theme
     */
    public int theme;
    /**
     * 键盘输入法
     */
    public int softInputMode;
    /**
     * 配置变化
     */
    public int configChanges;

    /**
     * 屏幕横竖屏方向
     */
    public int screenOrientation;

    /**
     * 进程名
     */
    public String processName;

    /**
     * 标志位
     * @see ActivityInfo#flags
     */
    public int flags;

    /**
     * activityInfo must be non-null, since every field is read without a check; each call returns
     * a new instance.
     */
    public static ContainerActivityInfo fromActivityInfo(final ActivityInfo activityInfo) {
        ContainerActivityInfo info = new ContainerActivityInfo();
        info.name = activityInfo.name;
        info.launchMode = activityInfo.launchMode;
        info.softInputMode = activityInfo.softInputMode;
        info.configChanges = activityInfo.configChanges;
        info.screenOrientation = activityInfo.screenOrientation;
        // An empty or null processName leaves the field null, and resolveTargetClass then treats
        // the activity as running in the host process.
        if (!TextUtils.isEmpty(activityInfo.processName)) {
            info.processName = activityInfo.processName;
        }
        info.theme = activityInfo.theme;
        info.flags = activityInfo.flags;
        return info;
    }
}
