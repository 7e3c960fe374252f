/*
 * Holds int codes for click sources and ad entity scenes, two empty server addresses, and one
 * mutable static config id that any reader of Strategy shares.
 */
package com.vivo.mobilead.model;

/**
 * 点击来源的取值，写入 {@link AdRequest} 的 source。
 */
public class AdSource {
    /** 当前组件自身的点击。 */
    public static final int current = 1;
    public static final int sourceId = 2;
    /** 插件更新的服务器地址：代码里没有写出，为空。 */
    public static final String PLUGIN_UPDATE_URL = "";
    /** 广告请求的服务器地址：代码里没有写出，为空。 */
    public static final String AD_REQUEST_URL = "";

    /** 点击。 */
    public static final int CLICK = 1;

    /** 请求配置里的点击来源取值。 */
    public static class AdRequestConfig {
        public static final int CLICK = 1;
        /**
         * Values 3 to 6 follow sourceId (2), and ClickExtra.info carries on with 7, so the click
         * source codes shown run from 1 to 7, with 1 used by current, CLICK and this CLICK alike.
         */
        public static final int config = 3;
        public static final int clickSource = 4;
        public static final int sourceType = 5;
        public static final int type = 6;
    }

    /** 广告实体的来源场景。 */
    public static class AdEntity {
        /**
         * Scene codes 1 to 6 overlap the click source numbers, so only a reader that expects a
         * scene may interpret them.
         */
        public static final int GEN = 1;
        public static final int LOADED = 2;
        public static final int VIDEO_COMPLETE = 3;
        public static final int WEB = 4;
        public static final int GEN4 = 5;
        public static final int GEN4_EXT = 6;
    }

    /** 广告位策略。 */
    public static class Strategy {
        /** 当前策略的广告位配置 id。 */
        public static String configId;
    }
}
