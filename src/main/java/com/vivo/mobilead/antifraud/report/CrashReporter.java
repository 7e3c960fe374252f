/*
 * Builds a JSON crash report for a throwable. buildErrorReport fills a ReportInfo with fixed event
 * fields, the OS release and device model from Build, the media and app ids from the shared option
 * when it is set, and three identifiers from the DeviceIdentity singleton, then attaches the stack
 * trace text. The report is serialized through BytesEncoder, encoded again to a string and placed
 * in a JSONObject next to fixed fields. A single shared instance is reached through getInstance
 * and is created by the holder class the first time it is asked for.
 */
package com.vivo.mobilead.antifraud.report;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.os.Build;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.deviceid.ReportInfo;
import com.vivo.mobilead.antifraud.deviceid.DeviceIdentity;
import com.vivo.mobilead.antifraud.codec.BytesEncoder;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

public final class CrashReporter {

    /**
     * The option reference is copied once, when the instance is constructed, so a later
     * reassignment of VivoAntiFraud.option is not seen here; it may be null, and both builders
     * check for that before reading ids.
     */
    private VivoAntiFraud.VivoOption antiFraudOption = VivoAntiFraud.option;

    private CrashReporter() {

    }

    /**
     * The byte value is ignored; the holder uses this constructor, which just delegates to the
     * private no-argument one.
     */
    public CrashReporter(byte unused) {
        this();
    }

    public static CrashReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Fills the same header fields and identifiers as buildErrorReport but attaches no stack
     * trace.
     */
    private ReportInfo buildReportInfo() {
        ReportInfo reportInfo = new ReportInfo();
        reportInfo.setEventType(StringDecryptor.decode(new byte[]{}, 44));
        reportInfo.setModule(StringDecryptor.decode(new byte[]{}, 94));
        reportInfo.setSdkVersion(StringDecryptor.decode(new byte[]{}, 46));
        reportInfo.setOsVersion(Build.VERSION.RELEASE);
        reportInfo.setModel(Build.MODEL);
        if (antiFraudOption != null) {
            reportInfo.setMediaId(antiFraudOption.getMediaId());
            reportInfo.setAppId(antiFraudOption.getAppId());
        }
        reportInfo.setSourceId(DeviceIdentity.getInstance().getSourceId());
        reportInfo.setPrimaryId(DeviceIdentity.getInstance().getPrimaryId());
        reportInfo.setFallbackId(DeviceIdentity.getInstance().getFallbackId());
        return reportInfo;
    }

    /**
     * Prints each throwable in the cause chain in turn, so a cause appears once under its
     * wrapper's "Caused by" section and again on its own. A null throwable, or any exception while
     * writing, yields an empty string.
     */
    private static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        try {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            do {
                throwable.printStackTrace(printWriter);
                throwable = throwable.getCause();
            } while (throwable != null);
            printWriter.close();
            String stackTraceInfo = stringWriter.toString();
            // For example, a 5000-character trace is cut to its first 4096 characters, which
            // bounds the size of the report.
            if (stackTraceInfo.length() > 4096) //做个长度保护
                stackTraceInfo = stackTraceInfo.substring(0, 4096);
            return stackTraceInfo;
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Every Throwable raised while building, encoding or filling the JSON is caught, and its
     * toString is returned in place of the report, so the caller always gets a string and never an
     * exception.
     */
    public final String buildErrorReport(Throwable throwable) {
        try {
            ReportInfo reportInfo = new ReportInfo();
            reportInfo.setEventType(StringDecoder.decode(new byte[]{}, 155));
            reportInfo.setModule(StringDecoder.decode(new byte[]{}, 192));
            reportInfo.setSdkVersion(StringDecryptor.decode(new byte[]{}, 197));
            reportInfo.setOsVersion(Build.VERSION.RELEASE);
            reportInfo.setModel(Build.MODEL);
            if (antiFraudOption != null) {
                reportInfo.setMediaId(antiFraudOption.getMediaId());
                reportInfo.setAppId(antiFraudOption.getAppId());
            }
            reportInfo.setSourceId(DeviceIdentity.getInstance().getSourceId());
            reportInfo.setPrimaryId(DeviceIdentity.getInstance().getPrimaryId());
            reportInfo.setFallbackId(DeviceIdentity.getInstance().getFallbackId());
            // build error info
            reportInfo.setStackTrace(stackTraceToString(throwable));
            // serialize the report and encode it
            byte[] reportDetail = BytesEncoder.encode(reportInfo).toString().getBytes();
            // The serialized report bytes, taken with the platform default charset, are encoded a
            // second time into the string stored under one JSON key below.
            String report = BytesEncoder.encodeString(reportDetail);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decode(new byte[]{}, 26), reportInfo.getPaths());
            jsonObject.put(StringDecryptor.decode(new byte[]{}, 185), StringDecryptor.decode(new byte[]{}, 66));
            if (antiFraudOption != null) {
                jsonObject.put(StringDecryptor.decode(new byte[]{}, 26), antiFraudOption.getAppId());
            }
            jsonObject.put(StringDecryptor.decode(new byte[]{}, 56), 1);
            jsonObject.put(StringDecryptor.decode(new byte[]{}, 167), report);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 194), "");
            jsonObject.put(StringDecryptor.decode(new byte[]{}, 165), "");
            return jsonObject.toString();
        } catch (Throwable e) {
            return e.toString();
        }
    }

    public static final class SingletonHolder {
        private static final CrashReporter INSTANCE = new CrashReporter((byte) 0);

        private SingletonHolder() {
        }

        /**
         * INSTANCE is created when the holder class is first initialized, which is the first call
         * here, and class initialization runs once even with concurrent callers.
         */
        public static CrashReporter getInstance() {
            return INSTANCE;
        }
    }
}
