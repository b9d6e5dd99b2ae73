/*
 * Callbacks a chat list implements; clicks pass a session id string, removals a string, and avatar
 * refreshes a ReceptionChatList.
 */
package com.normeto.app.rabbitmq;

import com.normeto.app.rabbitmq.model.ReceptionChatList;

public interface ChatList {
   void cleanUnRead();
   //刷新头像
   void refreshPhoto(ReceptionChatList receptionChatList);
   //点击
   void clickList(String chatSessionId);
   //删除数据
   void remove(String items);
}
