/*
 * Logout cleanup in a fixed order: zero the stored unread count, post a ReceptionMqEvent, clear
 * the SQLite chat data, then destroy the MQ manager's fetcher and clear its singleton so the next
 * login builds a fresh one.
 */
package com.normeto.app.rabbitmq;

import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.ReceptionMqEvent;
import com.normeto.app.rabbitmq.sqlite.SqliteUtil;

/**
 * 退出登录统一调用，这里管理两个同事连接的清除
 */
public class ChatOutUtil {

    public static void ChatOut() {
        SPUtils.getInstance().put("UN_MESSAGE_COUNT", 0);
        EventBusUtils.sendObject(new ReceptionMqEvent());


        //连接 stomp 未释放
        SqliteUtil.cleanAllDate();
        MqttManagener.getSingleton(null).onDestroy();
    }
}
