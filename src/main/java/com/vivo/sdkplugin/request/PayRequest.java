package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

/**
 * Asks the service app for the paid game's pay info; the answer comes back as PayCallback (same key).
 */
public class PayRequest extends BaseCommand {

    public PayRequest() {
        super(50203);
    }

    public void setParams(Map<String, String> params) {
        addParams(params);
    }
}
