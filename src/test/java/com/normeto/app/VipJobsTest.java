package com.normeto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.normeto.app.activity.MeCouponActivity;
import com.normeto.app.activity.ScanQRCodeActivity;
import com.normeto.app.activity.VIPBenefitsActivity;
import com.normeto.app.activity.VipServiceActivity;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.vip.activity.ConsumeDetailActivity;
import com.normeto.app.vip.activity.MyAssetsActivity;
import com.normeto.app.vip.activity.MyAssetsDetailActivity;
import com.normeto.app.vip.activity.PurchaseMemberActivity;
import com.normeto.app.vip.activity.VipCenterConsumeActivity;
import com.normeto.app.vip.activity.VipNewCenterActivity;
import com.seldenex.android.module_library.model.ConsumerBillBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;

import backend.Server;

/** One test a job: 60 (VIP centre), 61 (buy a membership), 62 (buy a service), 64 (pay a bill again), 69 (H5 bridge). */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    private Server server;

    @Before
    public void startBackend() throws Exception {
        server = Server.start(0, Files.createTempDirectory("backend"));
        System.setProperty("api.host", "http://127.0.0.1:" + server.port() + "/");
        OpenScreensTest.logIn(server);
        LoginInfoUtil.setMemberLevel("");
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("api.host");
    }

    private static View page(FragmentActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static RecyclerView laidOut(View parent, int id) {
        RecyclerView recycler = parent.findViewById(id);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        return recycler;
    }

    /** Clicks the row of a list shown in the popup that is open over the activity. */
    private static void pickInPopup(Activity activity, int row) throws InterruptedException {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View popup = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(popup instanceof BasePopupView);
        laidOut(popup, R.id.recyclerView).getChildAt(row).performClick();
        OpenScreensTest.settle();
    }

    private static ConsumerBillBean.ResultListDTO lastBill() {
        return ApiUtils.getApiService().findMyConsumerBill(BaseRequestParams.hashMapParam(
                RequestParamsUtils.findMyConsumerBill(LoginInfoUtil.getUid(), 1, 10, null))).blockingFirst().customData.getResultList().get(0);
    }

    private static MineInfoBean mine() {
        return ApiUtils.getApiService().getMineInside(BaseRequestParams.hashMapParam(
                RequestParamsUtils.getMineInside(LoginInfoUtil.getUid()))).blockingFirst().customData;
    }

    @Test
    public void theVipCentreShowsALevelItsBenefitsAndPicks() throws Exception {
        String id = ApiUtils.getApiService().releaseInfoHold(BaseRequestParams.hashMapParam(RequestParamsUtils.releaseInfoHold("1", "CIV", LoginInfoUtil.getUid(),
                "11", "1", "25000", "Rice cooker", "Barely used.", "Awa", "0102030405", null, "Abidjan", null, "en", null, "1", "1", null, "1", 1))).blockingFirst().customData.getServiceId();
        ApiUtils.getApiService().releaseFinally(BaseRequestParams.hashMapParam(RequestParamsUtils.releaseFinally(4, id, id))).blockingFirst();
        FragmentActivity centre = Robolectric.buildActivity(VipNewCenterActivity.class).setup().get();
        OpenScreensTest.settle();
        View normal = page(centre, 0);
        assertEquals("Silver", ((TextView) normal.findViewById(R.id.s_vip_title)).getText().toString());
        assertEquals(1, ((RecyclerView) normal.findViewById(R.id.new_user_recycleview)).getAdapter().getItemCount());
        normal.findViewById(R.id.see_rights).performClick();
        Activity benefits = Robolectric.buildActivity(VIPBenefitsActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        OpenScreensTest.settle();
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) benefits.findViewById(R.id.recyclerView)).getAdapter()).getData().size());
    }

    @Test
    public void aBoughtMembershipShowsOnceItsOrderIsPaid() throws Exception {
        Activity buy = Robolectric.buildActivity(PurchaseMemberActivity.class, new Intent().putExtra("currency", "CNY")).setup().get();
        OpenScreensTest.settle();
        buy.findViewById(R.id.coupon_view).performClick();
        OpenScreensTest.settle();
        pickInPopup(buy, 1);
        assertEquals("-1000.0", ((TextView) buy.findViewById(R.id.coupon_price)).getText().toString());
        laidOut(buy.getWindow().getDecorView(), R.id.payment_recycleview).getChildAt(4).performClick();
        buy.findViewById(R.id.payment_view).performClick();
        OpenScreensTest.settle();
        ConsumerBillBean.ResultListDTO bill = lastBill();
        assertEquals(0, bill.getStatus());
        assertEquals(4000, bill.getPayPrice(), 0);
        assertEquals("0", mine().getMemberLevelId());

        server.markPaid(bill.getOrderId());
        LoginInfoUtil.setMemberLevel(mine().getMemberLevel());
        FragmentActivity centre = Robolectric.buildActivity(VipNewCenterActivity.class).setup().get();
        OpenScreensTest.settle();
        View renewal = page(centre, 0);
        assertEquals(View.VISIBLE, renewal.findViewById(R.id.privilegeView).getVisibility());
        String prompt = ((TextView) renewal.findViewById(R.id.prompt)).getText().toString();
        assertTrue(prompt, prompt.startsWith(buy.getString(R.string.time_until)) && prompt.length() > buy.getString(R.string.time_until).length());
    }

    @Test
    public void aBoughtServiceIsAnAssetOnceItsOrderIsPaid() throws Exception {
        FragmentActivity services = Robolectric.buildActivity(VipServiceActivity.class).setup().get();
        OpenScreensTest.settle();
        laidOut(page(services, 0), R.id.recyclerView).getChildAt(0).performClick();
        Activity detail = Robolectric.buildActivity(MyAssetsDetailActivity.class, shadowOf(services).getNextStartedActivity()).setup().get();
        OpenScreensTest.settle();
        assertEquals("10,000 words", ((TextView) detail.findViewById(R.id.priceName)).getText().toString());
        laidOut(detail.getWindow().getDecorView(), R.id.payment_recycleview).getChildAt(4).performClick();
        detail.findViewById(R.id.vipBuyView).findViewById(R.id.submit).performClick();
        OpenScreensTest.settle();

        server.markPaid(lastBill().getOrderId());
        Activity assets = Robolectric.buildActivity(MyAssetsActivity.class).setup().get();
        OpenScreensTest.settle();
        assertEquals(1, ((RecyclerView) assets.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void anUnpaidBillIsPaidAgainFromItsDetail() throws Exception {
        ApiUtils.getApiService().buyMember(BaseRequestParams.hashMapParam(
                RequestParamsUtils.buyMember(LoginInfoUtil.getUid(), "11", 1, null, 8, null))).blockingFirst();
        FragmentActivity bills = Robolectric.buildActivity(VipCenterConsumeActivity.class).setup().get();
        OpenScreensTest.settle();
        View row = laidOut(page(bills, 1), R.id.recyclerView).getChildAt(0);
        assertEquals("Silver 1 month", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        Activity detail = Robolectric.buildActivity(ConsumeDetailActivity.class, shadowOf(bills).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.submit).performClick();
        OpenScreensTest.settle();
        pickInPopup(detail, 3);
        assertEquals("Waiting for payment", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertEquals(7, lastBill().getPaymentWayId());
    }

    @Test
    public void aPageCallsTheAppThroughTheBridge() throws Exception {
        Activity web = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", "about:blank").putExtra("title", "Campaign")).setup().get();
        Object bridge = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        assertEquals("{\"code\":0,\"data\":\"" + LoginInfoUtil.getUid() + "\"}", call.invoke(bridge, "dsAppGetUserID", "{\"data\":null}"));
        call.invoke(bridge, "dsAppJump", "{\"data\":\"{\\\"pageType\\\":\\\"coupon\\\"}\"}");
        assertEquals(MeCouponActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertTrue(call.invoke(bridge, "dsAppGetMetaData", "{\"data\":null}").toString().contains("metaData"));
        shadowOf(web.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        call.invoke(bridge, "dsAppQRScanning", "{\"data\":null}");
        assertEquals(ScanQRCodeActivity.class.getName(), shadowOf(web).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
