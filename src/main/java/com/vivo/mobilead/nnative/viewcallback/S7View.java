package com.vivo.mobilead.nnative.viewcallback;

/**
 * 标记接口：实现它的组件属于第 7 类点击组件。
 */
public interface S7View {
}
