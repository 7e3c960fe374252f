/*
 * Logging entry point whose level methods all have empty bodies, so a call only evaluates its
 * arguments; describeCode always returns an empty string.
 */
package app.image;

import app.error.ErrorCode;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 日志入口，各级别方法当前均为空实现。
 */
public class AppLog {
    static {
        new ReentrantReadWriteLock();
    }
    
    /**
     * Debug messages go to logErrorWithCause with a null cause, so they share its empty behaviour.
     */
    public static void logDebug(String tag, String message) {
        logErrorWithCause(tag, message, null);
    }
    
    public static void logErrorWithCause(String tag, String message, Throwable cause) {
    }
    
    public static void logWarning(String tag, String message) {
    }
    
    public static void logFormattedWithTag(String tag, String format, Object... args) {
    }
    
    public static void logFormatted(String format, Object... args) {
    }
    
    public static void logMessage(String message) {
    }
    
    public static void logError(String format, Throwable error) {
    }
    
    public static String describeCode(ErrorCode errorCode) {
        return "";
    }
}
