package app.error;

/**
 * Something a log line can describe by its code (AppLog.describeCode).
 */
public interface ErrorCode {
}
