/*
 * Lists nine message kinds; ordinal() runs from 0 for TEXT to 8 for CARDINFO.
 */
package com.normeto.app.model;

public enum MsgType {
    TEXT, AUDIO, VIDEO, IMAGE, FILE, LOCATION, SEEKCLASSLIST, ASKRESUME, CARDINFO
}
