package com.vivo.mobilead.listener;

import org.json.JSONArray;

/**
 * An ad view with several close buttons, giving the component info of each.
 */
public interface MultiCloseInfoView {
    JSONArray getCloseCompntInfos();
}
