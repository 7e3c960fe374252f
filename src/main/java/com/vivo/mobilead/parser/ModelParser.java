/*
 * Reads the status code of a config response. On code 1 it passes the data object to
 * ConfigManager.parseConfig and returns the resulting ConfigModel. Any other code throws
 * HttpException with the mapped code and message, and a null response yields null.
 */
package com.vivo.mobilead.parser;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.model.ConfigModel;
import com.vivo.mobilead.net.HttpException;
import com.vivo.mobilead.unified.base.error.ErrorCodes;
import com.vivo.mobilead.util.VADLog;

import org.json.JSONObject;

public class ModelParser extends ResponseParser {
    @Override
    public Object parseBody(JSONObject response) {
        try {
            ConfigModel configModel = null;
            if (response != null) {
                int code = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 6), response);
                String msg = JsonParserUtil.getString(StringDecoderA.decode(new byte[]{}, 3), response);
                if (code == 1) {
                    JSONObject data = JsonParserUtil.getObject(StringDecryptor.decode(new byte[]{}, 68), response);
                    // Whether data is present only changes the debug message. parseConfig is
                    // called with it either way, including when it is null.
                    if (data == null) {
                        VADLog.d(StringDecryptor.decode(new byte[]{}, 223), StringDecoderA.decode(new byte[]{}, 89));
                    } else {
                        VADLog.d(StringDecoderA.decode(new byte[]{}, 162), StringDecryptor.decode(new byte[]{}, 13));
                    }
                    configModel = ConfigManager.getInstance().parseConfig(data);
                } else {
                    throw new HttpException(
                            ErrorCodes.parseAdCode(code), ErrorCodes.getMessageOrDefault(code, msg));
                }
            }
            // Stays null for a null response. On success it holds whatever parseConfig returned.
            return configModel;
        } catch (Throwable throwable) {
            // Rethrows checked exceptions unwrapped even though parseBody declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
