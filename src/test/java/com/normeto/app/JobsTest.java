package com.normeto.app;

import static com.normeto.app.Backend.laidOut;
import static com.normeto.app.Backend.open;
import static com.normeto.app.Backend.page;
import static com.normeto.app.Backend.settle;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** One test a job: 12 (kick a device), 13 (edit the profile), 14 (focus countries), 32 (feedback), 63 (my assets), 65 (coupons), 66 (redemption codes), 68 (help centre). */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Rule
    public final Backend backend = new Backend(true);

    private static int rows(View parent) {
        return ((RecyclerView) parent.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void aKickedDeviceLeavesTheList() throws Exception {
        String phone = ApiUtils.getApiService().showMeInfo(BaseRequestParams.hashMapParam(
                RequestParamsUtils.showMeInfo(LoginInfoUtil.getUid()))).blockingFirst().customData.getPhone();
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + backend.server.port() + "/api/login").header("accessSysCode", "web")
                .post(BaseRequestParams.hashMapParam(RequestParamsUtils.login("mobile", "225", null, phone, "secret1"))).build()).execute().close();
        Activity devices = open(DeviceManageActivity.class);
        assertEquals(2, rows(devices.getWindow().getDecorView()));
        laidOut(devices.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.offLine).performClick();
        settle();
        devices.getWindow().getDecorView().findViewById(R.id.tv_create).performClick();
        settle();

        Activity again = open(DeviceManageActivity.class);
        assertEquals(1, rows(again.getWindow().getDecorView()));
    }

    @Test
    public void aNewNicknameIsKept() throws Exception {
        Activity form = Robolectric.buildActivity(ModifyInfoActivity.class, new Intent().putExtra("flag", 0)).setup().get();
        ((TextView) form.findViewById(R.id.et_content)).setText("Awa");
        form.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("Awa", ApiUtils.getApiService().showMeInfo(BaseRequestParams.hashMapParam(
                RequestParamsUtils.showMeInfo(LoginInfoUtil.getUid()))).blockingFirst().customData.getPetName());
    }

    @Test
    public void anAddedFocusCountryIsKept() throws Exception {
        Intent intent = new Intent().putExtra("mark", 1);
        Activity edit = open(EditFocusCountryActivity.class, intent);
        int before = ((RecyclerView) edit.findViewById(R.id.countryRecyclerView)).getAdapter().getItemCount();
        laidOut(edit.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        edit.findViewById(R.id.submit).performClick();
        settle();

        Activity again = open(EditFocusCountryActivity.class, intent);
        assertEquals(before + 1, ((RecyclerView) again.findViewById(R.id.countryRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aSubmittedReportIsListedInMyFeedback() throws Exception {
        Intent intent = new Intent().putExtra("serviceId", "9").putExtra("moduleId", 3).putExtra("releaseUserId", "1");
        Activity form = open(FeedbackActivity.class, intent);
        laidOut(form.findViewById(R.id.typeRecyclerView)).getChildAt(0).findViewById(R.id.typeBox).performClick();
        ((TextView) form.findViewById(R.id.feedbackTitle)).setText("Wrong price");
        ((TextView) form.findViewById(R.id.feedbackContent)).setText("The price shown differs from the one in the chat.");
        form.findViewById(R.id.tv_submit).performClick();
        settle();

        Activity mine = open(MyFeedbackActivity.class);
        assertEquals(1, rows(mine.getWindow().getDecorView()));
    }

    @Test
    public void aRedeemedCodeAddsAnAssetAndIsListed() throws Exception {
        FragmentActivity codes = open(MeCodeActivity.class);
        View convert = page(codes, 0);
        ((TextView) convert.findViewById(R.id.et_redemptionCode)).setText("WELCOME2026");
        convert.findViewById(R.id.tv_exchange).performClick();
        settle();
        assertEquals(View.VISIBLE, convert.findViewById(R.id.ll_result).getVisibility());
        assertEquals(1, rows(convert));

        Activity assets = open(MyAssetsActivity.class);
        assertEquals(1, rows(assets.getWindow().getDecorView()));
    }

    @Test
    public void theWelcomeCouponIsUsable() throws Exception {
        FragmentActivity coupons = open(MeCouponActivity.class);
        assertEquals(1, rows(page(coupons, 0)));
        assertEquals(1, rows(page(coupons, 1)));
    }

    @Test
    public void aHelpArticleOpensFromItsCategory() throws Exception {
        Intent intent = new Intent().putExtra("allModuleBean", new Gson().fromJson("{\"id\":2}", AllModuleBean.class));
        Activity list = open(ServiceHelpListActivity.class, intent);
        laidOut(list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Activity detail = Robolectric.buildActivity(ServiceHelpDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("How do I publish?", ((TextView) detail.findViewById(R.id.help_content)).getText().toString());
    }
}
