package com.vivo.mobilead.model;

/**
 * 广告落地后返回宿主用的回跳信息。
 */
public class BackUrlInfo {
}
