package com.normeto.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.normeto.app.activity.DeviceManageActivity;
import com.normeto.app.activity.EditFocusCountryActivity;
import com.normeto.app.activity.FeedbackActivity;
import com.normeto.app.activity.MeCodeActivity;
import com.normeto.app.activity.MeCouponActivity;
import com.normeto.app.activity.ModifyInfoActivity;
import com.normeto.app.activity.MyFeedbackActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.help.activity.ServiceHelpDetailActivity;
import com.normeto.app.help.activity.ServiceHelpListActivity;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.vip.activity.MyAssetsActivity;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import backend.Server;

/** One test a job: 12 (kick a device), 13 (edit the profile), 14 (focus countries), 32 (feedback), 63 (my assets), 65 (coupons), 66 (redemption codes), 68 (help centre). */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    private Server server;

    @Before
    public void startBackend() throws Exception {
        server = Server.start(0, Files.createTempDirectory("backend"));
        System.setProperty("api.host", "http://127.0.0.1:" + server.port() + "/");
        OpenScreensTest.logIn(server);
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("api.host");
    }

    private static View page(FragmentActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static int rows(View parent) {
        return ((RecyclerView) parent.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView recycler = activity.findViewById(id);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        return recycler;
    }

    @Test
    public void aKickedDeviceLeavesTheList() throws Exception {
        String phone = ApiUtils.getApiService().showMeInfo(BaseRequestParams.hashMapParam(
                RequestParamsUtils.showMeInfo(LoginInfoUtil.getUid()))).blockingFirst().customData.getPhone();
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/login").header("accessSysCode", "web")
                .post(BaseRequestParams.hashMapParam(RequestParamsUtils.login("mobile", "225", null, phone, "secret1"))).build()).execute().close();
        Activity devices = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        OpenScreensTest.settle();
        assertEquals(2, rows(devices.getWindow().getDecorView()));
        laidOut(devices, R.id.recyclerView).getChildAt(1).findViewById(R.id.offLine).performClick();
        OpenScreensTest.settle();
        devices.getWindow().getDecorView().findViewById(R.id.tv_create).performClick();
        OpenScreensTest.settle();

        Activity again = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        OpenScreensTest.settle();
        assertEquals(1, rows(again.getWindow().getDecorView()));
    }

    @Test
    public void aNewNicknameIsKept() throws Exception {
        Activity form = Robolectric.buildActivity(ModifyInfoActivity.class, new Intent().putExtra("flag", 0)).setup().get();
        ((TextView) form.findViewById(R.id.et_content)).setText("Awa");
        form.findViewById(R.id.tv_confirm).performClick();
        OpenScreensTest.settle();
        assertEquals("Awa", ApiUtils.getApiService().showMeInfo(BaseRequestParams.hashMapParam(
                RequestParamsUtils.showMeInfo(LoginInfoUtil.getUid()))).blockingFirst().customData.getPetName());
    }

    @Test
    public void anAddedFocusCountryIsKept() throws Exception {
        Intent intent = new Intent().putExtra("mark", 1);
        Activity edit = Robolectric.buildActivity(EditFocusCountryActivity.class, intent).setup().get();
        OpenScreensTest.settle();
        int before = ((RecyclerView) edit.findViewById(R.id.countryRecyclerView)).getAdapter().getItemCount();
        laidOut(edit, R.id.recyclerView).getChildAt(1).performClick();
        edit.findViewById(R.id.submit).performClick();
        OpenScreensTest.settle();

        Activity again = Robolectric.buildActivity(EditFocusCountryActivity.class, intent).setup().get();
        OpenScreensTest.settle();
        assertEquals(before + 1, ((RecyclerView) again.findViewById(R.id.countryRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aSubmittedReportIsListedInMyFeedback() throws Exception {
        Intent intent = new Intent().putExtra("serviceId", "9").putExtra("moduleId", 3).putExtra("releaseUserId", "1");
        Activity form = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        OpenScreensTest.settle();
        laidOut(form, R.id.typeRecyclerView).getChildAt(0).findViewById(R.id.typeBox).performClick();
        ((TextView) form.findViewById(R.id.feedbackTitle)).setText("Wrong price");
        ((TextView) form.findViewById(R.id.feedbackContent)).setText("The price shown differs from the one in the chat.");
        form.findViewById(R.id.tv_submit).performClick();
        OpenScreensTest.settle();

        Activity mine = Robolectric.buildActivity(MyFeedbackActivity.class).setup().get();
        OpenScreensTest.settle();
        assertEquals(1, rows(mine.getWindow().getDecorView()));
    }

    @Test
    public void aRedeemedCodeAddsAnAssetAndIsListed() throws Exception {
        FragmentActivity codes = Robolectric.buildActivity(MeCodeActivity.class).setup().get();
        OpenScreensTest.settle();
        View convert = page(codes, 0);
        ((TextView) convert.findViewById(R.id.et_redemptionCode)).setText("WELCOME2026");
        convert.findViewById(R.id.tv_exchange).performClick();
        OpenScreensTest.settle();
        assertEquals(View.VISIBLE, convert.findViewById(R.id.ll_result).getVisibility());
        assertEquals(1, rows(convert));

        Activity assets = Robolectric.buildActivity(MyAssetsActivity.class).setup().get();
        OpenScreensTest.settle();
        assertEquals(1, rows(assets.getWindow().getDecorView()));
    }

    @Test
    public void theWelcomeCouponIsUsable() throws Exception {
        FragmentActivity coupons = Robolectric.buildActivity(MeCouponActivity.class).setup().get();
        OpenScreensTest.settle();
        assertEquals(1, rows(page(coupons, 0)));
        assertEquals(1, rows(page(coupons, 1)));
    }

    @Test
    public void aHelpArticleOpensFromItsCategory() throws Exception {
        Intent intent = new Intent().putExtra("allModuleBean", new Gson().fromJson("{\"id\":2}", AllModuleBean.class));
        Activity list = Robolectric.buildActivity(ServiceHelpListActivity.class, intent).setup().get();
        OpenScreensTest.settle();
        laidOut(list, R.id.recyclerView).getChildAt(0).performClick();
        Activity detail = Robolectric.buildActivity(ServiceHelpDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        OpenScreensTest.settle();
        assertEquals("How do I publish?", ((TextView) detail.findViewById(R.id.help_content)).getText().toString());
    }
}
