/*
 * Holds one click source code, 7, which carries on after AdRequestConfig's 3 to 6.
 */
package com.vivo.mobilead.model.click;

/**
 * 点击的附加信息：操作区按钮点击的来源取值。
 */
public class ClickExtra {
    public static final int info = 7;
}
