/*
 * Plain row holder with public fields and no methods; the boxed ids, counts and flags can be null.
 */
package com.normeto.app.cache.sqlite;

/**
 * One chat message, stored through cf.SqliteOpenHelper: the columns the queries select on, and the
 * whole message (rabbitmq.model.MsgData) as JSON.
 */
public class TalkMessage {
    public Integer id;
    public String chatSessionId;
    public Integer sessionType;
    public String chatMessageId;
    public String mqFrom;
    public String mqTo;
    public String sendTime;
    public Integer isRead;
    public String avatarPath;
    public String msgData;
}
