/*
 * Shows one resale order in detail and runs the actions allowed on it. invoke passes selectType
 * and orderIds as extras, and initView reads them back and routes every action button through
 * ClickProxy to onClick. initData fetches the detail and hands it to setView. setView first resets
 * the buttons with setViewGone, then shows the ones that fit itemStatus and selectType. The
 * fetched bean is kept in inKindOrderDetailBean, which the click handlers and
 * IdleOrderMenuClickListener read. Most successful actions call initData again to redraw the
 * screen; delete closes the activity instead. Payment goes from a pay-way popup to payment(), and
 * RepeatJumpUtil gates both steps.
 */
package com.normeto.app.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.IdleOrderDetailAdapter;
import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.DataListener;
import com.normeto.app.model.IdleSoldBoughtDeleteBean;
import com.normeto.app.model.InKindOrderDetailBean;
import com.normeto.app.popup.CloseTranCenterPopup;
import com.normeto.app.popup.PayWayBottomPopup;
import com.normeto.app.popup.ShipmentsCenterPopup;
import com.normeto.app.popup.UpdataPriceCenterPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.PayHelper;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import com.lxj.xpopup.XPopup.Builder;

import io.reactivex.Observable;

//闲置转卖订单详情
public class IdleOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private final static int SDK_PAY_FLAG = 1;
    private ImageView head, copy, order_copy;
    private TextView orderId, order_time, paymentWayName, payTime, address_name, address_phone, address;
    private TextView status_text, status_title, time, total_money, real_price, shipping, btn_receipt_goods, more;
    private RecyclerView recyclerView;
    /**
     * This list instance is given to the adapter in initView, so initData clears and refills this
     * same list rather than replacing it; otherwise the adapter would keep drawing the old list.
     */
    private List<InKindOrderDetailBean.InKindBoughtOrderVOSDTO> inKindBoughtOrderVOSDTOList = new ArrayList<>();
    private IdleOrderDetailAdapter adapter;
    /**
     * Read from the "selectType" extra, defaulting to 0. The value 1 selects the branch that
     * offers update-price, shipments and prolong-confirm, and makes delete and extendReceipt send
     * 2; any other value sends 1.
     */
    int selectType;

    private String orderIds;//订单id
    /**
     * Stays null until the first initData response with non-null customData arrives. Both copy
     * handlers return early while it is null.
     */
    InKindOrderDetailBean inKindOrderDetailBean;

    /**
     * The label beside payTime; setView hides both together when the pay time is empty.
     */
    private TextView mTv_payTime;

    /**
     * The bundle keys "selectType" and "orderIds" must match the ones read in initView, or the
     * screen falls back to selectType 0 and a null order id.
     */
    public static void invoke(int selectTyp, String orderIds) {
        Bundle bundle = new Bundle();
        bundle.putInt("selectType", selectTyp);
        bundle.putString("orderIds", orderIds);
        ActivityUtils.startActivity(bundle, IdleOrderDetailActivity.class);
    }

    /**
     * Puts the text on the clipboard as a plain-text clip with a null label, then toasts the
     * Copied string followed by the copied text.
     */
    private void copy(String isCopy) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, isCopy);
        cmb.setPrimaryClip(mClipData);
        ToastUtils.showShort(getString(R.string.Copied) + isCopy);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_idle_order_detail;
    }

    @Override
    public void initView() {
        // The status bar is made transparent, so top_view is padded by the status bar height to
        // keep its content from being drawn under the bar.
        BarUtils.transparentStatusBar(mActivity);
        findViewById(R.id.top_view).setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        selectType = getIntent().getIntExtra("selectType", 0);
        orderIds = getIntent().getStringExtra("orderIds");
        head = findViewById(R.id.head);
        status_text = findViewById(R.id.status_text);
        status_title = findViewById(R.id.status_title);
        time = findViewById(R.id.time);
        total_money = findViewById(R.id.total_money);
        real_price = findViewById(R.id.real_price);
        shipping = findViewById(R.id.shipping);
        orderId = findViewById(R.id.orderId);
        order_time = findViewById(R.id.order_time);
        paymentWayName = findViewById(R.id.paymentWayName);
        payTime = findViewById(R.id.payTime);

        mTv_payTime = findViewById(R.id.tv_payTime);
        address_name = findViewById(R.id.address_name);
        address_phone = findViewById(R.id.address_phone);
        address = findViewById(R.id.address);
        more = findViewById(R.id.more);
        // Each button gets its own ClickProxy wrapping this activity, so every click ends in
        // onClick below.
        more.setOnClickListener(new ClickProxy(this));
        copy = findViewById(R.id.copy);
        copy.setOnClickListener(new ClickProxy(this));
        order_copy = findViewById(R.id.order_copy);
        order_copy.setOnClickListener(new ClickProxy(this));
        btn_receipt_goods = findViewById(R.id.btn_receipt_goods);
        btn_receipt_goods.setOnClickListener(new ClickProxy(this));

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is bound to inKindBoughtOrderVOSDTOList, the list that initData refills.
        adapter = new IdleOrderDetailAdapter(inKindBoughtOrderVOSDTOList);// 设置adapter
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_pay_now).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.btn_upload_credentials).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.btn_update_price).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.btn_shipments).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.btn_prolong_sure).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.btn_prolong).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.btn_logistics).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.btn_delete).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id. Several cases read inKindOrderDetailBean, so they
        // depend on initData having already filled it.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.more:
                myPopupMenu(v);
                break;
            case R.id.order_copy:
                // Before the first detail response there is no order id to copy, so the click is
                // ignored.
                if (inKindOrderDetailBean == null) {
                    return;
                }

                copy(inKindOrderDetailBean.getOrderId());

                break;
            case R.id.copy:
                if (inKindOrderDetailBean == null) {
                    return;
                }
                // Builds three lines from the receipt address: receiver name, then phone as "code
                // - number", then the address detail. For example, code 86 and number 1234 give
                // the middle line "<phone label>:86 - 1234".
                copy(getString(R.string.receiver) + ":" + inKindOrderDetailBean.getReceiptAddressVO().getUserName() + "\n" + getString(R.string.the_phone_number) + ":" +
                        inKindOrderDetailBean.getReceiptAddressVO().getPhoneCode() + " - " + inKindOrderDetailBean.getReceiptAddressVO().getPhone() + "\n" + getString(R.string.address) + ":" +
                        inKindOrderDetailBean.getReceiptAddressVO().getAddressDetail());

                break;
            case R.id.btn_receipt_goods:
                // Confirms receipt for the current order. A code other than "200" toasts the
                // server message; "200" reloads the detail so setView can redraw for the new
                // status.
                RequestUtil.request(mActivity, false, false, () -> {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.confirmReceipt(inKindOrderDetailBean.getOrderId()));
                    return ApiUtils.getApiService().confirmReceipt(requestBody);
                }, result -> {
                    if (!result.code.equals("200")) {
                        ToastUtils.showShort(result.message);
                        return;
                    }
                    initData();
                });
                break;
            case R.id.btn_pay_now:
                // JumpTo is keyed by the PaySuccessActivity class name; when it returns false the
                // pay flow is not started. The key is cleared in onSelect before payment() calls
                // JumpTo again with the same key.
                if (!RepeatJumpUtil.getSingleton().JumpTo(PaySuccessActivity.class.getName())) {
                    return;
                }
                RequestUtil.request(mActivity, false, false, () -> {
                    // Asks for the payment ways that fit the order's unitId, with the fixed type
                    // string "iko".
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findPaymentWayList(inKindOrderDetailBean.getUnitId(), "iko"));
                    return ApiUtils.getApiService().findPaymentWayList(requestBody);
                }, result -> {
                    // customData is taken as a raw list of pay ways; when it is null no popup is
                    // shown.
                    List payWayList = (List) result.customData;
                    if (payWayList != null) {
                        Builder builder = new Builder(mActivity);
                        builder.isDestroyOnDismiss(true);
                        // This caps the pay-way sheet at half of the app screen height.
                        builder.maxHeight(com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight() / 2);
                        BasePopupView popupView = new PayWayBottomPopup(mActivity, payWayList);
                        builder.asCustom(popupView);
                        ((PayWayBottomPopup) popupView.show()).setOnSelectPayWayListener(new PayWayBottomPopup.OnSelectPayWayListener() {
                            @Override
                            public void onSelect(int payId, String clientId) {
                                RepeatJumpUtil.getSingleton().cleanJump(PaySuccessActivity.class.getName());
                                // For payId 7, momoPay runs first, and the string it reports
                                // through the DataListener becomes partyId for payment(). Every
                                // other payId goes to payment() with a null partyId.
                                if (payId == 7) {
                                    PayHelper.getInstance().momoPay(mActivity);
                                    PayHelper.getInstance().setDataListener(new DataListener() {
                                        @Override
                                        public void resultData(Object o) {
                                            payment(payId, (String) o, clientId);
                                        }
                                    });
                                } else {
                                    payment(payId, null, clientId);
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.btn_upload_credentials: {
                // When no payment voucher exists yet, the upload screen opens directly. Otherwise
                // a confirm popup is shown first, and its success callback opens the same upload
                // screen for the same temOrderId.
                if (TextUtils.isEmpty(inKindOrderDetailBean.getPaymentVoucher())) {
                    UploadCredentialsActivity.invoke(inKindOrderDetailBean.getTemOrderId());
                    break;
                }
                Builder builder = new Builder(mActivity);
                // Touching outside does not close this confirm popup, so only its own buttons can
                // dismiss it.
                builder.dismissOnTouchOutside(Boolean.FALSE);
                BasePopupView popupView = new CloseTranCenterPopup(mActivity, getString(R.string.edit_remittance));
                builder.asCustom(popupView);
                ((CloseTranCenterPopup) popupView.show()).setCallBackListener(new CallBackListener() {
                    @Override
                    public void success() {
                        UploadCredentialsActivity.invoke(inKindOrderDetailBean.getTemOrderId());
                    }
                });

                break;
            }
            case R.id.btn_update_price: {
                Builder builder = new Builder(mActivity);
                builder.dismissOnTouchOutside(Boolean.TRUE);
                // The popup is seeded with the currency flag and the original price. The submitted
                // price is sent together with orderId, the logged-in uid, temOrderId and unitId,
                // and a "200" reply reloads the detail.
                BasePopupView popupView = new UpdataPriceCenterPopup(mActivity, inKindOrderDetailBean.getMoneyUnitFlag(), inKindOrderDetailBean.getOrderOrgPrice());
                builder.asCustom(popupView);
                ((UpdataPriceCenterPopup) popupView.show()).setSubmitListener(price ->
                        RequestUtil.request(mActivity, false, false, () -> {
                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.updateMyInKindOrderPrice(inKindOrderDetailBean.getOrderId(),
                                    LoginInfoUtil.getUid(), inKindOrderDetailBean.getTemOrderId(), inKindOrderDetailBean.getUnitId(), price));
                            return ApiUtils.getApiService().updateMyInKindOrderPrice(requestBody);
                        }, result -> {
                            if (!result.code.equals("200")) {
                                ToastUtils.showShort(result.message);
                                return;
                            }
                            initData();
                        }));
                break;
            }
            case R.id.btn_shipments: {
                Builder builder = new Builder(mActivity);
                builder.dismissOnTouchOutside(Boolean.TRUE);
                BasePopupView popupView = new ShipmentsCenterPopup(mActivity);
                builder.asCustom(popupView);
                ((ShipmentsCenterPopup) popupView.show()).setSubmitListener((companyId, trackingNumber, shipWay) ->
                        RequestUtil.request(mActivity, false, false, () -> {
                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.goodsShipped(inKindOrderDetailBean.getOrderId(),
                                    LoginInfoUtil.getUid(), companyId, trackingNumber, shipWay));
                            return ApiUtils.getApiService().goodsShipped(requestBody);
                        }, result -> {
                            if (!result.code.equals("200")) {
                                ToastUtils.showShort(result.message);
                                return;
                            }
                            initData();
                        }));
                break;
            }
            case R.id.btn_delete:
                // Builds a delete request that holds exactly one entry for this order. The entry
                // carries both temOrderId and orderId, and deletedType is 2 when selectType is 1,
                // else 1.
                IdleSoldBoughtDeleteBean idleSoldBoughtDeleteBean = new IdleSoldBoughtDeleteBean();
                idleSoldBoughtDeleteBean.setUserId(LoginInfoUtil.getUid());
                idleSoldBoughtDeleteBean.setDeletedType(selectType == 1 ? 2 : 1);
                idleSoldBoughtDeleteBean.setDeletedOrderInfoDTOS(new ArrayList<>());
                IdleSoldBoughtDeleteBean.DeletedOrderInfoDTOSDTO deletedOrderInfoDTOS = new IdleSoldBoughtDeleteBean.DeletedOrderInfoDTOSDTO();
                deletedOrderInfoDTOS.setTempOrderId(inKindOrderDetailBean.getTemOrderId());
                deletedOrderInfoDTOS.setOrderId(inKindOrderDetailBean.getOrderId());
                idleSoldBoughtDeleteBean.getDeletedOrderInfoDTOS().add(deletedOrderInfoDTOS);
                RequestUtil.request(mActivity, false, false, () -> {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deletedMyInKindOrder(idleSoldBoughtDeleteBean));
                    return ApiUtils.getApiService().deletedMyInKindOrder(requestBody);
                }, result -> {
                    if (!result.code.equals("200")) {
                        ToastUtils.showShort(result.message);
                        return;
                    }
                    // After a successful delete the order no longer exists, so the screen closes
                    // instead of reloading.
                    finish();
                });
                break;
            // Both prolong buttons send the same extendReceipt request. Its side flag follows the
            // same mapping as delete: 2 for selectType 1, otherwise 1.
            case R.id.btn_prolong_sure:
            case R.id.btn_prolong:
                RequestUtil.request(mActivity, false, false, () -> {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.extendReceipt(inKindOrderDetailBean.getOrderId(), LoginInfoUtil.getUid(), selectType == 1 ? 2 : 1));
                    return ApiUtils.getApiService().extendReceipt(requestBody);
                }, result -> {
                    if (!result.code.equals("200")) {
                        ToastUtils.showShort(result.message);
                        return;
                    }
                    initData();
                });
                break;
            case R.id.btn_logistics:
                IdleDetailLogisticsActivity.invoke(inKindOrderDetailBean.getOrderId());
                break;
        }
    }

    /**
     * Inflates the order menu and hands every item click to IdleOrderMenuClickListener, which
     * sends the extend-receipt request for this order.
     */
    private void myPopupMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.idle_order_detail, popup.getMenu());
        popup.setOnMenuItemClickListener(new IdleOrderMenuClickListener(this));
        popup.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Activity results are forwarded to the static ShipmentsCenterPopup.postScanResult, so a
        // scan started from the shipments popup can deliver its result there.
        super.onActivityResult(requestCode, resultCode, intent);
        ShipmentsCenterPopup.postScanResult(requestCode, resultCode, intent);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initData() {
        // Request parameters come from selectMyInKindOrderList with orderIds and selectType, and
        // the request goes to the detail endpoint. The result lambda runs the same refresh whether
        // this is the first load or a reload after an action.
        RequestUtil.request(mActivity, false, false, () -> {
            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.selectMyInKindOrderList(orderIds, selectType));
            return ApiUtils.getApiService().selectMyInKindOrderDetail(requestBody);
        }, result -> {
            InKindOrderDetailBean detailBean = (InKindOrderDetailBean) result.customData;
            // A null customData leaves the screen and the stored bean as they were.
            if (detailBean == null) return;
            // setView works on the fresh response, and the rows are replaced and redrawn. The new
            // bean is stored last for the click handlers and the menu listener.
            setView(detailBean);
            inKindBoughtOrderVOSDTOList.clear();
            inKindBoughtOrderVOSDTOList.addAll(detailBean.getInKindBoughtOrderVOS());
            adapter.notifyDataSetChanged();
            inKindOrderDetailBean = detailBean;
        });
    }

    @Override
    public void initListener() {
        // A talk button in a row opens ChatActivity with that row's userMq; position indexes the
        // same list the adapter draws.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.talk:
                    String userMq = inKindBoughtOrderVOSDTOList.get(position).getUserMq();
                    ChatActivity.invoke(this, null, userMq);
                    break;
            }
        });
    }

    /**
     * Starts payment for the chosen pay way, guarded again by JumpTo with the PaySuccessActivity
     * key. It sends temOrderId, a null second argument, payId, the constant 2 and partyId (the
     * value from momoPay for payId 7, else null). The returned bean then decides how the payment
     * completes.
     */
    public void payment(int payId, String partyId, String clientId) {
        if (!RepeatJumpUtil.getSingleton().JumpTo(PaySuccessActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<AliPayBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends AliPayBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.buyCommoditiesToPay(inKindOrderDetailBean.getTemOrderId(), null, payId, 2, partyId));
                        return ApiUtils.getApiService().buyCommoditiesToPay(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<AliPayBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends AliPayBean> result) {
                        AliPayBean aliPayBean = result.customData;
                        if (aliPayBean != null) {
                            // 1.支付宝 2.微信 3.PayPal 7 MOMO钱包 8线下转账
                            switch (payId) {
                                case 1:
                                    //支付宝
                                    PayHelper.getInstance().AliPay(mActivity, aliPayBean);
                                    // The listener is set right after AliPay is started. Failure
                                    // opens the result screen with the payment-exception text and
                                    // last argument 1; success opens it with the paid text and
                                    // last argument 0.
                                    PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
                                        @Override
                                        public void onFail() {
                                            PaySuccessActivity.invoke(getString(R.string.payment_exception), 3, 1);
                                        }

                                        @Override
                                        public void onSuccess(String s) {
                                            PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 3, 0);
                                        }
                                    });
                                    break;
                                //PayPal
                                case 3:
                                    PayHelper.getInstance().PayPal(mActivity, aliPayBean, clientId, 3);
                                    break;
                                case 2:
                                    //微信支付
                                    com.blankj.utilcode.util.SPUtils.getInstance().put("WX_ORDER_ID", aliPayBean.getOutTradeNo());
                                    PayHelper.getInstance().WexPay(aliPayBean.getWxmap(), mActivity, "idleOrder");
                                    break;
                                case 8://线下转账
                                    // This branch needs no client SDK: the result screen opens
                                    // right away with the server's description.
                                    PaySuccessActivity.invoke(aliPayBean.getRequestToPayResultDesc(), 3, 0);
                                    break;
                                case 7://MOMO钱包
                                    // A requestToPayResult of 1 opens the result screen with last
                                    // argument 0; any other value passes 1, the same split the
                                    // AliPay listener uses for success and failure.
                                    if (aliPayBean.getRequestToPayResult() == 1)
                                        PaySuccessActivity.invoke(aliPayBean.getRequestToPayResultDesc(), 3, 0);
                                    else
                                        PaySuccessActivity.invoke(aliPayBean.getRequestToPayResultDesc(), 3, 1);
                                    break;
                            }
                            // The jump key is cleared once the pay-way branch has been dispatched,
                            // so a later pay click can pass JumpTo again.
                            RepeatJumpUtil.getSingleton().cleanJump(PaySuccessActivity.class.getName());
                        }

                    }
                });
    }

    @SuppressLint("SetTextI18n")
    public void setView(InKindOrderDetailBean inKindOrderDetailBean) {
        // The first order item is read at once, so getInKindBoughtOrderVOS must hold at least one
        // item; its estimated delivery time is shown for statuses 4 and 5.
        InKindOrderDetailBean.InKindBoughtOrderVOSDTO inKindBoughtOrderVOSDTO = inKindOrderDetailBean.getInKindBoughtOrderVOS().get(0);
        // Buttons are reset first, so each status turns on only its own buttons; without it,
        // buttons from an earlier status would stay after a reload.
        setViewGone();
        // Only statuses 0, 1, 2, 4 and 5 have a case. Any other value leaves every action button
        // and the more menu hidden, and the status texts unchanged.
        switch (inKindOrderDetailBean.getItemStatus()) {
            case 0:
                head.setBackgroundResource(R.mipmap.ic_idle_needpay);
                status_title.setText(getString(R.string.paid_buyer)); //待付款
                if (selectType == 1) {
                    findViewById(R.id.btn_update_price).setVisibility(View.VISIBLE);
                } else {
                    //1.支付宝 2.微信 3.PayPal 8线下转账 7 MOMO钱包
                    if (inKindOrderDetailBean.getPaymentWayId() != 8) {
                        findViewById(R.id.btn_pay_now).setVisibility(View.VISIBLE);
                        findViewById(R.id.btn_upload_credentials).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.btn_pay_now).setVisibility(View.GONE);
                        findViewById(R.id.btn_upload_credentials).setVisibility(View.VISIBLE);
                    }
                }
                findViewById(R.id.time_view).setVisibility(View.GONE);
                break;
            case 1:
                head.setBackgroundResource(R.mipmap.ic_idle_needsend);
                status_text.setText(getString(R.string.shipped_seller));
                status_title.setText(getString(R.string.be_delivered));
                if (selectType == 1) {
                    findViewById(R.id.btn_shipments).setVisibility(View.VISIBLE);
                } else {
                    // On the non-1 side of status 1 nothing can be done, so the whole bottom bar
                    // is hidden.
                    findViewById(R.id.btn_view).setVisibility(View.GONE);
                    findViewById(R.id.bottom_view).setVisibility(View.GONE);
                }

                findViewById(R.id.time_view).setVisibility(View.GONE);
                break;
            case 2:
                head.setBackgroundResource(R.mipmap.ic_idle_needpay);
                status_title.setText(getString(R.string.pending_payment)); //待付款
                status_text.setText(getString(R.string.transaction_closed));
                findViewById(R.id.time_view).setVisibility(View.GONE);

                findViewById(R.id.bottom_view).setVisibility(View.GONE);
                break;
            case 4:
                head.setBackgroundResource(R.mipmap.ic_idle_besend);
                status_text.setText(getString(R.string.shipped_by_seller));
                status_title.setText(getString(R.string.shipped));
                if (selectType == 1) {
                    // The extend status is compared as text. A value of 1 shows the
                    // prolong-confirm button on selectType 1; a value of 0 on the other side shows
                    // the more menu, whose item sends extendReceipt.
                    if ("1".equals(String.valueOf(inKindOrderDetailBean.getExtendDeliveryStatus()))) {
                        findViewById(R.id.btn_prolong_sure).setVisibility(View.VISIBLE);
                    }
                } else {
                    if ("0".equals(String.valueOf(inKindOrderDetailBean.getExtendDeliveryStatus()))) {//可延长
                        more.setVisibility(View.VISIBLE);
                    }
                    btn_receipt_goods.setVisibility(View.VISIBLE);
                }
                status_text.setText(getString(R.string.shipped_by_seller));
                findViewById(R.id.btn_logistics).setVisibility(View.VISIBLE);
                // A null estimated delivery hides time_view; the text below is still set, but it
                // stays hidden.
                if (inKindBoughtOrderVOSDTO.getGmtEstimatedDelivery() == null) {
                    findViewById(R.id.time_view).setVisibility(View.GONE);
                }
                time.setText(getString(R.string.estimated_arrival_time) + inKindOrderDetailBean.getInKindBoughtOrderVOS().get(0).getGmtEstimatedDelivery());
                break;
            case 5:
                btn_receipt_goods.setVisibility(View.GONE);
                head.setBackgroundResource(R.mipmap.ic_idle_beok);
                findViewById(R.id.time_view).setVisibility(View.GONE);
                status_text.setText(getString(R.string.order_completed));
                status_title.setText(getString(R.string.completed));
                findViewById(R.id.btn_logistics).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_delete).setVisibility(View.VISIBLE);
                if (inKindBoughtOrderVOSDTO.getGmtEstimatedDelivery() == null) {
                    findViewById(R.id.time_view).setVisibility(View.GONE);
                }
                time.setText(getString(R.string.estimated_arrival_time) + inKindBoughtOrderVOSDTO.getGmtEstimatedDelivery());
                break;
        }

        // Each amount is shown as value, tab, currency flag, e.g. 120 and flag X give "120\tX".
        total_money.setText(inKindOrderDetailBean.getOrderOrgPrice() + "\t" + inKindOrderDetailBean.getMoneyUnitFlag());
        real_price.setText(inKindOrderDetailBean.getOrderPrice() + "\t" + inKindOrderDetailBean.getMoneyUnitFlag());
        shipping.setText(inKindOrderDetailBean.getFreight() + "\t" + inKindOrderDetailBean.getMoneyUnitFlag());

        orderId.setText(inKindOrderDetailBean.getOrderId());
        order_time.setText(inKindOrderDetailBean.getProduceOrderTime());
        paymentWayName.setText(inKindOrderDetailBean.getPaymentWayName());
        // An empty or null pay time hides both the value and its label.
        if (!TextUtils.isEmpty(inKindOrderDetailBean.getPayTime())) {
            payTime.setText(inKindOrderDetailBean.getPayTime());
        } else {
            payTime.setVisibility(View.GONE);
            mTv_payTime.setVisibility(View.GONE);
        }
        // Without a receipt address the address block is hidden; otherwise name, "code - phone"
        // and detail are filled in.
        if (inKindOrderDetailBean.getReceiptAddressVO() == null) {
            findViewById(R.id.address_view).setVisibility(View.GONE);
        } else {
            InKindOrderDetailBean.ReceiptAddressVODTO receiptAddressVODTO = inKindOrderDetailBean.getReceiptAddressVO();
            address_name.setText(receiptAddressVODTO.getUserName());
            address_phone.setText(receiptAddressVODTO.getPhoneCode() + " - " + receiptAddressVODTO.getPhone());
            address.setText(receiptAddressVODTO.getAddressDetail());
        }
    }

    /**
     * Hides the more menu and every action button, but shows the btn_view container; setView then
     * turns on what the current status allows.
     */
    public void setViewGone() {
        more.setVisibility(View.GONE);
        findViewById(R.id.btn_view).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_update_price).setVisibility(View.GONE);
        findViewById(R.id.btn_pay_now).setVisibility(View.GONE);
        findViewById(R.id.btn_upload_credentials).setVisibility(View.GONE);
        findViewById(R.id.btn_shipments).setVisibility(View.GONE);
        findViewById(R.id.btn_delete).setVisibility(View.GONE);
        findViewById(R.id.btn_prolong_sure).setVisibility(View.GONE);
        findViewById(R.id.btn_prolong).setVisibility(View.GONE);
        findViewById(R.id.btn_logistics).setVisibility(View.GONE);
    }
}
