/*
 * Callbacks for refreshing, loading more and removing entries; removal takes the sqlite-cache
 * ChatList type, written out in full because this package's own ChatList interface shadows it.
 */
package com.normeto.app.rabbitmq;

public interface ChatListNews {
   //删除数据
   void remove(com.normeto.app.cache.sqlite.ChatList items);
   void refresh();
   void loadMore();
}
