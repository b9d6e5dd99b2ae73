/*
 * Holds one chat message. Every field has a setter, so code can build a message and later update
 * it, for example as its sending state changes.
 */
package com.normeto.app.model;

/**
 * One chat message of the conversation list: who sent it to whom, when, its kind, its sending
 * state and its body.
 */
public class Message {

    private String uuid;
    private String senderId;
    private String targetId;
    /**
     * A long stamp; this class neither sets nor checks its unit.
     */
    private long sentTime;
    private MsgType msgType;
    /**
     * Changed through setSentStatus, so one Message object can move through several states after
     * it is created.
     */
    private MsgSendStatus sentStatus;
    /**
     * Typed as the abstract MsgBody, so a reader casts it to the subclass that matches msgType.
     * Nothing here checks that the two agree.
     */
    private MsgBody body;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public MsgSendStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(MsgSendStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public MsgBody getBody() {
        return body;
    }

    public void setBody(MsgBody body) {
        this.body = body;
    }
}
