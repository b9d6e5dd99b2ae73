package com.elnenor.beautypushlib;

/** Stand-in for beautypushlib's channel types (the vendors the app adds). */
public enum PushChannelType {
    mi, huawei;

    public String getValue() {
        return name();
    }
}
