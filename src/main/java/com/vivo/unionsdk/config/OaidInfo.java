/*
 * Extends IdInfo's vaid with an oaid value, read through getOaid.
 */
package com.vivo.unionsdk.config;

import com.vivo.unionsdk.open.IdInfo;

public class OaidInfo extends IdInfo {

    private String oaid;

    public String getOaid() {
        return oaid;
    }
}
