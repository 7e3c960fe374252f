/*
 * Receives the pay info for a paid game.
 */
package com.vivo.sdkplugin.pay;

import com.vivo.unionsdk.open.VivoPayInfo;

public interface PayInfoCallback {

    void onPayInfo(VivoPayInfo payInfo);
}
