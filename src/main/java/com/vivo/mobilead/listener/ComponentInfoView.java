/*
 * Read at click time: one object each for the ad and close areas, an array for every action
 * button.
 */
package com.vivo.mobilead.listener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 能给出自身组件信息（整体、关闭按钮、操作按钮的位置与可见性）的广告视图，点击上报时读取。
 */
public interface ComponentInfoView {
    JSONObject getAdCompntInfo();

    JSONObject getCloseCompntInfo();

    JSONArray getBtnCompntInfos();
}
