/*
 * Immutable pair of channel name and token, both set once in the constructor.
 */
package com.elnenor.beautypushlib;

/** A registration result: the channel and its token. */
public class PushRegisterResult {
    public final String channel;
    public final String token;

    public PushRegisterResult(String channel, String token) {
        this.channel = channel;
        this.token = token;
    }
}
