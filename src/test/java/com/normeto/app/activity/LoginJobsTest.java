/*
 * Drives the login-side screens under Robolectric against the Backend class rule, which stays up
 * for the whole class and hands back the codes it sent through backend.server.lastCode. Each test
 * starts logged out from logOut, and register and logOutEverywhere set up an account through the
 * app's own API calls so that the screens start from a known state. Screens are opened and typed
 * into through Backend's helpers, with settle called after each action that reaches the backend.
 * Success is judged by LoginInfoUtil.isLogin and by the next activity the screen started.
 */
package com.normeto.app.activity;

import static com.normeto.app.Backend.click;
import static com.normeto.app.Backend.laidOut;
import static com.normeto.app.Backend.open;
import static com.normeto.app.Backend.popup;
import static com.normeto.app.Backend.settle;
import static com.normeto.app.Backend.started;
import static com.normeto.app.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.Backend;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.SHA256Util;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.model.LoginBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1's language pick, jobs 2 to 4 and the account closing of job 9: pick a language, register, log
 * in by phone or e-mail through LoginActivity's pages, close the account, against the backend
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @ClassRule
    public static final Backend backend = new Backend();

    /** Logged out, and the jump mark of a MainActivity that an earlier test started but never created is dropped. */
    @Before
    public void logOut() {
        // The tests treat removing KEY_TOKEN as being logged out, and logOutEverywhere drops the
        // same key again.
        SPUtils.getInstance().remove("KEY_TOKEN");
        RepeatJumpUtil.getSingleton().cleanJump(MainActivity.class.getName());
    }

    private static String newPhone() {
        // Each run gets a fresh number so that registration never meets an account left by another
        // test. The remainder is below 9999999, so for a non-negative nanoTime the result lies in
        // 70000000..79999998: nanoTime 123456789012 leaves 6801357 and yields 76801357.
        return String.valueOf(70000000 + System.nanoTime() % 9999999);
    }

    /** An account made through the app's own calls, with the password hashed as the screens do, and logged in. */
    private static void register(String phone, String mail) {
        // The backend files a sent code under the mail address, or under 225 joined to the phone,
        // so this key must match the sendMobileCode call below: phone 70000001 is looked up as
        // 22570000001.
        String to = mail != null ? mail : "225" + phone;
        if (mail != null) {
            // The send must come first, because registerAccount uses the code that lastCode
            // returns for this address.
            ApiUtils.getApiService().sendMailCode(BaseRequestParams.hashMapParam(RequestParamsUtils.sendMailCode(mail, 0, null))).blockingFirst();
        } else {
            ApiUtils.getApiService().sendMobileCode(BaseRequestParams.hashMapParam(RequestParamsUtils.sendMobileCode("225", phone))).blockingFirst();
        }
        // A mail account passes no area code. Both kinds get the password secret1, hashed with
        // SHA-256 as the screens send it, which is why the login tests can type secret1 in plain
        // text.
        LoginBean login = ApiUtils.getApiService().registerAccount(BaseRequestParams.hashMapParam(RequestParamsUtils.registerAccount("CIV", "en",
                mail != null ? null : "225", phone, mail, "", "", null, SHA256Util.getSHA256String("secret1"), backend.server.lastCode(to)))).blockingFirst().customData;
        // The returned user id, authorization and area id are stored as after a screen login, and
        // LogoutActivity relies on that stored session in closingTheAccountLogsOut.
        LoginInfoUtil.saveLoginInfo(login.getUserId(), login.getAuthorization(), login.getAreaId());
    }

    /** Ends the session on the backend too, as the settings' log-out does. */
    private static void logOutEverywhere() {
        // The server session is closed first, while LoginInfoUtil.getUid still has the user id to
        // send.
        ApiUtils.getApiService().logout(BaseRequestParams.hashMapParam(RequestParamsUtils.logout(LoginInfoUtil.getUid()))).blockingFirst();
        SPUtils.getInstance().remove("KEY_TOKEN");
    }

    private static void assertMainOpened(Activity activity) {
        assertTrue(LoginInfoUtil.isLogin());
        // getNextStartedActivity takes the oldest start off the shadow's queue, so a screen that
        // started something else first would fail this check.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLanguagePickedOnTheLoginScreenIsSavedAndTheAppRestartsAtLogin() throws Exception {
        // With no saved LANGUAGE_ID, the screen falls back to the device language, which is
        // English under Robolectric.
        SPUtils.getInstance().remove("LANGUAGE_ID");
        open(MainActivity.class);
        FragmentActivity activity = open(LoginActivity.class);
        assertEquals("the first start keeps the phone's language", "English", ((TextView) activity.findViewById(R.id.tv_language)).getText().toString());
        // started() is drained until it returns null, so that the next call sees only the restart
        // caused by the language pick.
        while (started() != null) {
            // drop what the start opened
        }
        try {
            click(activity, R.id.tv_language);
            // Position 1 of the popup list is the entry expected to be saved as fr.
            laidOut(popup(activity).findViewById(R.id.recyclerView)).getChildAt(1).performClick();
            settle();
            assertEquals("fr", LanguageInfo.getLanguageId());
            Intent restart = started();
            assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
            // The flags must be exactly these two, which clear the old task so that no screen in
            // the old language stays under the new login screen.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
            // A fresh LoginActivity built from the restart intent reads the saved language back.
            assertEquals("Français", ((TextView) open(LoginActivity.class, restart).findViewById(R.id.tv_language)).getText().toString());
        } finally {
            // The saved language outlives the test in SPUtils' cache: the other tests run in the phone's.
            LanguageInfo.saveLanguageInfo("en", "English");
        }
    }

    @Test
    public void registerWithPhoneAndCode() throws Exception {
        Activity activity = open(RegisterActivity.class);
        String phone = newPhone();
        type(activity.findViewById(R.id.rootView), R.id.et_phoneNumber, phone);
        activity.findViewById(R.id.iv_agree).performClick();
        // settle lets the code send reach the backend so that lastCode has a code to return below.
        activity.findViewById(R.id.txt_getCode).performClick();
        settle();
        type(activity.findViewById(R.id.rootView), R.id.et_code, backend.server.lastCode("225" + phone));
        type(activity.findViewById(R.id.rootView), R.id.et_password, "secret1");
        type(activity.findViewById(R.id.rootView), R.id.et_passwordAgain, "secret2");
        activity.findViewById(R.id.tv_next).performClick();
        settle();
        // secret2 against secret1 must stop the register flow before any session is saved; the
        // same form is then reused with matching passwords.
        assertFalse("differing passwords are refused", LoginInfoUtil.isLogin());
        Thread.sleep(1000);
        type(activity.findViewById(R.id.rootView), R.id.et_passwordAgain, "secret1");
        activity.findViewById(R.id.tv_next).performClick();
        settle();
        assertMainOpened(activity);
    }

    @Test
    public void logInWithPhoneOnTheFirstPage() throws Exception {
        String phone = newPhone();
        register(phone, null);
        logOutEverywhere();
        FragmentActivity activity = open(LoginActivity.class);
        // The phone page is the one shown when LoginActivity opens; the mail page needs the
        // email_tv click used in the next test.
        View page = page(activity, "PhoneLoginFragment");
        type(page, R.id.et_account, phone);
        type(page, R.id.et_password, "wrong1");
        page.findViewById(R.id.iv_agree).performClick();
        page.findViewById(R.id.login).performClick();
        settle();
        // A wrong password must leave no session, and the same page is then reused with the right
        // one.
        assertFalse("a wrong password is refused", LoginInfoUtil.isLogin());
        Thread.sleep(1000);
        type(page, R.id.et_password, "secret1");
        page.findViewById(R.id.login).performClick();
        settle();
        assertMainOpened(activity);
    }

    @Test
    public void logInWithMailOnTheSecondPage() throws Exception {
        String mail = "u" + System.nanoTime() + "@example.com";
        register(null, mail);
        logOutEverywhere();
        FragmentActivity activity = open(LoginActivity.class);
        // settle lets the switch to the second page finish, because page only finds fragments
        // whose view already exists.
        activity.findViewById(R.id.email_tv).performClick();
        settle();
        View page = page(activity, "EmailLoginFragment");
        type(page, R.id.et_account_email, mail);
        type(page, R.id.et_password_email, "secret1");
        page.findViewById(R.id.iv_agree).performClick();
        page.findViewById(R.id.login_email).performClick();
        settle();
        assertMainOpened(activity);
    }

    @Test
    public void closingTheAccountLogsOut() throws Exception {
        String phone = newPhone();
        register(phone, null);
        // LogoutActivity is built directly on the session that register saved, so tv_logout acts
        // on that account.
        Activity activity = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        activity.findViewById(R.id.tv_logout).performClick();
        settle();
        assertFalse(LoginInfoUtil.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A 403 for the closed account's number and its right password shows that the close
        // reached the server, not only the local session.
        assertEquals("a closed account can't log in again", "403", ApiUtils.getApiService().login(BaseRequestParams.hashMapParam(
                RequestParamsUtils.login("mobile", "225", null, phone, SHA256Util.getSHA256String("secret1")))).blockingFirst().code);
    }

    /** The view of the shown login page whose fragment class has this simple name. */
    private static View page(FragmentActivity activity, String name) {
        // Fragments without a view are skipped, so a page still being added counts as not shown.
        // If nothing matches, the test ends with an AssertionError naming the page.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals(name) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError(name + " is not shown");
    }
}
