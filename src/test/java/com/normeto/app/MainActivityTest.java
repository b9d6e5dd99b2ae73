/*
 * Tests MainActivity under Robolectric against the Backend class rule, using its static helpers:
 * open builds the screen, click presses a view, and started hands back the intents the screen
 * launched, one per call. Visibility of fragments in the activity's fragment manager decides which
 * tab is showing. Preferences are wiped before every test, so each test starts logged out; tests
 * that need a login call backend.logIn() before opening the screen. The unread badge is driven
 * directly through setUnMessage.
 */
package com.normeto.app;

import static com.normeto.app.Backend.click;
import static com.normeto.app.Backend.open;
import static com.normeto.app.Backend.settle;
import static com.normeto.app.Backend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.fragment.AccountFragment;
import com.normeto.app.fragment.MainHomeFragment;
import com.normeto.app.fragment.TabNewsFragment;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher's tabs and second-hand button, logged out and logged in (job 6: the token refreshed first), against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One Backend serves every test of the class, so anything it keeps outlives a single test;
     * only the preferences are reset per test.
     */
    @ClassRule
    public static final Backend backend = new Backend();

    /** SPUtils keeps its preferences in a static cache that outlives each test's application. */
    @Before
    public void logOut() {
        // Clearing every key removes whatever an earlier test stored, including what logIn left
        // behind.
        SPUtils.getInstance().clear();
    }

    /** The fragment of this class is added and shown, and no other tab is. */
    private static void assertShown(MainActivity activity, Class<? extends Fragment> shown) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The fragment's simple name is the assertion message, so a failure names the tab.
            // Visibility must equal "is the expected class", so both a hidden expected tab and a
            // visible other tab fail. A tab never added to the manager is not checked at all.
            assertEquals(fragment.getClass().getSimpleName(), fragment.getClass() == shown, fragment.isVisible());
        }
    }

    private static int color(MainActivity activity, int id) {
        // The tab label's text colour is how the highlight is read; tests compare it with
        // color_red.
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void loggedOutMessagesAndAccountAskForLoginAndSecondHandOpensTheMarket() throws Exception {
        MainActivity activity = open(MainActivity.class, new Intent());
        // Logged out, the fifth tab is labelled home_tab_text4; the logged-in test expects
        // home_tab_text7 instead.
        assertEquals(activity.getString(R.string.home_tab_text4), ((TextView) activity.findViewById(R.id.tv_tab_five)).getText().toString());
        assertShown(activity, MainHomeFragment.class);
        for (int tab : new int[]{R.id.ll_tab_four, R.id.ll_tab_five}) {
            // Each started() call takes one intent and returns null when none is left, so this
            // empties the queue and the next started() returns only what the click opened.
            while (started() != null) {
                // drop what the start opened
            }
            click(activity, tab);
            // Both the messages tab and the account tab ask for a login the same way, and the home
            // tab stays shown.
            assertEquals("com.normeto.app.activity.LoginActivity", started().getComponent().getClassName());
            assertShown(activity, MainHomeFragment.class);
        }
        click(activity, R.id.ll_tab_two);
        // The second-hand button opens the market screen rather than a tab.
        Intent market = started();
        assertEquals("com.normeto.app.activity.IdleActivity", market.getComponent().getClassName());
        // The default 0 makes a missing extra fail here rather than pass.
        assertEquals(4, market.getIntExtra("position", 0));
    }

    @Test
    public void loggedInTheTabsSwitchAndHighlightTheChosenOne() throws Exception {
        // The login must come before open, because the work checked below happens while the screen
        // starts.
        backend.logIn();
        // The token is read before the screen opens, so the comparison afterwards shows that the
        // start replaced it.
        String token = LoginInfoUtil.getToken();
        MainActivity activity = open(MainActivity.class, new Intent());
        assertFalse("a logged-in start refreshes the token", token.equals(LoginInfoUtil.getToken()));
        assertFalse("then loads the user's info", TextUtils.isEmpty(LoginInfoUtil.getPetName()));
        // All intents launched during the start are drained here. An EmptyHintActivity among them
        // fails the test.
        for (Intent screen = started(); screen != null; screen = started()) {
            assertFalse("the tabs' first requests still pass", screen.getComponent().getClassName().endsWith("EmptyHintActivity"));
        }
        assertEquals(activity.getString(R.string.home_tab_text7), ((TextView) activity.findViewById(R.id.tv_tab_five)).getText().toString());
        // The colour is resolved from the activity's own resources, so it matches what the tab
        // labels receive.
        int red = ContextCompat.getColor(activity, R.color.color_red);
        click(activity, R.id.ll_tab_four);
        assertShown(activity, TabNewsFragment.class);
        assertEquals(red, color(activity, R.id.tv_tab_four));
        click(activity, R.id.ll_tab_five);
        assertShown(activity, AccountFragment.class);
        assertEquals(red, color(activity, R.id.tv_tab_five));
        // The highlight moves: the tab chosen before is no longer red.
        assertFalse(red == color(activity, R.id.tv_tab_four));
        click(activity, R.id.ll_tab_one);
        assertShown(activity, MainHomeFragment.class);
        assertEquals(red, color(activity, R.id.tv_tab_one));
    }

    @Test
    public void aChatOrAccountLinkOpensItsTabOnlyWhenLoggedIn() throws Exception {
        // Logged out, the chat link is ignored and the home tab shows.
        MainActivity loggedOut = open(MainActivity.class, new Intent().putExtra("type", "chat"));
        assertShown(loggedOut, MainHomeFragment.class);
        backend.logIn();
        // Each open builds a fresh activity, so every link is checked from its own start.
        assertShown(open(MainActivity.class, new Intent().putExtra("type", "chat")), TabNewsFragment.class);
        assertShown(open(MainActivity.class, new Intent().putExtra("type", "account")), AccountFragment.class);
        // A true toMe extra leads to the account tab, just as type "account" does.
        assertShown(open(MainActivity.class, new Intent().putExtra("toMe", true)), AccountFragment.class);
        // The link opens its tab once: a tab chosen afterwards stays chosen when the screen comes back.
        ActivityController<MainActivity> linked = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "chat")).setup();
        settle();
        click(linked.get(), R.id.ll_tab_one);
        // If the link were applied again on resume, TabNewsFragment would show here instead of the
        // home tab.
        linked.pause().resume();
        settle();
        assertShown(linked.get(), MainHomeFragment.class);
    }

    @Test
    public void theUnreadBadgeCapsAt99AndHidesAtZero() throws Exception {
        MainActivity activity = open(MainActivity.class, new Intent());
        TextView badge = activity.findViewById(R.id.messageBadgeTxt);
        // Worked cases: 7 shows "7", 150 is above 99 and shows "99+", and 0 hides the badge.
        activity.setUnMessage(7);
        assertTrue(badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("7"));
        activity.setUnMessage(150);
        assertEquals("99+", badge.getText().toString());
        activity.setUnMessage(0);
        // INVISIBLE, not GONE, is expected, so the badge keeps its space in the layout.
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }
}
