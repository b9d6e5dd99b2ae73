/*
 * Receives chat messages for the logged-in user from a RabbitMQ topic exchange and spreads them to
 * local storage and the event bus. The constructor configures the connection factory and tracks
 * whether the app is in the foreground. It then starts a thread that declares the exchange, a
 * per-user durable queue and its binding, and registers a consumer. Each delivery is parsed as
 * JSON, Base64-decoded and turned into a ReceptionMQ, posted as an event once the sender's avatar
 * is added, stored according to its msgType, and then acknowledged. destroy closes the channel and
 * connection on another thread.
 */
package com.normeto.app.rabbitmq.service;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.ReceptionMqEvent;
import com.normeto.app.listener.DataListener;
import com.normeto.app.rabbitmq.MqttManagener;
import com.normeto.app.rabbitmq.PKGenerator;
import com.normeto.app.rabbitmq.model.MqConfigBean;
import com.normeto.app.rabbitmq.model.MsgParameter;
import com.normeto.app.rabbitmq.model.ReceptionMQ;
import com.normeto.app.rabbitmq.model.UserInfoBean;
import com.normeto.app.rabbitmq.sqlite.ChatListUtil;
import com.normeto.app.rabbitmq.sqlite.TalkMessageUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.util.Base64Util;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.BuiltinExchangeType;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * 消息接收
 */
public class FetchMessage {

    /**
     * Built by setupConnectionFactory in the constructor before the consume thread starts, so
     * basicConsume can count on it being set.
     */
    ConnectionFactory factory;

    private Channel channel;
    private String exchangeName;
    /**
     * Sent as the queue's x-expires argument, which RabbitMQ reads as the milliseconds a queue may
     * stay unused before it is deleted.
     */
    private Long msgTtl;
    private Connection connection;

    /**
     * True while the app is in the background, switched by the status listener registered in the
     * constructor.
     */
    private boolean isNotification = false;
    private BaseActivity mActivity;

    public FetchMessage(MqConfigBean mqConfigBean, BaseActivity mActivity) {
        this.mActivity = mActivity;
        setupConnectionFactory(mqConfigBean);

AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener(){
    @Override
    public void onBackground(Activity activity) {
        isNotification = true;
    }

    @Override
    public void onForeground(Activity activity) {
        isNotification = false;
    }
});

        // Connecting does blocking network I/O, so it runs on its own thread. Looper.prepare lets
        // Looper-bound code run there, and Looper.loop keeps the thread alive after basicConsume
        // returns, while deliveries are handled on the client's own consumer threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                basicConsume();
                Looper.loop();
            }
        }).start();
    }

    private void basicConsume() {
        // There is one queue per user; for example, uid 42 gives CA-Users-42, and the same name
        // serves as the binding key below.
        String queueName = "CA-Users-" + LoginInfoUtil.getUid();

        try {
            this.connection = factory.newConnection();
            Log.i("test", "connection:" + connection.toString());
            this.channel = connection.createChannel();
            channel.exchangeDeclare(exchangeName, BuiltinExchangeType.TOPIC);

            Map<String, Object> map = new HashMap<>();
            map.put("x-expires", msgTtl);
            // The queue is durable, not exclusive and not auto-deleted, so it outlives this
            // connection until x-expires removes it after a spell of disuse.
            channel.queueDeclare(queueName, true, false, false, map);
            // With the queue name as the binding key, a message reaches this queue when its
            // routing key matches that name.
            channel.queueBind(queueName, exchangeName, queueName);
            Log.i("test", "channel:" + channel.toString());

        // This two-argument basicConsume does not auto-acknowledge, so each delivery stays
        // unacknowledged until the basicAck at the end of handleDelivery.
        channel.basicConsume(queueName, new DefaultConsumer(channel){
            @Override
            public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
                super.handleDelivery(consumerTag, envelope, properties, body);
                Log.i("test", "msg:" + new String(body));

                JSONObject response = JSON.parseObject(new String(body));

                String data = response != null ? response.getString("data") : null;
                String decodeResponse = null;
                Log.i("test", "decodeResponse:" + response);
                // Only Base64 payloads are decoded; any other or missing encryptionType leaves
                // decodeResponse null, and the message is dropped below. For example,
                // encryptionType base64 with Base64 data yields JSON text that is then parsed into
                // a ReceptionMQ.
                if (response != null && "base64".equals(response.getString("encryptionType"))) {
                    decodeResponse = Base64Util.decodeData(data);
                }
                Log.i("test", "decodeResponse:" + decodeResponse);
                if (decodeResponse == null) {
                    return;
                }
                if (decodeResponse.isEmpty()) {
                    return;
                }
                final ReceptionMQ reception = JSON.parseObject(decodeResponse, ReceptionMQ.class);
                if (reception == null) {
                    return;
                }
                // The event is posted from this callback after the sender's avatar path is copied
                // into otherData. It carries the same reception instance that the msgType branches
                // below change.
                MqttManagener.getSingleton(null).getUserInfo(reception.getMsgData().getMqFrom(), new DataListener() {
                    @Override
                    public void resultData(Object data) {
                        UserInfoBean userInfo = (UserInfoBean) data;
                        if (reception.getMsgParameter() != null && reception.getMsgParameter().getOtherData() != null)
                            reception.getMsgParameter().getOtherData().setOtherUserAvatarPath(userInfo.getAvatarPath());
                        EventBusUtils.sendObject(new ReceptionMqEvent(reception));
                    }
                });

                // switchingQueue and endService only update the session list. Other types also
                // store the message and raise the shared UN_MESSAGE_COUNT counter by one for each
                // stored message.
                if (reception.getMsgType().equals("switchingQueue")) {
                    ChatListUtil.updateQueue(reception);
                } else if (reception.getMsgType().equals("endService")) {
                    // A new session id is generated, written to the list through updateBackRabbit,
                    // and attached to the message as chatChangeSessionId in a fresh otherData that
                    // replaces any existing one.
                    final String chatSessionId = "ChatSession_" + PKGenerator.generate();
                    ChatListUtil.updateBackRabbit(reception.getMsgData().getSessionType(), chatSessionId);
                    MsgParameter.OtherDataDTO otherDataDTO = new MsgParameter.OtherDataDTO();
                    otherDataDTO.setChatChangeSessionId(chatSessionId);
                    if (reception.getMsgParameter() != null)
                        reception.getMsgParameter().setOtherData(otherDataDTO);
                } else if (!ChatListUtil.haveUser(reception)) {
                    // A message from a sender not yet in the list creates an entry only when
                    // sessionType is 0; other session types are neither stored nor counted.
                    if (reception.getMsgData().getSessionType() == 0) {
                        ChatListUtil.insert(reception);
                        TalkMessageUtil.insert(reception, null);
                        SPUtils.getInstance().put("UN_MESSAGE_COUNT", SPUtils.getInstance().getInt("UN_MESSAGE_COUNT", 0) + 1);
                    }
                } else {
                    ChatListUtil.update(reception);
                    TalkMessageUtil.insert(reception, null);
                    SPUtils.getInstance().put("UN_MESSAGE_COUNT", SPUtils.getInstance().getInt("UN_MESSAGE_COUNT", 0) + 1);
                }

                // acknowledge the delivery once it has been handled
                if (channel.isOpen())
                    channel.basicAck(envelope.getDeliveryTag(), false);
            }
        });
        } catch (IOException | TimeoutException e) {
            e.printStackTrace();
            // Nothing consumes now: drop the manager so the next getSingleton (MainActivity.onResume) connects again.
            MqttManagener.getSingleton(null).onDestroy();
        }
    }

    private void setupConnectionFactory(MqConfigBean mqConfigBean) {
        factory = new ConnectionFactory();
        factory.setHost(mqConfigBean.getMqIp());
        // The port arrives as a string; a non-numeric value throws NumberFormatException here,
        // inside the constructor.
        factory.setPort(Integer.valueOf(mqConfigBean.getMqPort()));
        factory.setUsername(mqConfigBean.getMqUsername());
        factory.setPassword(mqConfigBean.getMqPassword());
        // Automatic recovery reopens the connection, channel and consumer after a network failure.
        // setNetworkRecoveryInterval takes milliseconds, so a retry comes every 2 ms.
        factory.setAutomaticRecoveryEnabled(true);
        factory.setNetworkRecoveryInterval(2);
        this.exchangeName = mqConfigBean.getDefaultExchange();
        this.msgTtl = mqConfigBean.getExpTtl();
    }

    public void destroy() {
        // Closing does network I/O, so it runs on a new thread and destroy returns at once. The
        // channel is closed before its connection, and either may still be null if the consume
        // thread has not yet set it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (channel != null && channel.isOpen()) {
                        channel.close();
                    }
                    if (connection != null && connection.isOpen())
                        connection.close();
                } catch (IOException | TimeoutException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
