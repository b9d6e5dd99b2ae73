package com.normeto.app.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.OpenScreensTest;
import com.normeto.app.R;
import com.normeto.app.activity.ChatNewsActivity;
import com.normeto.app.adapter.NewsInfoAdapter;
import com.normeto.app.cache.sqlite.ChatList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

import backend.Server;

/** The chat session list keeps the customer-service robot as one pinned session. */
@RunWith(RobolectricTestRunner.class)
public class TabNewsFragmentTest {

    private static Server server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Server.start(0, Files.createTempDirectory("backend"));
        System.setProperty("api.host", "http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("api.host");
    }

    @Test
    public void theRobotSessionIsStoredOnceAndListedFirst() throws Exception {
        OpenScreensTest.logIn(server);
        FragmentActivity activity = Robolectric.buildActivity(ChatNewsActivity.class).setup().get();
        OpenScreensTest.settle();
        TabNewsFragment fragment = (TabNewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        fragment.refresh();
        fragment.initData();
        OpenScreensTest.settle();
        NewsInfoAdapter adapter = (NewsInfoAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(1, adapter.getData().size());
        ChatList robot = adapter.getData().get(0);
        assertEquals(1, (int) robot.getSessionType());
        assertEquals("CA-Users-robot", robot.getOtherUserMq());
    }
}
