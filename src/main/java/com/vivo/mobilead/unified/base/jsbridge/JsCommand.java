/*
 * Builds the JSON text sent to a page script. setCallbackId, setPhase and setParam fill one
 * message in builder style. toJsonString writes the id and the phase, plus the result code and
 * data when a Param is set. VideoEventData and VisibilityEvent turn player and visibility changes
 * into JSONObjects that can serve as a Param's data.
 */
package com.vivo.mobilead.unified.base.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发给页面脚本的一条消息：回调 id、阶段（回调或事件）与参数，序列化为 JSON 交给页面。
 */
public class JsCommand {

    public enum Phase {
        CALLBACK, EVENT
    }

    public enum ParamKind {
        SUCCESS(0), FAIL(-1);

        /**
         * Wire codes: SUCCESS is written as 0 and FAIL as -1.
         */
        final int code;

        ParamKind(int code) {
            this.code = code;
        }
    }

    public enum VideoEvent {
        PREPARED, PLAYING, PAUSED, COMPLETED, ERROR
    }

    public enum Visibility {
        SHOWN, HIDDEN
    }

    /** 结果码与数据。 */
    public static class Param {
        final ParamKind kind;
        final JSONObject data;

        public Param(ParamKind kind, JSONObject data) {
            this.kind = kind;
            this.data = data;
        }
    }

    /** 视频事件与当前播放位置。 */
    public static class VideoEventData {
        final VideoEvent event;
        final long position;

        public VideoEventData(VideoEvent event, long position) {
            this.event = event;
            this.position = position;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                // The event goes out as its ordinal, from PREPARED 0 to ERROR 4, so reordering the
                // enum changes the numbers the page receives.
                json.put("event", event.ordinal());
                json.put("position", position);
            } catch (JSONException ignored) {
            }
            return json;
        }
    }

    /** 可见状态变化。 */
    public static class VisibilityEvent {
        final Visibility visibility;

        public VisibilityEvent(Visibility visibility) {
            this.visibility = visibility;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("visible", visibility == Visibility.SHOWN);
            } catch (JSONException ignored) {
            }
            return json;
        }
    }

    private String callbackId;
    /**
     * A message is a callback unless setPhase(Phase.EVENT) is called.
     */
    private Phase phase = Phase.CALLBACK;
    private Param param;

    public JsCommand setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    public JsCommand setPhase(Phase phase) {
        this.phase = phase;
        return this;
    }

    public JsCommand setParam(Param param) {
        this.param = param;
        return this;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            // With a null callbackId, org.json's put removes the key, so the field is left out
            // rather than written as null.
            json.put("callbackId", callbackId);
            json.put("phase", phase == Phase.EVENT ? "event" : "callback");
            // Example: id "7", phase EVENT and Param(FAIL, null) give
            // {"callbackId":"7","phase":"event","code":-1}. With no Param, only the id and the
            // phase are written.
            if (param != null) {
                json.put("code", param.kind.code);
                if (param.data != null) {
                    json.put("data", param.data);
                }
            }
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
