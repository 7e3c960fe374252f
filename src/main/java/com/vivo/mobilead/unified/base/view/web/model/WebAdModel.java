package com.vivo.mobilead.unified.base.view.web.model;

/**
 * H5 广告的数据，随页面点击写入上报信息。
 */
public class WebAdModel {
}
