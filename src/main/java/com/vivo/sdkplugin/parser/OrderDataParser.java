/*
 * Builds an OrderData from a response by reading one nested object from the JSON root and copying
 * four integer and three string values from it through JsonParser helpers.
 */
package com.vivo.sdkplugin.parser;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.sdkplugin.model.OrderData;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.ParsedData;
import com.vivo.unionsdk.utils.JsonParser;

import org.json.JSONObject;

public class OrderDataParser extends DataParser {

    @Override
    public ParsedData parseData(JSONObject json) {
        OrderData orderData = new OrderData();
        JSONObject dataObject = JsonParser.getJSONObject(json, StringDecoderA.decryptString(new byte[]{}, 18));
        // When the nested object is absent, an OrderData with default fields is still returned
        // instead of null.
        if (dataObject != null) {
            orderData.setIntA(JsonParser.getInt(dataObject, StringDecoderA.decryptString(new byte[]{}, 231)));
            orderData.setStrA(JsonParser.getString(dataObject, StringDecoderA.decryptString(new byte[]{}, 100)));
            orderData.setIntB(JsonParser.getInt(dataObject, StringDecryptor.decryptString(new byte[]{}, 1)));
            orderData.setStrB(JsonParser.getString(dataObject, StringDecoderA.decryptString(new byte[]{}, 111)));
            orderData.setStrC(JsonParser.getString(dataObject, StringDecryptor.decryptString(new byte[]{}, 78)));
            orderData.setIntC(JsonParser.getInt(dataObject, StringDecryptor.decryptString(new byte[]{}, 136)));
            orderData.setIntD(JsonParser.getInt(dataObject, StringDecoderA.decryptString(new byte[]{}, 204)));
        }

        return orderData;
    }
}
