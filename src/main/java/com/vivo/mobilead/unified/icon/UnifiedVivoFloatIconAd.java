package com.vivo.mobilead.unified.icon;

/**
 * 悬浮图标广告：FloatIconAdManager 按编号保存已加载的广告。
 */
public class UnifiedVivoFloatIconAd {
}
