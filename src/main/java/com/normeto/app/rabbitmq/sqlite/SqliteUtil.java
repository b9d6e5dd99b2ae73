/*
 * Groups cleanup and unread calls that span the ChatList table, talk messages and the network
 * cache.
 */
package com.normeto.app.rabbitmq.sqlite;

import com.normeto.app.cache.exploiter.NetCacheExploiter;
import com.normeto.app.cache.sqlite.ChatList;

public class SqliteUtil {


    public static void cleanAllDate() {
        ChatListUtil.delete();
        TalkMessageUtil.delete();
        NetCacheExploiter.delete();
    }

    /**
     * Writes the bean by its otherUserMq, then clears unread talk messages of its session.
     */
    public static void cleanUnRead(ChatList ormBean) {
        ChatListUtil.update(ormBean);
        TalkMessageUtil.cleanUnRead(ormBean.getChatSessionId());
    }

    public static void cleanAllDate(ChatList chatList) {
        ChatListUtil.delete(chatList);
        TalkMessageUtil.delete(chatList);
    }

    public static int getAllUnRead() {
        return TalkMessageUtil.getUnRead();
    }


}
