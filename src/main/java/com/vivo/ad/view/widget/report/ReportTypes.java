package com.vivo.ad.view.widget.report;

/**
 * 展示上报里的组件类型。
 */
public class ReportTypes {
    /** 应用信息卡片。 */
    public static final int APP_INFO_CARD = 1;
}
