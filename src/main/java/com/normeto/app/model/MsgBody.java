package com.normeto.app.model;

/** The content of a chat message; each kind of message has its own subclass. */
public abstract class MsgBody {
}
