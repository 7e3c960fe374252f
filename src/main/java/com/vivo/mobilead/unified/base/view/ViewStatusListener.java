/*
 * Callback that receives the new window focus state of a view.
 */
package com.vivo.mobilead.unified.base.view;

/**
 * 视图窗口焦点变化的监听。
 */
public interface ViewStatusListener {
    void onWindowFocusChanged(boolean hasFocus);
}
