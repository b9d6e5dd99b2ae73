/*
 * Drives the purchase flows of a second-hand item in Robolectric, against the Backend rule. Each
 * test starts from setUp, which creates a seller, publishes one priced, purchasable item and then
 * creates the buyer. Tests arrange state through direct ApiUtils calls, such as addresses, cart
 * lines and placed orders. They then click through the real activities and read the results back
 * from views, started intents and further API queries. settle() follows clicks whose effects
 * arrive later. The row helper lays out lists by hand so their children exist to click or read.
 */
package com.normeto.app;

import static com.normeto.app.Backend.as;
import static com.normeto.app.Backend.loadMoreAfterAFailure;
import static com.normeto.app.Backend.open;
import static com.normeto.app.Backend.popup;
import static com.normeto.app.Backend.settle;
import static com.normeto.app.Backend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.activity.IdleAddressActivity;
import com.normeto.app.activity.IdleChatActivity;
import com.normeto.app.activity.IdleDetailLogisticsActivity;
import com.normeto.app.activity.IdleOrderDetailActivity;
import com.normeto.app.activity.IdleRecommendDetailsActivity;
import com.normeto.app.activity.IdleShoppingChatActivity;
import com.normeto.app.activity.IdleSoldBoughtActivity;
import com.normeto.app.activity.IdleSoldBoughtSearchActivity;
import com.normeto.app.activity.PaySuccessActivity;
import com.normeto.app.activity.RemittanceInfoActivity;
import com.normeto.app.activity.UploadCredentialsActivity;
import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.util.PayPalHelper;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.IdleSoldBoughtBean;
import com.normeto.app.model.OfflinePayeeInfo;
import com.normeto.app.wxapi.WXPayEntryActivity;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.paypal.checkout.PayPalCheckout;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One test a job of the second-hand commerce: 46 (cart, currency and buy now), 47 (check out), 49 (ship and receive), 50 (parcel),
 * 51 (bank remittance), 67 (pay step: Alipay answers unpaid); then the WeChat and PayPal answers: paid, cancelled, failed.
 */
@RunWith(RobolectricTestRunner.class)
public class CommerceJobsTest {

    /**
     * The rule owns the backend the API calls reach; it also provides the accounts and markPaid
     * used below.
     */
    @Rule
    public final Backend backend = new Backend();
    /**
     * Service id of the item that setUp publishes; it is also passed as the commodity price id
     * when ordering and adding to the cart.
     */
    private String item;
    /**
     * Account data from backend.account(); element 0 is what the seller's order list shows after
     * the "user" prefix, as the shipping test checks.
     */
    private String[] seller;
    private String[] buyer;

    /**
     * Runs before every test, so each test sees exactly one published item and starts with the
     * seller and buyer created in that order.
     */
    @Before
    public void setUp() {
        // The seller account is created before the item, so the item is released under the seller;
        // the buyer comes after the release.
        seller = backend.account();
        // A hold is created first and its service id kept; releaseFinally on the same id then
        // publishes it, so both calls are needed before the item can be bought.
        item = ApiUtils.getApiService().releaseInfoHold(BaseRequestParams.hashMapParam(Map.of("sysModuleId", 4, "title", "Desk lamp",
                "price", 6000, "moneyUnitId", "1", "purchasable", 1, "areaId", "CIV"))).blockingFirst().customData.getServiceId();
        ApiUtils.getApiService().releaseFinally(BaseRequestParams.hashMapParam(Map.of("sysModuleId", 4, "serviceId", item))).blockingFirst();
        buyer = backend.account();
    }

    /** The row at position of the list id under parent, laid out. */
    private static View row(View parent, int id, int position) {
        // Robolectric runs no layout pass on its own, so children exist only after measure and
        // layout. Width is fixed at 1000 and height capped at 4000, so only rows that fit in that
        // height are children; a position beyond them returns null.
        RecyclerView recycler = parent.findViewById(id);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1000, 4000);
        return recycler.getChildAt(position);
    }

    /**
     * Number of lines in the caller's cart, read from the backend rather than the screen, so a
     * test can check that the screen and the server agree.
     */
    private static int cartCount() {
        return ApiUtils.getApiService().selectMyInKindCartNum(BaseRequestParams.hashMapParam(
                RequestParamsUtils.selectMyInKindCartNum(LoginInfoUtil.getUid(), 4))).blockingFirst().customData;
    }

    /**
     * Saves a receipt address for the caller; the checkout screen shows the saved address, and an
     * order needs one before it can be placed.
     */
    private static void address() {
        ApiUtils.getApiService().goodsReceiptInsert(BaseRequestParams.hashMapParam(Map.of("userName", "Awa Kone", "phoneCode", "225",
                "phone", "0102030405", "addressDetail", "12 rue des Jardins", "countryId", "CIV"))).blockingFirst();
    }

    /** The buyer's order of the item, placed with the pay way given: its payment order number. */
    private String order(int payWay) {
        // An address is saved first on each call, so the caller may end up with several copies of
        // it after repeated orders.
        address();
        // One order line holding the item with quantity 1; the returned out-trade number is what
        // the payment steps and the offline-payment lookup key on.
        return ApiUtils.getApiService().buyInKindCommodities(BaseRequestParams.hashMapParam(Map.of("paymentWayId", payWay, "buyInKindCommodityDTOList",
                List.of(Map.of("inKindCommodityDTOS", List.of(Map.of("commodityPriceId", item, "num", 1))))))).blockingFirst().customData.getOutTradeNo();
    }

    /** The caller's orders: selectType 1 sold, 2 bought. */
    private static List<IdleSoldBoughtBean.ResultListDTO> orders(int selectType) {
        // Reads page 1 with up to 10 entries, so at most ten orders come back; get(0) in the tests
        // relies on the newest or only order being first.
        return ApiUtils.getApiService().selectMyInKindOrderList(BaseRequestParams.hashMapParam(RequestParamsUtils.selectMyInKindOrderList(
                null, selectType, 1, 4, 1, 10))).blockingFirst().customData.getResultList();
    }

    /** The first row of the caller's order list (all states): selectType 1 sold, 2 bought. */
    private static View firstOrder(int selectType) throws InterruptedException {
        // The list screen hosts its content in a fragment, so the rows are looked up under the
        // first fragment's view, not the activity.
        FragmentActivity list = open(IdleSoldBoughtActivity.class, new Intent().putExtra("selectType", selectType));
        return row(list.getSupportFragmentManager().getFragments().get(0).getView(), R.id.recyclerView, 0);
    }

    /**
     * Adds to the cart from the item page, raises the quantity in the cart, then switches the
     * display currency.
     */
    @Test
    public void aCartLineIsAddedBoughtNowAndCounted() throws Exception {
        Activity details = Robolectric.buildActivity(IdleRecommendDetailsActivity.class,
                new Intent().putExtra("rentingHouseId", item).putExtra("areaId", "CIV")).setup().get();
        // The add-to-cart request completes asynchronously, so the badge is only read after
        // settling.
        settle();
        details.findViewById(R.id.add_cart).performClick();
        settle();
        assertEquals("1", ((TextView) details.findViewById(R.id.count)).getText().toString());
        details.findViewById(R.id.pay_now).performClick();
        settle();
        // Buy-now does not pay at once; it opens the cart screen, whose intent is reused to start
        // that screen below.
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(IdleChatActivity.class.getName(), next.getComponent().getClassName());

        Activity cart = open(IdleChatActivity.class, next);
        View decor = cart.getWindow().getDecorView();
        // Cleared so the toast count below reflects only the quantity change.
        ShadowToast.reset();
        // The cart list nests one list per row; the first inner row is the single cart line
        // holding the item.
        row(row(decor, R.id.recyclerView, 0), R.id.recyclerView, 0).findViewById(R.id.add).performClick();
        settle();
        assertEquals("no error shows", 0, ShadowToast.shownToastCount());
        // The rows are looked up again after settling because the adapter may rebind them; the
        // count goes from 1 to 2.
        assertEquals("2", ((TextView) row(row(decor, R.id.recyclerView, 0), R.id.recyclerView, 0).findViewById(R.id.count_num)).getText().toString());
        // The server must agree with the screen, so a quantity shown but never saved would fail
        // here.
        assertEquals(2, cartCount());

        decor.findViewById(R.id.tv_currency).performClick();
        settle();
        // Picks the third entry of the currency popup; both the header and the converted line must
        // show the euro sign.
        row(popup(cart), R.id.recyclerView, 2).performClick();
        settle();
        assertEquals("€", ((TextView) decor.findViewById(R.id.tv_currency)).getText().toString());
        // Compared as exact text, so the two spaces between amount and sign are part of what is
        // checked.
        assertEquals("9.2  €", ((TextView) row(row(decor, R.id.recyclerView, 0), R.id.recyclerView, 0).findViewById(R.id.change_money)).getText().toString());
    }

    /**
     * Checks out a cart line with a changed address and a note, and expects an order left awaiting
     * payment.
     */
    @Test
    public void aCheckedOutCartBecomesAnOrderAwaitingTheTransfer() throws Exception {
        address();
        // The cart line is added through the API, not the item page, so the test starts straight
        // at the cart.
        ApiUtils.getApiService().addIdleShoppingCart(BaseRequestParams.hashMapParam(
                RequestParamsUtils.addIdleShoppingCart(LoginInfoUtil.getUid(), item, 4, "1"))).blockingFirst();
        Activity cart = open(IdleChatActivity.class);
        cart.findViewById(R.id.settlement).performClick();
        Activity checkout = open(IdleShoppingChatActivity.class, shadowOf(cart).getNextStartedActivity());
        // The checkout opens on the address saved first.
        assertEquals("Awa Kone", ((TextView) checkout.findViewById(R.id.name)).getText().toString());
        ApiUtils.getApiService().goodsReceiptInsert(BaseRequestParams.hashMapParam(Map.of("userName", "Jean Yao", "phoneCode", "225",
                "phone", "0700000004", "addressDetail", "3 avenue Chardy", "countryId", "CIV"))).blockingFirst();
        checkout.findViewById(R.id.contact_view).performClick();
        Intent pick = shadowOf(checkout).getNextStartedActivityForResult().intent;
        Activity addresses = open(IdleAddressActivity.class, pick);
        // The order of the two saved addresses in the list is not fixed, so the row showing the
        // second name is found by reading row 0: 0 if it matches, otherwise 1.
        int other = "Jean Yao".equals(((TextView) row(addresses.getWindow().getDecorView(), R.id.recyclerView, 0).findViewById(R.id.name)).getText().toString()) ? 0 : 1;
        row(addresses.getWindow().getDecorView(), R.id.recyclerView, other).findViewById(R.id.item_idle_address).performClick();
        // The address screen's result is handed back to the checkout by hand, since Robolectric
        // does not deliver it between separately built activities.
        shadowOf(checkout).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("another address may be picked", "Jean Yao", ((TextView) checkout.findViewById(R.id.name)).getText().toString());
        row(checkout.getWindow().getDecorView(), R.id.recyclerView, 0).findViewById(R.id.backup_ll).performClick();
        ((TextView) popup(checkout).findViewById(R.id.content)).setText("Ring twice");
        // popup is called again rather than reused; it still finds the note dialog because nothing
        // else has been shown since.
        popup(checkout).findViewById(R.id.submit).performClick();
        assertEquals("Ring twice", ((TextView) checkout.findViewById(R.id.backup)).getText().toString());
        checkout.findViewById(R.id.settlement).performClick();
        settle();
        // Chooses the fifth payment way in the popup; the resulting screen reports status 0, with
        // the cart emptied and the order in item status "0".
        row(popup(checkout), R.id.recyclerView, 4).performClick();
        settle();

        Intent result = started();
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getIntExtra("status", -1));
        // Placing the order clears the cart on the server; a count of 0 shows the checked-out line
        // was removed.
        assertEquals(0, cartCount());
        assertEquals("0", orders(2).get(0).getItemStatus());
    }

    /**
     * The seller ships with a courier and a scanned number, the buyer confirms receipt, then finds
     * the order by searching.
     */
    @Test
    public void aPaidOrderIsShippedThenReceived() throws Exception {
        // Payment is marked on the backend directly, so the seller's list offers shipping without
        // running a payment screen.
        backend.server.markPaid(order(8));
        String orderId = orders(2).get(0).getOrderId();
        as(seller);
        FragmentActivity sold = open(IdleSoldBoughtActivity.class, new Intent().putExtra("selectType", 1));
        View soldRow = row(sold.getSupportFragmentManager().getFragments().get(0).getView(), R.id.recyclerView, 0);
        assertEquals("a sold order names its buyer", "user" + buyer[0], ((TextView) soldRow.findViewById(R.id.name)).getText().toString());
        soldRow.findViewById(R.id.btn_shipments).performClick();
        // The shipment dialog is kept in a variable because the courier list then opens as a newer
        // popup, and popup(sold) would return that one.
        View shipment = popup(sold);
        shipment.findViewById(R.id.courier_companies_view).performClick();
        settle();
        row(popup(sold), R.id.recyclerView, 1).performClick();
        popup(sold).findViewById(R.id.tv_confirm).performClick();
        shipment.findViewById(R.id.scan).performClick();
        // The scanner is not run; its result intent with the SCAN_RESULT extra is delivered to the
        // pending request instead.
        shadowOf(sold).receiveResult(shadowOf(sold).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "TRK123456"));
        assertEquals("TRK123456", ((TextView) shipment.findViewById(R.id.order_number)).getText().toString());
        ((TextView) shipment.findViewById(R.id.time)).setText("5");
        shipment.findViewById(R.id.submit).performClick();
        settle();
        // Read from the seller's side: after submitting the shipment, the sold order's item status
        // is "4".
        assertEquals("4", orders(1).get(0).getItemStatus());

        as(buyer);
        // Built fresh as the buyer, so the detail shows the bought side of the same order id.
        Activity detail = Robolectric.buildActivity(IdleOrderDetailActivity.class,
                new Intent().putExtra("selectType", 2).putExtra("orderIds", orderId)).setup().get();
        settle();
        assertEquals("the buyer may ask for more time", View.VISIBLE, detail.findViewById(R.id.more).getVisibility());
        detail.findViewById(R.id.btn_receipt_goods).performClick();
        settle();
        assertEquals(detail.getString(R.string.completed), ((TextView) detail.findViewById(R.id.status_title)).getText().toString());
        FragmentActivity search = open(IdleSoldBoughtSearchActivity.class, new Intent().putExtra("selectType", 2));
        ((TextView) search.findViewById(R.id.search_text)).setText("desk");
        search.findViewById(R.id.search).performClick();
        settle();
        assertEquals("an order is found by its item in any case", orderId,
                ((TextView) row(Backend.page(search, 0), R.id.recyclerView, 0).findViewById(R.id.orderId)).getText().toString());
    }

    @Test
    public void anOrderPageThatFailedToLoadIsListedOnTheNextTry() throws Exception {
        for (int i = 0; i < 11; i++) order(8);
        FragmentActivity bought = open(IdleSoldBoughtActivity.class, new Intent().putExtra("selectType", 2));
        View orders = bought.getSupportFragmentManager().getFragments().get(0).getView();
        SmartRefreshLayout refresh = orders.findViewById(R.id.refreshLayout);
        loadMoreAfterAFailure(refresh);
        assertEquals(11, ((BaseQuickAdapter<?, ?>) ((RecyclerView) orders.findViewById(R.id.recyclerView)).getAdapter()).getData().size());
    }

    @Test
    public void aPriceThatIsNoNumberKeepsThePriceChangeOpen() throws Exception {
        order(8);
        as(seller);
        FragmentActivity sold = open(IdleSoldBoughtActivity.class, new Intent().putExtra("selectType", 1));
        row(sold.getSupportFragmentManager().getFragments().get(0).getView(), R.id.recyclerView, 0).findViewById(R.id.btn_update_price).performClick();
        View change = popup(sold);
        ((TextView) change.findViewById(R.id.change_money)).setText(".");
        change.findViewById(R.id.submit).performClick();
        settle();
        assertEquals(sold.getString(R.string.price_cannot_empty), ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // The dialog still being attached shows the failed submit did not dismiss it.
        assertTrue(change.isAttachedToWindow());
    }

    @Test
    public void aShippedParcelIsTracked() throws Exception {
        // Shipping is recorded through the API as the seller, then the buyer opens the tracking
        // screen from the order row.
        backend.server.markPaid(order(8));
        String orderId = orders(2).get(0).getOrderId();
        as(seller);
        // Ships with courier id 2 and number TRK777; the tracking screen must show courier
        // "Courier" and that same number.
        ApiUtils.getApiService().goodsShipped(BaseRequestParams.hashMapParam(RequestParamsUtils.goodsShipped(orderId, seller[0], 2, "TRK777", 5))).blockingFirst();
        as(buyer);
        firstOrder(2).findViewById(R.id.btn_logistics).performClick();
        Activity parcel = open(IdleDetailLogisticsActivity.class, started());
        assertEquals("Courier", ((TextView) parcel.findViewById(R.id.name)).getText().toString());
        assertEquals("TRK777", ((TextView) parcel.findViewById(R.id.order_number)).getText().toString());
    }

    /**
     * Opens the remittance info, picks a voucher image, adds a remark and submits; the backend
     * must then hold both.
     */
    @Test
    public void aRemittanceVoucherIsUploadedForTheOrder() throws Exception {
        String outTradeNo = order(8);
        firstOrder(2).findViewById(R.id.btn_upload_credentials).performClick();
        Activity upload = open(UploadCredentialsActivity.class, started());
        upload.findViewById(R.id.tv_info).performClick();
        Activity info = open(RemittanceInfoActivity.class, started());
        // The bank details text must begin with the payee name the backend returns.
        assertTrue(((TextView) info.findViewById(R.id.info)).getText().toString().startsWith("Normeto Market"));

        upload.findViewById(R.id.select_coverImgPath).performClick();
        File voucher = File.createTempFile("voucher", ".png");
        // A four-byte file that starts like a PNG is enough, because only the path and the .png
        // ending are checked afterwards.
        Files.write(voucher.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        // The upload reads the compress path of the picked media, so only that path is set.
        media.setCompressPath(voucher.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>(List.of(media));
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        settle();
        ((TextView) upload.findViewById(R.id.entInfo)).setText("Paid at the bank counter");
        upload.findViewById(R.id.tv_submit).performClick();
        settle();
        // A successful submit closes the screen.
        assertTrue(upload.isFinishing());
        OfflinePayeeInfo kept = ApiUtils.getApiService().getOfflinePaymentInfo(BaseRequestParams.hashMapParam(
                RequestParamsUtils.getOfflinePaymentInfo(outTradeNo))).blockingFirst().customData;
        assertEquals("Paid at the bank counter", kept.getPaymentRemark());
        assertTrue(kept.getPaymentVoucher().endsWith(".png"));
        // The order list returns the same voucher path that the offline-payment record keeps, so
        // both reads must agree.
        assertEquals("the order shows its voucher", kept.getPaymentVoucher(), orders(2).get(0).getPaymentVoucher());
    }

    /**
     * An Alipay payment started from the order detail reports status 1 and returns to the bought
     * list; the order stays in item status "0".
     */
    @Test
    public void anAlipayPaymentAnswersUnpaidAndLeadsBackToTheOrders() throws Exception {
        order(1);
        Activity detail = Robolectric.buildActivity(IdleOrderDetailActivity.class,
                new Intent().putExtra("selectType", 2).putExtra("orderIds", orders(2).get(0).getOrderId())).setup().get();
        settle();
        detail.findViewById(R.id.btn_pay_now).performClick();
        settle();
        row(popup(detail), R.id.recyclerView, 0).performClick();
        // The payment answer arrives after an unknown number of main-looper turns, so the started
        // intent is polled up to 20 times with a settle before each try.
        Intent result = null;
        for (int i = 0; i < 20 && result == null; i++) {
            settle();
            result = started();
        }
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("status", -1));
        Activity unpaid = Robolectric.buildActivity(PaySuccessActivity.class, result).setup().get();
        assertEquals(unpaid.getString(R.string.payment_exception), ((TextView) unpaid.findViewById(R.id.tv_hint)).getText().toString());
        unpaid.findViewById(R.id.tv_return).performClick();
        // The return button opens the order list only after a delay; advancing the main looper by
        // one second lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent orders = started();
        assertEquals(IdleSoldBoughtActivity.class.getName(), orders.getComponent().getClassName());
        // Returns to the bought side, selectType 2, not the sold side.
        assertEquals(2, orders.getIntExtra("selectType", 0));
        assertEquals("0", orders(2).get(0).getItemStatus());
    }

    @Test
    public void theWeChatAnswerShowsPaidOnlyWhenItSucceeded() throws Exception {
        // The WeChat pay step saves the order number and, with no WeChat app present, shows one
        // toast; each pay answer is then fed to the entry screen.
        String outTradeNo = order(2);
        Activity detail = Robolectric.buildActivity(IdleOrderDetailActivity.class,
                new Intent().putExtra("selectType", 2).putExtra("orderIds", orders(2).get(0).getOrderId())).setup().get();
        settle();
        detail.findViewById(R.id.btn_pay_now).performClick();
        settle();
        ShadowToast.reset();
        row(popup(detail), R.id.recyclerView, 1).performClick();
        settle();
        // The WeChat callback screen later reads this stored id, so it must be the number of the
        // order being paid.
        assertEquals(outTradeNo, SPUtils.getInstance().getString("WX_ORDER_ID"));
        assertEquals("the WeChat SDK answers that WeChat is missing", 1, ShadowToast.shownToastCount());
        // Each pair is the SDK error code and the status expected: 0 success gives status 0, -2
        // cancel and -1 error give status 1; only the failing answers finish the entry screen.
        for (int[] answer : new int[][]{{0, 0}, {-2, 1}, {-1, 1}}) {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            resp.errCode = answer[0];
            // "idleOrder" sends the answer to the second-hand order flow, whose result always
            // carries flag 3 in these cases.
            resp.extData = "idleOrder";
            entry.onResp(resp);
            Intent result = started();
            assertEquals(3, result.getIntExtra("flag", -1));
            assertEquals(answer[1], result.getIntExtra("status", -1));
            assertEquals(answer[1] == 1, entry.isFinishing());
        }
    }

    @Test
    public void aPayPalCheckoutIsCancelledUnlessTheBuyerApproves() throws Exception {
        String outTradeNo = order(3);
        // Asks the backend for PayPal payment data on the order; the getPaypalAndroid part of it
        // is passed to the helper.
        AliPayBean pay = ApiUtils.getApiService().buyCommoditiesToPay(BaseRequestParams.hashMapParam(
                RequestParamsUtils.buyCommoditiesToPay(outTradeNo, null, 3, 2, null))).blockingFirst().customData;
        BaseActivity activity = Robolectric.buildActivity(IdleChatActivity.class).setup().get();
        List<String> outcomes = new ArrayList<>();
        // Records each callback in order, so the final list shows both which outcomes happened and
        // their sequence.
        PayPalHelper.DoResult record = new PayPalHelper.DoResult() {
            public void confirmSuccess(String orderId, String captureId) { outcomes.add(orderId + " " + captureId); }
            public void confirmError() { outcomes.add("error"); }
            public void customerCanceled() { outcomes.add("cancelled"); }
        };
        PayPalHelper.getInstance("client").invokePayPalPay(pay.getPaypalAndroid(), activity, record);
        settle();
        // The same helper instance is invoked a second time, and this time approved with capture
        // id CAPTURE-1.
        PayPalHelper.getInstance("client").invokePayPalPay(pay.getPaypalAndroid(), activity, record);
        PayPalCheckout.approve("CAPTURE-1");
        // The first checkout ended in a cancel; the approved one passes the out-trade number as
        // the order id.
        assertEquals(List.of("cancelled", outTradeNo + " CAPTURE-1"), outcomes);
    }
}
