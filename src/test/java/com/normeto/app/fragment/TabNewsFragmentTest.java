/*
 * Opens the chat screen as a logged-in user and reads the session list that TabNewsFragment fills.
 * refresh and initData both run before settle, so a session stored twice would show as two rows;
 * the test expects exactly one, of session type 1, for the robot's queue name.
 */
package com.normeto.app.fragment;

import static com.normeto.app.Backend.open;
import static com.normeto.app.Backend.settle;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.Backend;
import com.normeto.app.R;
import com.normeto.app.activity.ChatNewsActivity;
import com.normeto.app.adapter.NewsInfoAdapter;
import com.normeto.app.cache.sqlite.ChatList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat session list keeps the customer-service robot as one pinned session. */
@RunWith(RobolectricTestRunner.class)
public class TabNewsFragmentTest {

    @ClassRule
    public static final Backend backend = new Backend();

    @Test
    public void theRobotSessionIsStoredOnceAndListedFirst() throws Exception {
        backend.logIn();
        FragmentActivity activity = open(ChatNewsActivity.class);
        TabNewsFragment fragment = (TabNewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Running both loading paths is what checks that the second one does not add the robot
        // session again.
        fragment.refresh();
        fragment.initData();
        settle();
        NewsInfoAdapter adapter = (NewsInfoAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(1, adapter.getData().size());
        ChatList robot = adapter.getData().get(0);
        assertEquals(1, (int) robot.getSessionType());
        assertEquals("CA-Users-robot", robot.getOtherUserMq());
    }
}
