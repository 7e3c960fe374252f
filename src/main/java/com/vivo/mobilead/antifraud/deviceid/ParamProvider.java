package com.vivo.mobilead.antifraud.deviceid;

public interface ParamProvider {
    String getParams();
}
