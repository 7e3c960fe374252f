/*
 * Sends a channel-status request through EventReporter and turns the reply into an integer status
 * for a ChannelStatusCallback. requestData puts the channel and request parameter into a map and
 * passes it on together with a parser and a listener. The parser builds a ChannelResponse holding
 * the reply's code, message and ready flag, and the listener reads that response back. The
 * listener reports 1 when ready, 0 when not ready, -2 for a server-reported failure or a load
 * error with a nonzero code, and -1 for a null load error or one with code 0.
 */
package com.vivo.unionsdk.channel;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.EventReporter;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.request.ParsedData;
import com.vivo.unionsdk.utils.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

public class ChannelDataRequest {

    public static void requestData(String requestParam, String channel,
                                   final ChannelInfoManager.ChannelStatusCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decode(new byte[]{}, 203), channel);
        map.put(StringDecryptor.decode(new byte[]{}, 133), requestParam);

        DataLoadListener listener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                // A null error or code 0 gives -1; any other error code gives -2, the same status
                // as an unsuccessful response but with no message.
                if (error == null || error.getCode() == 0) {
                    callback.onRequestResult(-1, null);
                } else {
                    callback.onRequestResult(-2, null);
                }
            }

            @Override
            public void onDataLoadSucceeded(ParsedData data) {
                // The cast holds because the parser passed with this listener always returns a
                // ChannelResponse.
                ChannelResponse channelResponse = (ChannelResponse) data;
                // Success is checked before the ready flag, so 0 and 1 only come from successful
                // responses; an unsuccessful one reports -2 with the server message.
                if (channelResponse.isSuccess()) {
                    boolean ready = channelResponse.isReady();
                    if (ready) {
                        callback.onRequestResult(1, channelResponse.getMessage());
                    } else {
                        callback.onRequestResult(0, channelResponse.getMessage());
                    }
                } else {
                    callback.onRequestResult(-2, channelResponse.getMessage());
                }
            }
        };
        DataParser parser = new DataParser() {
            @Override
            public ParsedData parseData(JSONObject json) {
                ChannelResponse response = new ChannelResponse();
                // Code, message and ready flag are read independently and not validated here;
                // interpreting them is left to the listener above.
                int code = JsonParser.getInt(json, StringDecryptor.decode(new byte[]{}, 36));
                response.setCode(code);
                String string = JsonParser.getString(json, StringDecoder.decode(new byte[]{}, 237));
                response.setMessage(string);
                Boolean ready = JsonParser.getBoolean(json, StringDecryptor.decode(new byte[]{}, 249));
                response.setReady(ready);
                return response;
            }
        };
        // The callback is invoked only from the listener, so results reach the caller only when
        // EventReporter delivers the reply or failure.
        EventReporter.send(StringDecryptor.decode(new byte[]{}, 4), map, listener, parser);
    }
}
