package com.vivo.mobilead.model;

/**
 * 一次触摸的记录。
 */
public class TouchInfo {
}
