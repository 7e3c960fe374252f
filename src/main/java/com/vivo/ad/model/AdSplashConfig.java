package com.vivo.ad.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The banner settings object of an ad; nothing reads its fields.
 */
public class AdSplashConfig implements Serializable {

    public AdSplashConfig(JSONObject json) {
    }
}
