/*
 * Stores incoming and outgoing chat messages in the TalkMessage table and reads them back one page
 * at a time. insert copies the routing fields of a message into columns that can be queried and
 * keeps the whole MsgData as JSON; getMsgDates turns rows back into MsgData. The update and delete
 * methods change rows in place. Each of them first runs ensureTable, because they call the
 * database directly instead of going through SqliteOpenHelper's own insert and query.
 */
package com.normeto.app.rabbitmq.sqlite;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.normeto.app.cache.sqlite.ChatList;
import com.normeto.app.cache.sqlite.TalkMessage;
import com.normeto.app.rabbitmq.model.MsgData;
import com.normeto.app.rabbitmq.model.ReceptionMQ;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.ArrayList;
import java.util.List;

import cf.SqliteOpenHelper;

/**
 * The TalkMessage table: the messages of every chat, with their read state. A message the user sent
 * is read from the start.
 */
public class TalkMessageUtil {

    /**
     * Rows per page in both getMessages methods.
     */
    private static final int PAGE = 20;
    private static final String TABLE = "TalkMessage";

    public static void insert(ReceptionMQ receptionMQ, String avatarPath) {
        MsgData data = receptionMQ.getMsgData();
        // Skips a message whose chatMessageId is already stored, so a redelivered message is kept
        // once. A message without an id skips this check and is always inserted.
        if (data.getChatMessageId() != null
                && !SqliteOpenHelper.query(TalkMessage.class, "SELECT * FROM TalkMessage WHERE chatMessageId = ?", data.getChatMessageId()).isEmpty()) {
            return;
        }
        TalkMessage message = new TalkMessage();
        message.chatSessionId = data.getChatSessionId();
        message.sessionType = data.getSessionType();
        message.chatMessageId = data.getChatMessageId();
        message.mqFrom = data.getMqFrom();
        message.mqTo = data.getMqTo();
        message.sendTime = data.getSendTime();
        // A message is read when its sender is the current user, whose queue name is "CA-Users-"
        // followed by the uid; every other message starts unread.
        message.isRead = ("CA-Users-" + LoginInfoUtil.getUid()).equals(data.getMqFrom()) ? 1 : 0;
        message.avatarPath = avatarPath;
        message.msgData = new Gson().toJson(data);
        SqliteOpenHelper.insert(message);
    }

    /** One page of a chat with a user, newest first, from the given offset. */
    public static List<TalkMessage> getMessages(int sessionType, String otherMq, int offset) {
        // LIMIT offset, PAGE: offset 0 gives the 20 newest rows, offset 20 the next 20. A row
        // matches when the other party is either its sender or its receiver.
        return SqliteOpenHelper.query(TalkMessage.class, "SELECT * FROM TalkMessage WHERE sessionType = ? AND (mqFrom = ? OR mqTo = ?) ORDER BY sendTime DESC LIMIT ?, ?",
                String.valueOf(sessionType), otherMq, otherMq, String.valueOf(offset), String.valueOf(PAGE));
    }

    /** One page of a service session, newest first, from the given offset. */
    public static List<TalkMessage> getMessages(String chatSessionId, int sessionType, String otherMq, int offset) {
        // Also takes any row of the given session id, whoever sent it.
        return SqliteOpenHelper.query(TalkMessage.class, "SELECT * FROM TalkMessage WHERE sessionType = ? AND (chatSessionId = ? OR mqFrom = ? OR mqTo = ?) ORDER BY sendTime DESC LIMIT ?, ?",
                String.valueOf(sessionType), chatSessionId, otherMq, otherMq, String.valueOf(offset), String.valueOf(PAGE));
    }

    public static List<MsgData> getMsgDates(List<TalkMessage> messages) {
        List<MsgData> list = new ArrayList<>();
        for (TalkMessage message : messages) {
            MsgData data = new Gson().fromJson(message.msgData, MsgData.class);
            // The stored avatarPath column wins over the one inside the JSON, so updateAvatarPath
            // changes show up without rewriting msgData.
            if (message.avatarPath != null) {
                data.setAvatarPath(message.avatarPath);
            }
            list.add(data);
        }
        return list;
    }

    public static int getUnRead() {
        // Counts by loading every unread row and taking the size of the list.
        return SqliteOpenHelper.query(TalkMessage.class, "SELECT * FROM TalkMessage WHERE isRead = 0").size();
    }

    public static int getUnRead(String chatSessionId) {
        return SqliteOpenHelper.query(TalkMessage.class, "SELECT * FROM TalkMessage WHERE isRead = 0 AND chatSessionId = ?", String.valueOf(chatSessionId)).size();
    }

    /** Makes sure the table exists before a statement that does not create it. */
    private static void ensureTable() {
        SqliteOpenHelper.query(TalkMessage.class, "SELECT * FROM TalkMessage LIMIT 0");
    }

    private static void set(String column, Object value, String where, String... args) {
        // Without this, the raw update below would fail when the table has never been created.
        ensureTable();
        ContentValues values = new ContentValues();
        // Every value is written in its string form, e.g. 1 becomes "1".
        values.put(column, String.valueOf(value));
        SqliteOpenHelper.getDatabase().update(TABLE, values, where, args);
    }

    public static void cleanUnRead(String chatSessionId) {
        set("isRead", 1, "chatSessionId = ?", String.valueOf(chatSessionId));
    }

    public static void updateRead(String chatMessageId) {
        set("isRead", 1, "chatMessageId = ?", String.valueOf(chatMessageId));
    }

    public static void updateReadByChatMessageId(String chatMessageId) {
        updateRead(chatMessageId);
    }

    public static void updateReadByMqFrom(String mqFrom) {
        set("isRead", 1, "mqFrom = ?", String.valueOf(mqFrom));
    }

    public static void updateAvatarPath(String chatMessageId, String avatarPath) {
        set("avatarPath", avatarPath, "chatMessageId = ?", String.valueOf(chatMessageId));
    }

    /**
     * Changes only the rows this mq sent, not the rows addressed to it.
     */
    public static void updateAvatarPathByMq(String mq, String avatarPath) {
        set("avatarPath", avatarPath, "mqFrom = ?", String.valueOf(mq));
    }

    /**
     * Note the argument order: the avatar path comes first here but second in
     * updateAvatarPathByMq.
     */
    public static void updateMyAvatarPath(String avatarPath, String myMq) {
        updateAvatarPathByMq(myMq, avatarPath);
    }

    public static void delete() {
        SqliteOpenHelper.deleteAll(TABLE);
    }

    public static void delete(ChatList chatList) {
        // Needed for the same reason as in set: the raw delete does not create the table.
        ensureTable();
        SqliteOpenHelper.getDatabase().delete(TABLE, "chatSessionId = ?", new String[]{String.valueOf(chatList.getChatSessionId())});
    }
}
