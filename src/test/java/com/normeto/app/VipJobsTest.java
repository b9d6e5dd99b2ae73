/*
 * Walks the membership and paid-service screens through buying, paying, re-paying and listing,
 * checking the bills that result through the API. A test opens activities with the backend
 * helpers, taps views, picks rows from XPopup popups with pickInPopup, and then reads the newest
 * bill with lastBill or the user's profile with mine. Paying is finished on the server side with
 * markPaid, after which the screens that depend on a paid order are opened. Each test starts with
 * the member level cleared in setUp. One test swaps RxJava's I/O scheduler and restores it in
 * finally, and the last drives a web page's JavaScript bridge by reflection.
 */
package com.normeto.app;

import static com.normeto.app.Backend.laidOut;
import static com.normeto.app.Backend.open;
import static com.normeto.app.Backend.page;
import static com.normeto.app.Backend.popup;
import static com.normeto.app.Backend.settle;
import static com.normeto.app.Backend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.normeto.app.activity.MeCouponActivity;
import com.normeto.app.activity.ScanQRCodeActivity;
import com.normeto.app.activity.VIPBenefitsActivity;
import com.normeto.app.activity.VipServiceActivity;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.express.model.PortOrderBean;
import com.normeto.app.domestic.activity.BuyVipActivity;
import com.normeto.app.domestic.activity.ConsumerBillDetailActivity;
import com.normeto.app.domestic.activity.MemberSettlementActivity;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.popup.MomoPayPopup;
import com.normeto.app.vip.activity.ConsumeDetailActivity;
import com.normeto.app.vip.activity.MyAssetsActivity;
import com.normeto.app.vip.activity.MyAssetsDetailActivity;
import com.normeto.app.vip.activity.PurchaseMemberActivity;
import com.normeto.app.vip.activity.VipCenterConsumeActivity;
import com.normeto.app.vip.activity.VipNewCenterActivity;
import com.seldenex.android.module_library.model.ConsumerBillBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** One test a job: 60 (VIP centre), 61 (buy a membership), 62 (buy a service), 64 (pay a bill again), 69 (H5 bridge). */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    @Rule
    public final Backend backend = new Backend(true);

    @Before
    public void setUp() {
        // Runs before each test, so every test begins as a user with no member level.
        LoginInfoUtil.setMemberLevel("");
    }

    /** Clicks the row of a list shown in the popup that is open over the activity. */
    private static void pickInPopup(Activity activity, int row) throws InterruptedException {
        View popup = popup(activity);
        // The assertion fails fast when something other than an XPopup popup is on top, before a
        // row is clicked.
        assertTrue(popup instanceof BasePopupView);
        // The list is laid out first so that the row at the given index exists as a child view.
        laidOut(popup.findViewById(R.id.recyclerView)).getChildAt(row).performClick();
        settle();
    }

    private static ConsumerBillBean.ResultListDTO lastBill() {
        // Takes the first bill on page 1 of up to 10 bills, with the last filter null; the tests
        // treat it as the newest.
        return ApiUtils.getApiService().findMyConsumerBill(BaseRequestParams.hashMapParam(
                RequestParamsUtils.findMyConsumerBill(LoginInfoUtil.getUid(), 1, 10, null))).blockingFirst().customData.getResultList().get(0);
    }

    private static MineInfoBean mine() {
        return ApiUtils.getApiService().getMineInside(BaseRequestParams.hashMapParam(
                RequestParamsUtils.getMineInside(LoginInfoUtil.getUid()))).blockingFirst().customData;
    }

    @Test
    public void theVipCentreShowsALevelItsBenefitsAndPicks() throws Exception {
        // Publishes a listing and then finalises it in module 4, so that the centre has one item
        // to show in its new-user list.
        String id = ApiUtils.getApiService().releaseInfoHold(BaseRequestParams.hashMapParam(RequestParamsUtils.releaseInfoHold("1", "CIV", LoginInfoUtil.getUid(),
                "11", "1", "25000", "Rice cooker", "Barely used.", "Awa", "0102030405", null, "Abidjan", null, "en", null, "1", "1", null, "1", 1))).blockingFirst().customData.getServiceId();
        ApiUtils.getApiService().releaseFinally(BaseRequestParams.hashMapParam(RequestParamsUtils.releaseFinally(4, id, id))).blockingFirst();
        FragmentActivity centre = open(VipNewCenterActivity.class);
        // The first page of the centre is the Silver level.
        View normal = page(centre, 0);
        assertEquals("Silver", ((TextView) normal.findViewById(R.id.s_vip_title)).getText().toString());
        assertEquals(1, ((RecyclerView) normal.findViewById(R.id.new_user_recycleview)).getAdapter().getItemCount());
        // The gift title joins the free-package string with the months string formatted for 1.
        assertEquals("the package of one month", centre.getString(R.string.free_package) + " (" + String.format(centre.getString(R.string.piece_months), 1) + ")",
                ((TextView) normal.findViewById(R.id.gift_title)).getText().toString());
        normal.findViewById(R.id.see_rights).performClick();
        // The benefits screen is opened from the intent the centre started, and it lists one
        // benefit.
        Activity benefits = open(VIPBenefitsActivity.class, shadowOf(centre).getNextStartedActivity());
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) benefits.findViewById(R.id.recyclerView)).getAdapter()).getData().size());

        normal.findViewById(R.id.currency_view).performClick();
        settle();
        // The third currency in the popup switches the price to euros.
        pickInPopup(centre, 2);
        View price = normal.findViewById(R.id.vipBuyView);
        assertEquals("7.67 €", ((TextView) price.findViewById(R.id.price)).getText() + " " + ((TextView) price.findViewById(R.id.price_unit)).getText());
    }

    @Test
    public void aBoughtMembershipShowsOnceItsOrderIsPaid() throws Exception {
        // Tapping the first level and then the buy button on the second row starts the settlement,
        // which shows one month.
        RecyclerView levels = laidOut(page(open(BuyVipActivity.class), 0).findViewById(R.id.recyclerView));
        levels.getChildAt(0).performClick();
        laidOut(levels).getChildAt(1).findViewById(R.id.buy_now).performClick();
        Activity settlement = open(MemberSettlementActivity.class, started());
        assertEquals(String.format(settlement.getString(R.string.piece_months), 1), ((TextView) settlement.findViewById(R.id.tv_month)).getText().toString());

        // The screen starts in CNY, then takes the first currency and the second coupon; the
        // discount shows as -1000.0.
        Activity buy = open(PurchaseMemberActivity.class, new Intent().putExtra("currency", "CNY"));
        buy.findViewById(R.id.currency_view).performClick();
        settle();
        pickInPopup(buy, 0);
        buy.findViewById(R.id.coupon_view).performClick();
        settle();
        pickInPopup(buy, 1);
        assertEquals("-1000.0", ((TextView) buy.findViewById(R.id.coupon_price)).getText().toString());
        RecyclerView ways = laidOut(buy.getWindow().getDecorView().findViewById(R.id.payment_recycleview));
        // The last payment way opens the popup class checked below. It is cancelled, and the
        // second way is used instead.
        ways.getChildAt(ways.getChildCount() - 1).performClick();
        buy.findViewById(R.id.payment_view).performClick();
        settle();
        assertTrue("the last way offered asks for the MoMo account", popup(buy) instanceof MomoPayPopup);
        popup(buy).findViewById(R.id.cancel).performClick();
        ways.getChildAt(1).performClick();
        buy.findViewById(R.id.payment_view).performClick();
        settle();
        ConsumerBillBean.ResultListDTO bill = lastBill();
        // The new bill is unpaid, status 0, at 4000, and its order id is the one stored under
        // WX_ORDER_ID. The level id stays "0" until the order is paid.
        assertEquals(bill.getOrderId(), SPUtils.getInstance().getString("WX_ORDER_ID"));
        assertEquals(0, bill.getStatus());
        assertEquals(4000, bill.getPayPrice(), 0);
        assertEquals("0", mine().getMemberLevelId());

        // After the server marks the order paid, the stored level is refreshed from the profile so
        // that the centre shows the renewal view.
        backend.server.markPaid(bill.getOrderId());
        LoginInfoUtil.setMemberLevel(mine().getMemberLevel());
        FragmentActivity centre = open(VipNewCenterActivity.class);
        View renewal = page(centre, 0);
        assertEquals(View.VISIBLE, renewal.findViewById(R.id.privilegeView).getVisibility());
        String prompt = ((TextView) renewal.findViewById(R.id.prompt)).getText().toString();
        // The prompt must start with the time_until string and have more text after it.
        assertTrue(prompt, prompt.startsWith(buy.getString(R.string.time_until)) && prompt.length() > buy.getString(R.string.time_until).length());
    }

    /** The currency chips of a price row, each as its name and + when marked, e.g. "1+ 2- ". */
    private static String units(View row) {
        RecyclerView chips = row.findViewById(R.id.recyclerView);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView chip = (TextView) chips.getChildAt(i);
            // A chip counts as marked only when its background was made from pink_round_bg.
            shown.append(chip.getText()).append(shadowOf(chip.getBackground()).getCreatedFromResId() == R.drawable.pink_round_bg ? "+ " : "- ");
        }
        return shown.toString();
    }

    @Test
    public void eachMembershipPriceMarksItsOwnCurrencies() throws Exception {
        // The second page of levels is used. The first row is tapped and the list laid out again
        // so that the chips of rows 1 and 2 exist.
        RecyclerView levels = laidOut(page(open(BuyVipActivity.class), 1).findViewById(R.id.recyclerView));
        levels.getChildAt(0).performClick();
        laidOut(levels);
        assertEquals("1 month takes every currency", "1+ 2+ 3+ 4+ ", units(levels.getChildAt(1)));
        assertEquals("6 months takes only the first", "1+ 2- 3- 4- ", units(levels.getChildAt(2)));
    }

    @Test
    public void payingBeforeThePaymentWaysLoadOrdersNothing() throws Exception {
        // the requests of the screen wait until pay is tapped
        TestScheduler held = new TestScheduler();
        // Every I/O request is held on the test scheduler, so the payment ways are not yet loaded
        // when pay is tapped. The held actions run only after the tap.
        RxJavaPlugins.setIoSchedulerHandler(io -> held);
        try {
            Activity buy = Robolectric.buildActivity(PurchaseMemberActivity.class, new Intent().putExtra("currency", "CNY")).setup().get();
            buy.findViewById(R.id.payment_view).performClick();
            held.triggerActions();
            settle();
        } finally {
            // Resetting the plugins in finally restores the real I/O scheduler even when the tap
            // throws.
            RxJavaPlugins.reset();
        }
        assertEquals(0, ApiUtils.getApiService().findMyConsumerBill(BaseRequestParams.hashMapParam(
                RequestParamsUtils.findMyConsumerBill(LoginInfoUtil.getUid(), 1, 10, null))).blockingFirst().customData.getResultList().size());
    }

    @Test
    public void aBoughtServiceIsAnAssetOnceItsOrderIsPaid() throws Exception {
        FragmentActivity services = open(VipServiceActivity.class);
        // The first service on the first page opens its asset detail, priced at 36 in yuan.
        laidOut(page(services, 0).findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Activity detail = open(MyAssetsDetailActivity.class, shadowOf(services).getNextStartedActivity());
        assertEquals("10,000 words", ((TextView) detail.findViewById(R.id.priceName)).getText().toString());
        assertEquals("in the currency of the header", "36 ¥", ((TextView) detail.findViewById(R.id.price)).getText() + " " + ((TextView) detail.findViewById(R.id.moneyUnitId)).getText());
        // The second payment way, then submit, creates the bill. It is checked in the same unit
        // before it is marked paid, after which the service shows as one asset.
        laidOut(detail.getWindow().getDecorView().findViewById(R.id.payment_recycleview)).getChildAt(1).performClick();
        detail.findViewById(R.id.vipBuyView).findViewById(R.id.submit).performClick();
        settle();

        ConsumerBillBean.ResultListDTO bill = lastBill();
        assertEquals("36.0 ¥", bill.getPayPrice() + " " + bill.getMoneyUnitFlag());
        backend.server.markPaid(bill.getOrderId());
        Activity assets = open(MyAssetsActivity.class);
        assertEquals(1, ((RecyclerView) assets.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void anUnpaidBillIsPaidAgainFromItsDetail() throws Exception {
        // Creates an unpaid one-month order for level "11", so that the bills screen has a row to
        // pay again.
        ApiUtils.getApiService().buyMember(BaseRequestParams.hashMapParam(
                RequestParamsUtils.buyMember(LoginInfoUtil.getUid(), "11", 1, null, 2, null))).blockingFirst();
        FragmentActivity bills = open(VipCenterConsumeActivity.class);
        View row = laidOut(page(bills, 1).findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Silver 1 month", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        Activity detail = Robolectric.buildActivity(ConsumeDetailActivity.class, shadowOf(bills).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.submit).performClick();
        settle();
        // The fourth way in the popup leaves the bill waiting for payment and records way 7.
        pickInPopup(detail, 3);
        assertEquals("Waiting for payment", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertEquals(7, lastBill().getPaymentWayId());

        // Publishes a 6000 item in module 4, then logs in again before the address, the purchase
        // and the express order are made, so that two orders of other kinds exist.
        String item = ApiUtils.getApiService().releaseInfoHold(BaseRequestParams.hashMapParam(Map.of("sysModuleId", 4, "title", "Desk lamp",
                "price", 6000, "moneyUnitId", "1", "purchasable", 1, "areaId", "CIV"))).blockingFirst().customData.getServiceId();
        ApiUtils.getApiService().releaseFinally(BaseRequestParams.hashMapParam(Map.of("sysModuleId", 4, "serviceId", item))).blockingFirst();
        backend.logIn();
        ApiUtils.getApiService().goodsReceiptInsert(BaseRequestParams.hashMapParam(Map.of("userName", "Awa Kone", "phoneCode", "225",
                "phone", "0102030405", "addressDetail", "12 rue des Jardins", "countryId", "CIV"))).blockingFirst();
        ApiUtils.getApiService().buyInKindCommodities(BaseRequestParams.hashMapParam(Map.of("paymentWayId", 2, "buyInKindCommodityDTOList",
                List.of(Map.of("inKindCommodityDTOS", List.of(Map.of("commodityPriceId", item, "num", 1))))))).blockingFirst();
        ApiUtils.getApiService().produceAirExpressOrder(BaseRequestParams.hashMapParam(RequestParamsUtils.produceAirExpressOrder(
                new Gson().fromJson("{portAddressId:1,itemTypeId:2,weight:2,userOrderCompany:'1'}", PortOrderBean.class), 2, null))).blockingFirst();
        RecyclerView rows = laidOut(page(open(VipCenterConsumeActivity.class), 0).findViewById(R.id.recyclerView));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText() + " " + ((TextView) rows.getChildAt(i).findViewById(R.id.price_unit)).getText());
        // Sorted because the order of the rows is not what the check is about; only the titles and
        // units are.
        Collections.sort(titles);
        assertEquals("second-hand and express orders are named", List.of("Desk lamp FCFA", "Parcels FCFA"), titles);
    }

    @Test
    public void aMembershipIsPaidByWeChatFromItsSettlement() throws Exception {
        // Follows the same path to the settlement as the bought-membership test, then picks the
        // second pay way.
        RecyclerView levels = laidOut(page(open(BuyVipActivity.class), 0).findViewById(R.id.recyclerView));
        levels.getChildAt(0).performClick();
        laidOut(levels).getChildAt(1).findViewById(R.id.buy_now).performClick();
        Activity settlement = open(MemberSettlementActivity.class, started());
        settlement.findViewById(R.id.payWay).performClick();
        settle();
        pickInPopup(settlement, 1);
        settlement.findViewById(R.id.payment).performClick();
        settle();
        popup(settlement).findViewById(R.id.tv_create).performClick();
        settle();
        // The no_wx string is expected because no such app is installed under Robolectric.
        assertEquals("the WeChat SDK answers that WeChat is missing", settlement.getString(R.string.no_wx),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void anUnpaidBillIsPaidAgainByWeChat() throws Exception {
        ApiUtils.getApiService().buyMember(BaseRequestParams.hashMapParam(
                RequestParamsUtils.buyMember(LoginInfoUtil.getUid(), "11", 1, null, 2, null))).blockingFirst();
        // The detail screen receives the bill object itself as its "resultListDTO" extra.
        Activity detail = open(ConsumerBillDetailActivity.class, new Intent().putExtra("resultListDTO", lastBill()));
        detail.findViewById(R.id.payment).performClick();
        settle();
        popup(detail).findViewById(R.id.tv_create).performClick();
        settle();
        assertEquals("the WeChat SDK answers that WeChat is missing", detail.getString(R.string.no_wx),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aPageCallsTheAppThroughTheBridge() throws Exception {
        Activity web = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", "about:blank").putExtra("title", "Campaign")).setup().get();
        // The bridge object is the one the screen registered under "_dsbridge". Its call method
        // takes a method name and a JSON argument and returns JSON.
        Object bridge = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // A reply has code 0, with the user id as its data.
        assertEquals("{\"code\":0,\"data\":\"" + LoginInfoUtil.getUid() + "\"}", call.invoke(bridge, "dsAppGetUserID", "{\"data\":null}"));
        // A jump whose page type is coupon starts the coupon screen.
        call.invoke(bridge, "dsAppJump", "{\"data\":\"{\\\"pageType\\\":\\\"coupon\\\"}\"}");
        assertEquals(MeCouponActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertTrue(call.invoke(bridge, "dsAppGetMetaData", "{\"data\":null}").toString().contains("metaData"));
        // The camera permission is granted first so that the scan request starts the scanner for a
        // result.
        shadowOf(web.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        call.invoke(bridge, "dsAppQRScanning", "{\"data\":null}");
        assertEquals(ScanQRCodeActivity.class.getName(), shadowOf(web).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
