/*
 * Runs RequestUtil.request against a JDK HttpServer on a free local port, which api.host points
 * to, to see which callback each kind of reply reaches. setUp starts the server, saves a token and
 * builds a bare BaseActivity host. Each test then sets the body the server returns, and call sends
 * authCheck and pumps the main looper until a callback fires. tearDown stops the server. The
 * handler records the path and two headers so the test can check what the request carried.
 */
package com.normeto.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.seldenex.android.module_library.app.BaseActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** Routing of answers and transport errors by RequestUtil against a local server. */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilTest {

    private HttpServer server;
    /**
     * These are atomic references because the server handler runs on its own thread, while the
     * test thread sets the answer and reads the headers.
     */
    private final AtomicReference<String> answer = new AtomicReference<>();
    private final AtomicReference<String> headers = new AtomicReference<>();
    private BaseActivity activity;

    public static class HostActivity extends BaseActivity {
        @Override
        public int getContentView() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back when api.host is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            headers.set(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("Authorization")
                    + " " + exchange.getRequestHeaders().getFirst("accessSysCode"));
            byte[] body = answer.get().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact body length is declared, so the client reads the whole JSON and no more.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // The saved token is expected to come back as the request's Authorization header.
        SPUtils.getInstance().put("KEY_TOKEN", "token-1");
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clearing api.host stops later tests in the same JVM from aiming at the stopped server.
        System.clearProperty("api.host");
    }

    /** Sends authCheck and waits on the main looper until success or failure arrives. */
    private String[] call() throws InterruptedException {
        String[] outcome = new String[2];
        RequestUtil.request(activity, false, false,
                () -> ApiUtils.getApiService().authCheck(BaseRequestParams.hashMapParam("{}")),
                result -> outcome[0] = String.valueOf(result.customData),
                message -> outcome[1] = message);
        // The main looper is idled every 10 ms so that callbacks posted to it can run. After 500
        // rounds, about 5 seconds, the loop gives up and both entries may still be null.
        for (int i = 0; i < 500 && outcome[0] == null && outcome[1] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void code200GoesToOnSuccessWithTheHeaders() throws Exception {
        answer.set("{\"code\":\"200\",\"message\":\"ok\",\"customData\":\"done\"}");
        String[] outcome = call();
        assertEquals("done", outcome[0]);
        assertNull(outcome[1]);
        assertEquals("/api/authCheck token-1 " + ApiUtils.ACCESS_SYS_CODE, headers.get());
    }

    @Test
    public void otherCodeGoesToOnFailureWithTheMessage() throws Exception {
        answer.set("{\"code\":\"500\",\"message\":\"locked\"}");
        String[] outcome = call();
        assertNull(outcome[0]);
        assertEquals("locked", outcome[1]);
    }

    @Test
    public void transportErrorGoesToOnFailure() throws Exception {
        // A body that is not JSON takes the failure path; only the presence of a message is
        // checked, not its text.
        answer.set("not json");
        String[] outcome = call();
        assertNull(outcome[0]);
        assertNotNull(outcome[1]);
    }

    @Test
    public void notLoggedInOpensEmptyHintWithTheMessage() throws Exception {
        answer.set("{\"code\":\"401\",\"message\":\"expired\"}");
        call();
        // A 401 reply makes RequestUtil start EmptyHintActivity from the host activity, passing it
        // the server's message.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.normeto.app.activity.EmptyHintActivity", started.getComponent().getClassName());
        assertEquals("expired", started.getStringExtra("message"));
    }
}
