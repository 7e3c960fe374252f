/*
 * Holds a vaid, which is protected so that subclasses such as OaidInfo can set it.
 */
package com.vivo.unionsdk.open;

public class IdInfo {

    protected String vaid;

    public String getVaid() {
        return vaid;
    }
}
