/*
 * Formats with String.format, turning a null template into an empty string.
 */
package com.vivo.mobilead.util;

/**
 * 文字模板填充；模板与参数不符时原样返回模板。
 */
public class TextFormatter {

    public static String format(String template, Object... args) {
        if (template == null) {
            return "";
        }
        try {
            return String.format(template, args);
        } catch (Exception e) {
            return template;
        }
    }
}
