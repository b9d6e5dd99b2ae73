/*
 * Enum whose getValue returns the constant's own name, such as "mi".
 */
package com.elnenor.beautypushlib;

/** The push vendors a channel is registered with. */
public enum PushChannelType {
    mi, huawei;

    public String getValue() {
        return name();
    }
}
