/*
 * Holds the anti-fraud part's shared state as statics: the media's VivoOption, reachable by any
 * code through the public option field, and the callback that receives the server's id.
 * IServerIdCallback reports either an id through onSuccess or a numeric code through onError.
 * IDeviceIdCallback only re-exposes DeviceIdCallback under this class.
 */
package com.vivo.mobilead.antifraud;

import com.vivo.mobilead.antifraud.deviceid.DeviceIdCallback;

import java.util.Set;

/** Entry of the anti-fraud part: the media's options and the callback that receives the server's id. */
public final class VivoAntiFraud {

    /**
     * Starts null. Being public and static, one value is shared by every reader.
     */
    public static VivoOption option;

    private static IServerIdCallback serverIdCallback;

    public static IServerIdCallback getServerIdCallback() {
        return serverIdCallback;
    }

    public interface IDeviceIdCallback extends DeviceIdCallback {
    }

    public interface IServerIdCallback {
        void onSuccess(String id);

        void onError(int code);
    }

    /**
     * A read-only view of the media's settings: ids, a request switch, a collect-all flag, the
     * keys to leave out, and two request parameters.
     */
    public static class VivoOption {
        private String appId;
        private String mediaId;
        private boolean requestEnabled;
        private boolean collectAll;
        private Set<String> excludedKeys;
        private String firstRequestParam;
        private String secondRequestParam;

        public String getAppId() {
            return appId;
        }

        public String getMediaId() {
            return mediaId;
        }

        public boolean isRequestEnabled() {
            return requestEnabled;
        }

        public boolean isCollectAll() {
            return collectAll;
        }

        public Set<String> getExcludedKeys() {
            return excludedKeys;
        }

        public String getFirstRequestParam() {
            return firstRequestParam;
        }

        public String getSecondRequestParam() {
            return secondRequestParam;
        }
    }
}
