/*
 * Lists four send states; ordinal() gives DEFAULT 0, SENDING 1, FAILED 2, SENT 3.
 */
package com.normeto.app.model;

public enum MsgSendStatus {
    DEFAULT, SENDING, FAILED, SENT
}
