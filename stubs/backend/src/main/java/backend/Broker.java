package backend;

import com.google.gson.JsonObject;
import com.rabbitmq.client.BuiltinExchangeType;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the chat push of the app's own backend: publishes a chat message to the receiver's
 * queue (routing key "CA-Users-<uid>" on the exchange getMqConfig names) on the RabbitMQ broker, in
 * the {"encryptionType":"base64","data":...} envelope FetchMessage reads. With no broker the message
 * stays stored only; the receiver still gets it from getRecentChatRecords.
 */
class Broker {
    private static Connection connection;

    static synchronized void publish(JsonObject mq, String queue, String message) {
        try {
            if (connection == null || !connection.isOpen()) {
                ConnectionFactory f = new ConnectionFactory();
                f.setHost(System.getProperty("backend.mq.host", mq.get("mqIp").getAsString()));
                f.setPort(Integer.parseInt(System.getProperty("backend.mq.port", mq.get("mqPort").getAsString())));
                f.setUsername(mq.get("mqUsername").getAsString());
                f.setPassword(mq.get("mqPassword").getAsString());
                f.setConnectionTimeout(2000);
                connection = f.newConnection();
            }
            String exchange = mq.get("defaultExchange").getAsString();
            try (Channel ch = connection.createChannel()) {
                ch.exchangeDeclare(exchange, BuiltinExchangeType.TOPIC);
                JsonObject env = new JsonObject();
                env.addProperty("encryptionType", "base64");
                env.addProperty("data", Base64.getEncoder().encodeToString(message.getBytes(StandardCharsets.UTF_8)));
                ch.basicPublish(exchange, queue, null, env.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            System.err.println("backend: chat message stored, broker not reachable: " + e);
        }
    }
}
