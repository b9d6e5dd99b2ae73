/*
 * Sends one chat message from one user to another through a running RabbitMQ broker under
 * Robolectric. Two accounts are logged in one after the other, so the stored login ends up as the
 * second user. The test polls the queue named after that user until the app's MqttManagener
 * consumes from it. It then restores the first user's login just for the sendMsg call, waits for a
 * ReceptionMqEvent on the EventBus, and checks the content, the sender and the local message
 * store. The received field is the only state shared between the subscriber and the test method.
 */
package com.normeto.app;

import static com.normeto.app.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.ReceptionMqEvent;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.rabbitmq.ChatOutUtil;
import com.normeto.app.rabbitmq.MqttManagener;
import com.normeto.app.rabbitmq.PKGenerator;
import com.normeto.app.rabbitmq.model.MsgData;
import com.normeto.app.rabbitmq.model.ReceptionMQ;
import com.normeto.app.rabbitmq.sqlite.TalkMessageUtil;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chat on the real broker (.ci/run starts rabbitmq-server): user B's MqttManagener connects with what
 * getMqConfig returns, user A sends through sendMsg, and B's FetchMessage stores and announces it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBrokerTest {

    @Rule
    public final Backend backend = new Backend();
    /**
     * Set by onMessage and read by the wait loop. It stays null until the first ReceptionMqEvent,
     * so any such event ends the wait.
     */
    private ReceptionMQ received;

    @Subscribe
    public void onMessage(ReceptionMqEvent event) {
        received = event.getReceptionMQ();
    }

    @Test
    public void messageOfOneUserReachesTheOther() throws Exception {
        SPUtils.getInstance().remove("KEY_TOKEN");
        // Runs before the subscriber registers, so nothing posted while a previous session is torn
        // down can set received.
        ChatOutUtil.ChatOut();
        EventBus.getDefault().register(this);
        // Plain client connection with the factory defaults, used only to inspect queues.
        // Try-with-resources closes it before the finally block runs.
        try (Connection broker = new ConnectionFactory().newConnection()) {
            backend.logIn();
            String userA = LoginInfoUtil.getUid(), tokenA = LoginInfoUtil.getToken(), areaA = LoginInfoUtil.getAreaID();
            // The second logIn overwrites the stored login, which is why each user's uid, token
            // and area are captured right after their own logIn.
            backend.logIn();
            String userB = LoginInfoUtil.getUid(), tokenB = LoginInfoUtil.getToken(), areaB = LoginInfoUtil.getAreaID();

            MqttManagener.getSingleton(null);
            // consumers returns 0 both while the queue is undeclared and while it has no consumer,
            // so both cases keep the loop going for up to 40 settle rounds.
            for (int i = 0; i < 40 && consumers(broker, "CA-Users-" + userB) == 0; i++) settle();
            // Requires exactly one consumer, so a doubled subscription also fails here.
            assertEquals(1, consumers(broker, "CA-Users-" + userB));

            ReceptionMQ message = new ReceptionMQ();
            message.setMsgType("chat");
            MsgData data = new MsgData();
            data.setSessionType(0);
            data.setMqFrom("CA-Users-" + userA);
            data.setMqTo("CA-Users-" + userB);
            data.setType(0);
            data.setContent("Is the car still for sale?");
            data.setSendTime(PKGenerator.getLongDate());
            message.setMsgData(data);
            // sendMsg goes out as A by restoring A's stored login for this call only. B's login is
            // put back before waiting for delivery.
            LoginInfoUtil.saveLoginInfo(userA, tokenA, areaA);
            assertEquals("200", ApiUtils.getApiService().sendMsg(BaseRequestParams.hashMapParam(RequestParamsUtils.sendMsg(message))).blockingFirst().code);
            LoginInfoUtil.saveLoginInfo(userB, tokenB, areaB);

            for (int i = 0; i < 40 && received == null; i++) settle();
            assertNotNull(received);
            assertEquals("Is the car still for sale?", received.getMsgData().getContent());
            assertEquals("CA-Users-" + userA, received.getMsgData().getMqFrom());
            // A duplicate delivery would leave two stored rows for A's queue name instead of one.
            assertEquals(1, TalkMessageUtil.getMessages(0, "CA-Users-" + userA, 0).size());
        } finally {
            EventBus.getDefault().unregister(this);
            // Shuts the chat connection down even when an assertion above failed.
            MqttManagener.getSingleton(null).onDestroy();
        }
    }

    /** Consumers on the queue, 0 while it isn't declared yet. */
    private static int consumers(Connection broker, String queue) throws Exception {
        // Opens a fresh channel on every call, because a failed passive declare closes the channel
        // it ran on.
        Channel channel = broker.createChannel();
        try {
            // queueDeclarePassive throws IOException when the queue does not exist; that case is
            // reported as 0 consumers.
            return channel.queueDeclarePassive(queue).getConsumerCount();
        } catch (java.io.IOException e) {
            return 0;
        } finally {
            // The close is guarded because the failed passive declare has usually closed the
            // channel already.
            if (channel.isOpen()) channel.close();
        }
    }
}
