package com.vivo.mobilead.provider;

import com.vivo.mobilead.util.VADLog;

/**
 * The provider client's log, handed on to the SDK's log.
 */
class LogUtil {

    static void debug(String tag, String msg) {
        VADLog.d(tag, msg);
    }

    static void error(String tag, String msg) {
        VADLog.e(tag, msg);
    }
}
