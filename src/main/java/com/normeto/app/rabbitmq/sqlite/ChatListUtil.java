/*
 * Keeps the local ChatList table of chat sessions in step with incoming MQ messages and with a
 * server session list, through static helpers over SqliteOpenHelper. Most statements are built as
 * SQL strings with values passed through escape, while a few use bound arguments. The changDate
 * overloads turn a ReceptionMQ or a ChatSessionListDTO into a ChatList, picking the other party by
 * comparing a queue name with CA-Users-<current uid>. Every insert overload funnels into
 * insert(ChatList), which skips rows that haveRabbit already matches.
 */
package com.normeto.app.rabbitmq.sqlite;

import cf.SqliteOpenHelper;

import com.normeto.app.cache.sqlite.ChatList;
import com.normeto.app.rabbitmq.PKGenerator;
import com.normeto.app.rabbitmq.model.MsgParameter;
import com.normeto.app.rabbitmq.model.ReceptionChatList;
import com.normeto.app.rabbitmq.model.ReceptionMQ;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatListUtil {

    // 转义 SQL 字符串中的单引号
    private static String escape(Object value) {
        // Any value, numbers included, is stringified first, so null becomes the text null rather
        // than SQL NULL. Example: O'Neil is written as O''Neil, which SQLite reads back as O'Neil.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * The builder's current content decides the comma: on "update ChatList set " the first pair is
     * appended bare, and each later pair with " , ". The starting text must therefore contain no
     * '='.
     */
    private static void getAttribute(StringBuilder sql, String key, String attribute) {
        String temp = sql.toString();
        if (temp.contains("=")) {
            sql.append(" , " + key + " = '" + escape(attribute) + "'");
        } else {
            sql.append(key + " = '" + escape(attribute) + "'");
        }
    }

    /**
     * The other party is mqFrom when mqTo is the current user's queue, and mqTo otherwise. A row
     * matches on either otherUserMq or rabbitMq.
     */
    public static boolean haveUser(ReceptionMQ receptionMQ) {
        String temp;
        // Unlike changDate, which tests mqFrom, this picks the side by testing mqTo. Both give the
        // same party when exactly one side is the current user's queue.
        if (receptionMQ.getMsgData().getMqTo().equals("CA-Users-" + LoginInfoUtil.getUid())) {
            temp = receptionMQ.getMsgData().getMqFrom();
        } else {
            temp = receptionMQ.getMsgData().getMqTo();
        }
        String sql = "select * from ChatList where otherUserMq = '" + escape(temp) + "' or rabbitMq = '" + escape(temp) + "';";
        ArrayList<ChatList> list = SqliteOpenHelper.query(ChatList.class, sql);
        return list.size() > 0;
    }

    public static boolean haveSessionType(int sessionType) {
        // The number is compared as a quoted literal; the result only says whether at least one
        // row has that session type.
        String sql = "select * from ChatList where sessionType = '" + sessionType + "';";
        ArrayList<ChatList> list = SqliteOpenHelper.query(ChatList.class, sql);
        return list.size() > 0;
    }

    /**
     * A row matches when it has the session type and the name sits in otherUserMq or rabbitMq;
     * insert(ChatList) relies on this to avoid duplicates.
     */
    public static boolean haveRabbit(int sessionType, String rabbitMq) {
        String sql = "select * from ChatList where sessionType = '" + sessionType + "' and (otherUserMq = '" + escape(rabbitMq) + "' or rabbitMq = '" + escape(rabbitMq) + "');";
        ArrayList<ChatList> list = SqliteOpenHelper.query(ChatList.class, sql);
        return list.size() > 0;
    }

    public static ChatList getChatList(int id) {
        // The int id is concatenated unquoted. The method returns the first row the query yields,
        // or null when there is none.
        String sql = "SELECT * FROM ChatList WHERE id = " + id + ";";
        ArrayList<ChatList> list = SqliteOpenHelper.query(ChatList.class, sql);
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    public static void insert(ReceptionMQ receptionMQ, String otherUserAvatarPath) {
        ChatList chatList = changDate(receptionMQ, otherUserAvatarPath);
        insert(chatList);
    }

    public static void update(ReceptionMQ receptionMQ) {
        // A message whose sender and recipient queues are equal is ignored and never touches the
        // table.
        if (receptionMQ.getMsgData().getMqFrom().equals(receptionMQ.getMsgData().getMqTo())) {
            return;
        }
        String temp;
        if (receptionMQ.getMsgData().getMqTo().equals("CA-Users-" + LoginInfoUtil.getUid())) {
            temp = receptionMQ.getMsgData().getMqFrom();
        } else {
            temp = receptionMQ.getMsgData().getMqTo();
        }
        // updateRabbit is false, so the bean's rabbit fields stay unset. The row is matched only
        // on otherUserMq, not also on rabbitMq as in haveUser.
        ChatList bean = ChatListUtil.changDate(receptionMQ, null, false);
        SqliteOpenHelper.update(bean, "otherUserMq = ?", new String[]{temp});
    }

    public static void updateQueue(ReceptionMQ receptionMQ) {
        // Only non-null fields of otherData become assignments; a null otherData, or all fields
        // null, leaves the table untouched.
        MsgParameter.OtherDataDTO otherData = receptionMQ.getMsgParameter().getOtherData();
        if (otherData == null) {
            return;
        }
        StringBuilder sql = new StringBuilder("update ChatList set ");
        if (otherData.getOtherUserMq() != null) {
            getAttribute(sql, "otherUserMq", otherData.getOtherUserMq());
        }
        if (otherData.getOtherUserPetName() != null) {
            getAttribute(sql, "otherUserPetName", otherData.getOtherUserPetName());
        }
        if (otherData.getOtherUserLanguageId() != null) {
            getAttribute(sql, "otherUserLanguageId", otherData.getOtherUserLanguageId());
        }
        if (otherData.getOtherUserAvatarPath() != null) {
            getAttribute(sql, "otherUserAvatarPath", otherData.getOtherUserAvatarPath());
        }
        if (otherData.getChatChangeSessionId() != null) {
            getAttribute(sql, "chatSessionId", otherData.getChatChangeSessionId());
        }
        if (!sql.toString().contains("=")) {
            return;
        }
        // Every row with this session type changes. Example: only pet name Ann with session type 1
        // gives update ChatList set otherUserPetName = 'Ann' where sessionType = '1';
        sql.append(" where sessionType = '" + receptionMQ.getMsgData().getSessionType() + "';");
        SqliteOpenHelper.execSQL(sql.toString());
    }

    public static void upDateLastTalk(ReceptionMQ receptionMQ) {
        // The message's content, type and send time replace the last-message fields of the row
        // with the same chatSessionId.
        String sql = "update ChatList set content = '" + escape(receptionMQ.getMsgData().getContent()) + "', type = '" + escape(receptionMQ.getMsgData().getType()) + "', lastChatTime = '" + escape(receptionMQ.getMsgData().getSendTime()) + "' where chatSessionId = '" + escape(receptionMQ.getMsgData().getChatSessionId()) + "';";
        SqliteOpenHelper.execSQL(sql);
    }

    public static void updateRead(String chatSessionId) {
        // Only the row's unread counter is reset here; talk message rows are left as they are.
        String sql = "UPDATE ChatList SET userUnread = 0 WHERE chatSessionId = '" + escape(chatSessionId) + "';";
        SqliteOpenHelper.execSQL(sql);
    }


    public static ChatList changDate(ReceptionMQ receptionMQ, String otherUserAvatarPath) {
        // Delegates with updateRabbit true, so the rabbit fields mirror the other party.
        return changDate(receptionMQ, otherUserAvatarPath, true);
    }

    /**
     * The other party is the recipient when mqFrom is the current user's queue, and the sender
     * otherwise.
     */
    public static ChatList changDate(ReceptionMQ receptionMQ, String otherUserAvatarPath, boolean updateRabbit) {
        ChatList chatList = new ChatList();
        chatList.setChatSessionId(receptionMQ.getMsgData().getChatSessionId());
        String otherUserMq;
        String otherUserPetName;
        // Example: with uid 7, a message from CA-Users-7 to CA-Users-9 makes CA-Users-9 the other
        // party, with the recipient's pet name and language. Any other mqFrom makes the sender the
        // other party.
        if (receptionMQ.getMsgData().getMqFrom().equals("CA-Users-" + LoginInfoUtil.getUid())) {
            otherUserMq = receptionMQ.getMsgData().getMqTo();
            otherUserPetName = receptionMQ.getMsgData().getToUserPetName();
            chatList.setOtherUserLanguageId(receptionMQ.getMsgData().getToUserLanguageId());
        } else {
            otherUserMq = receptionMQ.getMsgData().getMqFrom();
            otherUserPetName = receptionMQ.getMsgData().getFromUserPetName();
            chatList.setOtherUserLanguageId(receptionMQ.getMsgData().getFromUserLanguageId());
        }
        chatList.setOtherUserMq(otherUserMq);
        chatList.setOtherUserPetName(otherUserPetName);
        chatList.setOtherUserAvatarPath(otherUserAvatarPath);

        // Unread is one more than TalkMessageUtil.getUnRead(); e.g. 3 becomes 4.
        chatList.setUserUnread(TalkMessageUtil.getUnRead() + 1);

        chatList.setSessionType(receptionMQ.getMsgData().getSessionType());
        chatList.setLastChatTime(receptionMQ.getMsgData().getSendTime());

        chatList.setMsgType(receptionMQ.getMsgType());
        chatList.setContent(receptionMQ.getMsgData().getContent());
        chatList.setType(receptionMQ.getMsgData().getType());
        // When updateRabbit is false, these setters are skipped and the rabbit fields keep their
        // defaults.
        if (updateRabbit) {
            chatList.setRabbitMq(otherUserMq);
            chatList.setRabbitPetName(otherUserPetName);
            chatList.setRabbitPetAvatarPath(otherUserAvatarPath);
        }
        return chatList;
    }

    public static void insert(ReceptionMQ receptionMQ) {
        // Same as the two-argument insert, with no avatar path.
        ChatList chatList = changDate(receptionMQ, null);
        insert(chatList);
    }

    public static void updateAvatarPath(ChatList chatList, String path) {
        StringBuilder sql = new StringBuilder("update ChatList set ");
        // Every row whose otherUserMq equals this chat's other party gets the new avatar, not only
        // the row with this chatSessionId.
        sql.append("otherUserAvatarPath = '" + escape(path) + "'");
        sql.append(" where otherUserMq = '");
        sql.append(escape(chatList.getOtherUserMq()));
        sql.append("';");
        SqliteOpenHelper.execSQL(sql.toString());
    }

    public static void update(ReceptionChatList bean) {
    }

    /**
     * 用 rabbit 字段恢复对方用户信息，并更新 chatSessionId
     */
    public static void updateBackRabbit(int sessionType, String chatSessionId) {
        // Copies the rabbit columns back into the other-user columns and sets the new
        // chatSessionId on every row of the session type. SQLite evaluates each right-hand side
        // from the row's values as they were before the update.
        String sql = "update ChatList set otherUserMq = rabbitMq , otherUserPetName = rabbitPetName , otherUserAvatarPath = rabbitPetAvatarPath " + ",chatSessionId = '" + escape(chatSessionId) + "'" + " where sessionType = '" + sessionType + "';";
        SqliteOpenHelper.execSQL(sql);
    }


    /**
     * 与主页列表进行合并
     */
    public static void update(ReceptionChatList.ChatSessionListDTO bean) {
        ChatList bean1 = changDate(bean);

        // Only session type 0 rows for this other party whose lastChatTime compares lower than the
        // incoming one are overwritten, so a newer local row is kept.
        SqliteOpenHelper.update(bean1, "otherUserMq = ? and lastChatTime < ? and sessionType = ?", new String[]{bean.getOtherUserMq(), bean.getLastChatTime(), "0"});
    }

    public static void insert(ReceptionChatList.ChatSessionListDTO bean) {
        ChatList chatList = changDate(bean);
        insert(chatList);
    }

    /**
     * Looks up an existing row by otherUserMq so its id and rabbit fields carry over into the
     * returned bean.
     */
    public static ChatList changDate(ReceptionChatList.ChatSessionListDTO bean) {
        ChatList chatList = new ChatList();
        String otherUserMq = bean.getOtherUserMq();

        String sql = "select * from ChatList where otherUserMq = '" + escape(otherUserMq) + "';";
        ArrayList<ChatList> list = SqliteOpenHelper.query(ChatList.class, sql);

        // An existing row supplies id, rabbit fields and a fallback chatSessionId. A new session
        // type 0 entry uses its own other user as rabbit. Any other new entry gets a generated
        // ChatSession_ id when none is given.
        if (list.size() > 0) {
            chatList.setRabbitMq(list.get(0).getRabbitMq());
            chatList.setRabbitPetName(list.get(0).getRabbitPetName());
            chatList.setRabbitPetAvatarPath(list.get(0).getRabbitPetAvatarPath());
            chatList.setId(list.get(0).getId());
            if (bean.getChatSessionId() == null) {
                chatList.setChatSessionId(list.get(0).getChatSessionId());
            } else {
                chatList.setChatSessionId(bean.getChatSessionId());
            }
        } else if (bean.getSessionType() == 0) {
            chatList.setRabbitMq(bean.getOtherUserMq());
            chatList.setRabbitPetName(bean.getOtherUserPetName());
            chatList.setRabbitPetAvatarPath(bean.getOtherUserAvatarPath());
            chatList.setChatSessionId(bean.getChatSessionId());
        } else {
            if (bean.getChatSessionId() == null) {
                chatList.setChatSessionId("ChatSession_" + PKGenerator.generate());
            } else {
                chatList.setChatSessionId(bean.getChatSessionId());
            }
        }

        chatList.setOtherUserLanguageId(bean.getOtherUserLanguageId());
        chatList.setOtherUserMq(bean.getOtherUserMq());
        chatList.setOtherUserPetName(bean.getOtherUserPetName());
        chatList.setOtherUserAvatarPath(bean.getOtherUserAvatarPath());
        // A null unread count or a null last message leaves those fields at their defaults; a
        // non-null last message must have non-null msgData.
        if (bean.getUserUnread() != null) {
            chatList.setUserUnread(bean.getUserUnread());
        }
        chatList.setSessionType(bean.getSessionType());
        chatList.setLastChatTime(bean.getLastChatTime());
        if (bean.getLastChatMessage() != null) {
            chatList.setMsgType(bean.getLastChatMessage().getMsgType());
            chatList.setContent(bean.getLastChatMessage().getMsgData().getContent());
            chatList.setType(bean.getLastChatMessage().getMsgData().getType());
        }
        return chatList;
    }

    public static void update(ChatList bean) {
        SqliteOpenHelper.update(bean, "otherUserMq = ?", new String[]{bean.getOtherUserMq()});
    }

    /**
     * Static synchronized, so callers of this method run the check and the insert one at a time
     * under the ChatListUtil class lock. A row matching the session type and otherUserMq means
     * nothing is inserted.
     */
    public static synchronized void insert(ChatList bean) {
        if (haveRabbit(bean.getSessionType(), bean.getOtherUserMq())) {
            return;
        }
        SqliteOpenHelper.insert(bean);
    }

    public static void delete(ChatList chatList) {
        // Removes the row by chatSessionId through a bound argument; SqliteUtil deletes the
        // session's messages separately.
        SqliteOpenHelper.getDatabase().delete("ChatList", "chatSessionId = ?", new String[]{chatList.getChatSessionId()});
    }

    public static void delete() {
        SqliteOpenHelper.deleteAll("ChatList");
    }

    /**
     * SQLite reads LIMIT start,offset as skipping start rows and then returning at most offset
     * rows: start 20 and offset 10 give rows 21 to 30. Higher session types sort first, then the
     * newest lastChatTime.
     */
    public static List<ChatList> getList(int start, int offset) {
        String sql = "SELECT * FROM ChatList ORDER BY sessionType DESC,lastChatTime DESC LIMIT " + start + "," + offset + ";";
        ArrayList<ChatList> list = SqliteOpenHelper.query(ChatList.class, sql);
        return list;
    }
}
