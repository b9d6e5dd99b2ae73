/*
 * Walks the account jobs (first-run consent, password reset, logout, phone and mail change,
 * account tab) through their screens and checks each outcome on the backend's server. One Backend
 * serves the whole class, and a Before step wipes the stored preferences and the jump marks, so
 * each test starts from a clean install on the device side while server data stays. The helpers
 * read the member's info from the server, report which activity the application was last asked to
 * start, and click and wait. Codes sent by the screens are read back from the server with lastCode
 * and typed into the next field.
 */
package com.normeto.app.activity;

import static com.normeto.app.Backend.open;
import static com.normeto.app.Backend.settle;
import static com.normeto.app.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.Backend;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.fragment.AccountFragment;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.utils.SHA256Util;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Jobs 1 (first-run consent), 5 (reset the password), 8 (log out), 10 (change the phone), 11 (change the mail)
 * and 17 (account overview), through their screens against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * A ClassRule is static, so one Backend lives for all tests here and what one test changes on
     * the server stays; phone and mail values are therefore made unique.
     */
    @ClassRule
    public static final Backend backend = new Backend();

    /** A fresh install: the stored preferences and the jump marks of screens that a test starts but never creates are dropped. */
    @Before
    public void freshStart() {
        // Drops every stored preference, so nothing one test saved is read by the next.
        SPUtils.getInstance().clear();
        // These are the screens the tests here reach only through a start intent, never by
        // creating them.
        for (Class<?> screen : new Class<?>[]{LoginActivity.class, SetSafetyActivity.class, SafeReplace2Activity.class}) {
            RepeatJumpUtil.getSingleton().cleanJump(screen.getName());
        }
    }

    private static MineInfoBean me() {
        return ApiUtils.getApiService().showMeInfo(BaseRequestParams.hashMapParam(RequestParamsUtils.showMeInfo(LoginInfoUtil.getUid()))).blockingFirst().customData;
    }

    /**
     * Starts are read from the application's shadow, so a start from any activity is seen; it
     * answers null when nothing was started.
     */
    private static String nextStarted() {
        Intent intent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void click(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        settle();
    }

    @Test
    public void theFirstStartAsksForConsentOnce() throws Exception {
        // The second MainActivity is built in the same test without clearing preferences, so the
        // answer stored by the first is what hides the consent.
        Activity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(first.getWindow().getDecorView(), R.id.agree);
        assertNull("the consent closes", first.getWindow().getDecorView().findViewById(R.id.agree));
        Activity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(second.getWindow().getDecorView().findViewById(R.id.agree));
    }

    @Test
    public void aPasswordResetByPhoneCodeLetsTheNewPasswordIn() throws Exception {
        backend.logIn();
        String phone = me().getPhone();
        ApiUtils.getApiService().sendMobileCode(BaseRequestParams.hashMapParam(RequestParamsUtils.sendMobileCode("33", phone))).blockingFirst();
        // Registers the same phone under country code 33 with secret1, using the code the server
        // sent for 33 plus the phone, so an account exists for that code.
        ApiUtils.getApiService().registerAccount(BaseRequestParams.hashMapParam(RequestParamsUtils.registerAccount("FRA", "en", "33", phone,
                null, null, null, null, "secret1", backend.server.lastCode("33" + phone)))).blockingFirst();
        // Removing the token lets the reset screen run as if logged out.
        SPUtils.getInstance().remove("KEY_TOKEN");
        FragmentActivity activity = open(ResetPasswordsActivity.class);
        // The reset form is the view of the first fragment in the activity.
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        click(page, R.id.et_areaCode);
        // The country picker's answer is handed back as a result, choosing 33, and the start of
        // the picker is checked after that.
        shadowOf(activity).receiveResult(new Intent(activity, ChooseCountryCodeActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("countryId", "33").putExtra("countryName", "France"));
        assertEquals(ChooseCountryCodeActivity.class.getName(), nextStarted());
        type(page, R.id.et_account, phone);
        click(page, R.id.txt_getCode_phone);
        type(page, R.id.et_code_mobile, backend.server.lastCode("33" + phone));
        type(page, R.id.et_password_phone, "newpass2");
        type(page, R.id.et_passwordAgain_phone, "newpass2");
        click(page, R.id.txt_confirm_phone);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // The message comes first; a login with code 33, the phone and the SHA-256 of the new
        // password must answer 200.
        assertEquals("the account of the picked country code", "200", ApiUtils.getApiService().login(BaseRequestParams.hashMapParam(RequestParamsUtils.login("mobile", "33", null, phone,
                SHA256Util.getSHA256String("newpass2")))).blockingFirst().code);
    }

    @Test
    public void loggingOutEndsTheSession() throws Exception {
        backend.logIn();
        // Uid and token are kept so they can be stored again after logout and sent to the server.
        String uid = LoginInfoUtil.getUid(), token = LoginInfoUtil.getToken();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.getWindow().getDecorView(), R.id.loginOut);
        ArrayList<View> quit = new ArrayList<>();
        // findViewsWithText fills the list in view-tree order, and the last match with the quit
        // text is the one clicked.
        settings.getWindow().getDecorView().findViewsWithText(quit, settings.getString(R.string.quit), View.FIND_VIEWS_WITH_TEXT);
        quit.get(quit.size() - 1).performClick();
        settle();
        assertFalse(LoginInfoUtil.isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // The old credentials are stored again only to send them; authCheck must answer 401.
        LoginInfoUtil.saveLoginInfo(uid, token);
        assertEquals("the old token is refused", "401", ApiUtils.getApiService().authCheck(BaseRequestParams.hashMapParam(
                RequestParamsUtils.authCheck())).blockingFirst().code);
    }

    @Test
    public void theBoundPhoneIsReplacedAfterBothCodes() throws Exception {
        backend.logIn();
        // A new number that no earlier run used: 60000000 plus the nanoTime remainder by 9999999,
        // so a remainder of 1234567 gives 61234567.
        String old = me().getPhone(), fresh = String.valueOf(60000000 + System.nanoTime() % 9999999);
        Activity check = Robolectric.buildActivity(SafeReplaceActivity.class).setup().get();
        View root = check.getWindow().getDecorView();
        // The check screen shows code 225, so the server's codes are keyed by 225 plus the number.
        assertEquals("225", ((TextView) root.findViewById(R.id.tv_countryCode)).getText().toString());
        type(root, R.id.et_account, fresh);
        click(root, R.id.txt_getCode_phone);
        // A code is asked first for the new number, which the server must refuse, then for the
        // account's own number, whose code leads to the second screen.
        assertNull("no code for a number that is not the account's", backend.server.lastCode("225" + fresh));
        type(root, R.id.et_account, old);
        click(root, R.id.txt_getCode_phone);
        type(root, R.id.et_code_mobile, backend.server.lastCode("225" + old));
        click(root, R.id.next);
        assertEquals(SafeReplace2Activity.class.getName(), nextStarted());

        // The second screen is built directly; it must send a code to the new number and, on next,
        // store it as the account's phone.
        Activity replace = Robolectric.buildActivity(SafeReplace2Activity.class).setup().get();
        root = replace.getWindow().getDecorView();
        type(root, R.id.et_account, fresh);
        click(root, R.id.txt_getCode_phone);
        type(root, R.id.et_code_mobile, backend.server.lastCode("225" + fresh));
        click(root, R.id.next);
        assertEquals(fresh, me().getPhone());
    }

    @Test
    public void aCheckedMailIsKept() throws Exception {
        backend.logIn();
        // A nanoTime in the address keeps the mail new even though the class shares one server.
        String mail = "m" + System.nanoTime() + "@example.com";
        Activity activity = Robolectric.buildActivity(ChangeMailActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_emailAccount, mail);
        click(root, R.id.txt_getCode);
        type(root, R.id.et_code, backend.server.lastCode(mail));
        click(root, R.id.next);
        assertEquals(mail, me().getMail());
        assertEquals(SetSafetyActivity.class.getName(), nextStarted());
    }

    @Test
    public void theAccountTabShowsTheProfile() throws Exception {
        backend.logIn();
        // FIRST_LOGIN is stored as false and the nickname set to Awa on the server before
        // MainActivity opens.
        SPUtils.getInstance().put("FIRST_LOGIN", false);
        ApiUtils.getApiService().alterMyInfo(BaseRequestParams.hashMapParam(RequestParamsUtils.alterMyInfo(LoginInfoUtil.getUid(), null, null, null, null, "Awa"))).blockingFirst();
        MainActivity main = open(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.ll_tab_five);
        View root = null;
        // Every fragment is checked for AccountFragment; if none is found, root stays null and the
        // next line throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) root = fragment.getView();
        }
        assertEquals("Awa", ((TextView) root.findViewById(R.id.name)).getText().toString());
        assertEquals(main.getString(R.string.not_certified), ((TextView) root.findViewById(R.id.certification)).getText().toString());
        assertEquals(main.getString(R.string.more_privileges_members), ((TextView) root.findViewById(R.id.vip_content)).getText().toString());
    }
}
