/*
 * Covers account-side screens against a Backend(true) server under Robolectric: devices, profile,
 * focus countries, feedback, redemption codes, assets, coupons and help articles. Each test opens
 * an activity with the shared helpers and drives it with clicks and typed text. It lets
 * asynchronous answers arrive through settle, then checks either the screen or a direct ApiService
 * query. rows counts adapter items without any layout. laidOut is used wherever a specific child
 * view has to be clicked.
 */
package com.normeto.app;

import static com.normeto.app.Backend.laidOut;
import static com.normeto.app.Backend.open;
import static com.normeto.app.Backend.page;
import static com.normeto.app.Backend.popup;
import static com.normeto.app.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.normeto.app.activity.DeviceManageActivity;
import com.normeto.app.activity.EditFocusCountryActivity;
import com.normeto.app.activity.EmptyHintActivity;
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
import com.normeto.app.help.activity.ServiceHelpSearchActivity;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.model.TermsBean;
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

    /**
     * Counts adapter items, so it works before layout and also counts rows that would not fit on
     * screen.
     */
    private static int rows(View parent) {
        return ((RecyclerView) parent.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void aKickedDeviceLeavesTheList() throws Exception {
        // Reads the current user's phone so the same account can be logged in a second time.
        String phone = ApiUtils.getApiService().showMeInfo(BaseRequestParams.hashMapParam(
                RequestParamsUtils.showMeInfo(LoginInfoUtil.getUid()))).blockingFirst().customData.getPhone();
        // A direct OkHttp login with the web access code adds another session for the same account
        // without going through the app. The response is closed at once.
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + backend.server.port() + "/api/login").header("accessSysCode", "web")
                .post(BaseRequestParams.hashMapParam(RequestParamsUtils.login("mobile", "225", null, phone, "secret1"))).build()).execute().close();
        Activity devices = open(DeviceManageActivity.class);
        assertEquals(2, rows(devices.getWindow().getDecorView()));
        // The second row is taken offline first. The list reopened afterwards must hold one row.
        laidOut(devices.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.offLine).performClick();
        settle();
        devices.getWindow().getDecorView().findViewById(R.id.tv_create).performClick();
        settle();

        Activity again = open(DeviceManageActivity.class);
        assertEquals(1, rows(again.getWindow().getDecorView()));
        // Kicking the last remaining row must make the next opening of the device list start
        // EmptyHintActivity.
        laidOut(again.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.offLine).performClick();
        settle();
        again.getWindow().getDecorView().findViewById(R.id.tv_create).performClick();
        settle();
        Activity kicked = open(DeviceManageActivity.class);
        assertEquals(EmptyHintActivity.class.getName(), shadowOf(kicked).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewNicknameIsKept() throws Exception {
        // Flag 0 opens the form for the nickname, as the later getPetName check shows.
        Activity form = Robolectric.buildActivity(ModifyInfoActivity.class, new Intent().putExtra("flag", 0)).setup().get();
        ((TextView) form.findViewById(R.id.et_content)).setText("Awa");
        form.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("Awa", ApiUtils.getApiService().showMeInfo(BaseRequestParams.hashMapParam(
                RequestParamsUtils.showMeInfo(LoginInfoUtil.getUid()))).blockingFirst().customData.getPetName());
    }

    @Test
    public void anAddedFocusCountryIsKept() throws Exception {
        // The same intent is reused for the second opening, so both openings run in the same mode.
        Intent intent = new Intent().putExtra("mark", 1);
        Activity edit = open(EditFocusCountryActivity.class, intent);
        // before holds the number of countries already chosen.
        int before = ((RecyclerView) edit.findViewById(R.id.countryRecyclerView)).getAdapter().getItemCount();
        laidOut(edit.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Rows 0 and 2 of the candidate list are picked, so after reopening the chosen list must
        // hold two more entries.
        laidOut(edit.findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        edit.findViewById(R.id.submit).performClick();
        settle();

        Activity again = open(EditFocusCountryActivity.class, intent);
        assertEquals(before + 2, ((RecyclerView) again.findViewById(R.id.countryRecyclerView)).getAdapter().getItemCount());

        // One listing is published in each of the three areas, so each area's feed has exactly one
        // listing to show.
        String[] shown = {"CIV", "FRA", "CHN"};
        for (String area : shown) {
            String id = ApiUtils.getApiService().releaseInfoHold(BaseRequestParams.hashMapParam(RequestParamsUtils.releaseInfoHold("1", area, LoginInfoUtil.getUid(), "11", "1",
                    "25000", "Desk in " + area, "Barely used.", "Awa", "0102030405", null, "Centre", null, "en", null, "1", "1", null, "1", 1))).blockingFirst().customData.getServiceId();
            ApiUtils.getApiService().releaseFinally(BaseRequestParams.hashMapParam(RequestParamsUtils.releaseFinally(4, id, id))).blockingFirst();
        }
        MainActivity main = open(MainActivity.class);
        View home = page(main, 0);
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        assertFalse("the second-hand block shows one listing", home.findViewById(R.id.main_home_head_module1).findViewById(R.id.image_2).hasOnClickListeners());
        TextView label = home.findViewById(R.id.main_home_toptool_replac).findViewById(R.id.tv_selectCountry);
        // the home starts in the stored area, then each focus country the drop-down offers is picked in turn
        for (int i = 0; i < shown.length; i++) {
            if (i > 0) {
                label.performClick();
                settle();
                RecyclerView areas = popup(main).findViewById(R.id.recyclerView);
                // The drop-down lists three areas, and row i - 1 must select shown[i]. For
                // example, i = 1 clicks row 0 and expects FRA, which ties the drop-down's order to
                // the order of shown.
                assertEquals(3, areas.getChildCount());
                areas.getChildAt(i - 1).performClick();
                settle();
            }
            assertEquals(shown[i], LoginInfoUtil.getAreaID());
            assertEquals(shown[i], label.getText().toString());
            // Reads the adapter's data rather than laid-out rows, so the check does not depend on
            // how much of the feed fits on screen.
            assertEquals(1, ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().size());
            assertEquals("Desk in " + shown[i], ((TermsBean.ResultListDTO) ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().get(0)).getTitle());
        }
    }

    @Test
    public void aSubmittedReportIsListedInMyFeedback() throws Exception {
        Intent intent = new Intent().putExtra("serviceId", "9").putExtra("moduleId", 3).putExtra("releaseUserId", "1");
        Activity form = open(FeedbackActivity.class, intent);
        // Ticks the first report type.
        laidOut(form.findViewById(R.id.typeRecyclerView)).getChildAt(0).findViewById(R.id.typeBox).performClick();
        ((TextView) form.findViewById(R.id.feedbackTitle)).setText("Wrong price");
        ((TextView) form.findViewById(R.id.feedbackContent)).setText("The price shown differs from the one in the chat.");
        java.io.File image = java.io.File.createTempFile("price", ".png");
        java.nio.file.Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The picker is skipped. A LocalMedia for a temp .png file is passed straight to
        // onActivityResult with its compress path set.
        com.luck.picture.lib.entity.LocalMedia picked = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(image.getPath(), "image/png");
        picked.setCompressPath(image.getPath());
        ((FeedbackActivity) form).onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", new java.util.ArrayList<>(java.util.List.of(picked))));
        settle();
        form.findViewById(R.id.tv_submit).performClick();
        settle();

        Activity mine = open(MyFeedbackActivity.class);
        // The submitted report must be the only row in the user's feedback list.
        assertEquals(1, rows(mine.getWindow().getDecorView()));
    }

    @Test
    public void aRedeemedCodeAddsAnAssetAndIsListed() throws Exception {
        FragmentActivity codes = open(MeCodeActivity.class);
        // Page 0 redeems a code and page 1 looks one up. Both views come from the same activity,
        // so each has its own code field.
        View convert = page(codes, 0), inquiry = page(codes, 1);
        ((TextView) convert.findViewById(R.id.et_redemptionCode)).setText("WRONG2026");
        convert.findViewById(R.id.tv_exchange).performClick();
        ((TextView) inquiry.findViewById(R.id.et_redemptionCode)).setText("WRONG2026");
        inquiry.findViewById(R.id.tv_inquire).performClick();
        // One settle after both clicks lets both failing requests answer.
        settle();
        TextView failed = convert.findViewById(R.id.redemptionFailed), notFound = inquiry.findViewById(R.id.queryFailed);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(codes.getString(R.string.redemption_failed), failed.getText().toString());
        assertEquals(View.VISIBLE, notFound.getVisibility());
        assertEquals(codes.getString(R.string.query_failed), notFound.getText().toString());
        ((TextView) convert.findViewById(R.id.et_redemptionCode)).setText("WELCOME2026");
        // The valid code is then redeemed on the same page. Its result panel must show the product
        // name and one listed row.
        convert.findViewById(R.id.tv_exchange).performClick();
        settle();
        assertEquals(View.VISIBLE, convert.findViewById(R.id.ll_result).getVisibility());
        assertEquals("10,000 words", ((TextView) convert.findViewById(R.id.productName)).getText().toString());
        assertEquals(1, rows(convert));

        Activity assets = open(MyAssetsActivity.class);
        assertEquals(1, rows(assets.getWindow().getDecorView()));
        View asset = laidOut(assets.findViewById(R.id.recyclerView)).getChildAt(0);
        // The expiry text is the time_until label directly followed by the date, with no
        // separator.
        assertEquals(assets.getString(R.string.time_until) + "2027-12-31 23:59:59", ((TextView) asset.findViewById(R.id.failDateTime)).getText().toString());
        // countNum must show only a slash and the total, 10000.
        assertEquals("/10000", ((TextView) asset.findViewById(R.id.countNum)).getText().toString());
    }

    @Test
    public void theWelcomeCouponIsUsable() throws Exception {
        FragmentActivity coupons = open(MeCouponActivity.class);
        // The welcome coupon appears once on each of the first two pages.
        assertEquals(1, rows(page(coupons, 0)));
        assertEquals(1, rows(page(coupons, 1)));
        View coupon = laidOut(page(coupons, 0).findViewById(R.id.recyclerView)).getChildAt(0);
        // The deduction label is followed by a full-width colon, while the range label has none.
        assertEquals(coupons.getString(R.string.Deduction) + "：1000 FCFA", ((TextView) coupon.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(coupons.getString(R.string.full_amount) + "5000 FCFA", ((TextView) coupon.findViewById(R.id.tv_range)).getText().toString());
    }

    @Test
    public void aHelpArticleOpensFromItsCategory() throws Exception {
        // The category is passed as an AllModuleBean parsed from JSON with only its id set.
        Intent intent = new Intent().putExtra("allModuleBean", new Gson().fromJson("{\"id\":2}", AllModuleBean.class));
        Activity list = open(ServiceHelpListActivity.class, intent);
        laidOut(list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The detail screen is built from the intent the list started for its first article.
        Activity detail = Robolectric.buildActivity(ServiceHelpDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("How do I publish?", ((TextView) detail.findViewById(R.id.help_content)).getText().toString());

        Activity search = open(ServiceHelpSearchActivity.class);
        ((TextView) search.findViewById(R.id.et_input)).setText("Publish");
        search.findViewById(R.id.btn).performClick();
        settle();
        assertEquals("a search finds the article whatever the case", 1,
                ((BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter()).getData().size());
    }
}
