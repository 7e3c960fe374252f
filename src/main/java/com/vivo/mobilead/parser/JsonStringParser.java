/*
 * Checks the status code of a JSON response and, on code 1, returns the whole response serialized
 * as a String. Any other code becomes an HttpException with the mapped code and message.
 * PluginUpdateTask uses this parser and parses the returned String again.
 */
package com.vivo.mobilead.parser;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.net.HttpException;
import com.vivo.mobilead.unified.base.error.ErrorCodes;
import com.vivo.mobilead.util.VADLog;

import org.json.JSONObject;

public class JsonStringParser extends ResponseParser {

    @Override
    public Object parseBody(JSONObject response) {
        try {
            if (response != null) {
                // The full response is logged before the code is read, so failed responses also
                // show up in the debug log.
                String log = StringDecoderA.decode(new byte[]{}, 33) + response;
                VADLog.d(StringDecryptor.decode(new byte[]{}, 175), log);
                int code = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 154), response);
                String msg = JsonParserUtil.getString(StringDecoderA.decode(new byte[]{}, 225), response);
                String result = StringDecoderA.decode(new byte[]{}, 242) + code
                        + StringDecoderA.decode(new byte[]{}, 234) + msg;
                VADLog.d(StringDecryptor.decode(new byte[]{}, 193), result);
                if (code == 1) {
                    return response.toString();
                } else {
                    throw new HttpException(
                            ErrorCodes.parseAdCode(code), ErrorCodes.getMessageOrDefault(code, msg));
                }
            }
            // Reached only for a null response, which ResponseParser.parse already rejects before
            // calling parseBody.
            return null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
