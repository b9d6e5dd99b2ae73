package com.normeto.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.seldenex.android.module_library.model.LoginBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.time.Duration;

import backend.Server;

/**
 * The backend replacement on a free port and a fresh folder, with api.host pointed at it: as a @Rule one a test,
 * as a @ClassRule one a class, logged in with a fresh account first if asked. Beside it, the steps the tests share.
 */
public class Backend extends ExternalResource {

    public Server server;
    private final boolean loggedIn;

    public Backend() {
        this(false);
    }

    public Backend(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    protected void before() throws Exception {
        server = Server.start(0, Files.createTempDirectory("backend"));
        System.setProperty("api.host", "http://127.0.0.1:" + server.port() + "/");
        if (loggedIn) logIn();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("api.host");
    }

    /** Registers a fresh account through the app's own calls and keeps its login. */
    public void logIn() {
        String phone = String.valueOf(70000000 + System.nanoTime() % 9999999);
        ApiUtils.getApiService().sendMobileCode(BaseRequestParams.hashMapParam(RequestParamsUtils.sendMobileCode("225", phone))).blockingFirst();
        LoginBean login = ApiUtils.getApiService().registerAccount(BaseRequestParams.hashMapParam(RequestParamsUtils.registerAccount(
                "CIV", "en", "225", phone, null, null, null, null, "secret1", server.lastCode("225" + phone)))).blockingFirst().customData;
        LoginInfoUtil.saveLoginInfo(login.getUserId(), login.getAuthorization(), login.getAreaId());
    }

    /** Logs a fresh account in and returns {uid, token, areaId} to switch back to it. */
    public String[] account() {
        logIn();
        return new String[]{LoginInfoUtil.getUid(), LoginInfoUtil.getToken(), LoginInfoUtil.getAreaID()};
    }

    public static void as(String[] user) {
        LoginInfoUtil.saveLoginInfo(user[0], user[1], user[2]);
    }

    /** Runs the main looper while the answers of the backend come in. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        return open(type, null);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    public static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The next screen started. */
    public static Intent started() {
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }

    public static View page(FragmentActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** Loads more once with the backend out of reach, then once more with it back. */
    public static void loadMoreAfterAFailure(SmartRefreshLayout refresh) throws InterruptedException {
        String host = System.getProperty("api.host");
        System.setProperty("api.host", "http://127.0.0.1:1/");
        refresh.autoLoadMore();
        settle();
        System.setProperty("api.host", host);
        refresh.autoLoadMore();
        settle();
    }

    /** Lays a list out large enough to hold its rows now; the next frame puts it back where its parent lays it. */
    public static RecyclerView laidOut(View recycler) {
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        recycler.requestLayout();
        return (RecyclerView) recycler;
    }

    /** The popup shown last over the activity. */
    public static ViewGroup popup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
    }
}
