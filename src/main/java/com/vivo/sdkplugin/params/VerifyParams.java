package com.vivo.sdkplugin.params;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

/**
 * Asks the service app to verify the game's purchase; the answer comes back as PayResultCallback (same key).
 */
public class VerifyParams extends BaseCommand {

    public VerifyParams() {
        super(50202);
    }

    public void setParams(Map<String, String> params) {
        addParams(params);
    }
}
