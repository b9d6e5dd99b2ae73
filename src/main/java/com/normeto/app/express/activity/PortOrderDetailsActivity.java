/*
 * Shows the details of one port express order and lets the user copy its id, open tracking, view
 * processing photos and pay an outstanding extra charge. invoke packs the order into a bundle;
 * initView reads it back, binds the views and runs one status branch that sets the timeline texts,
 * colors and visibilities, handing the shared parts to step2 or step7, which both call hideView.
 * The payment click first fetches the available payment ways and shows them in a bottom popup; the
 * chosen way then goes to payment, which posts an order-creation request and passes the response
 * to PayHelper according to the pay id. resultListDTO is the state every method reads, so initView
 * must have run before any click handler or step method dereferences it or the views it binds.
 */
package com.normeto.app.express.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.R;
import com.normeto.app.activity.PaySuccessActivity;
import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.express.adapter.ImageViewAdapter;
import com.normeto.app.express.model.AirOrderBean;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataListener;
import com.normeto.app.model.PayWayBean;
import com.normeto.app.popup.PayWayBottomPopup;
import com.normeto.app.utils.BitmapUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.PayHelper;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.FullyGridLayoutManager;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

/**
 * Overrides the BaseActivity hooks getContentView, initView, initListener and initData. mActivity,
 * used below as the context for requests, popups and payment calls, is inherited from that base
 * class.
 */
public class PortOrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The order on screen, assigned once in initView from the intent extra. The activity has to be
     * started with that extra, as invoke does, because initView dereferences it at once.
     */
    private AirOrderBean.ResultListDTO resultListDTO;
    /**
     * circle_2 and circle_3 are the timeline dots that the step methods fill with the divider
     * color once their stage is passed.
     */
    private ImageView head, order_copy, track, circle_1, circle_2, circle_3;
    /**
     * Grouped by timeline section: title1_* belong to the sent stage, title2_* with money,
     * explain, paid and payment to the processing stage, and title3_* to the collection stage.
     */
    private TextView text1, text3, text4, title1_1, title1_2, title2, title2_1, title2_2, title2_3, money, payment,
            explain, paid, title3, title3_1, title3_2;
    /**
     * Section groups toggled by initView. group_1 is hidden for statuses 2 through 6 (case 2 does
     * this directly, cases 3 to 6 through step2), and the two group_2 groups are hidden for status
     * 2.
     */
    private Group group_1, group_2_1, group_2_2;
    private RecyclerView mRecyclerView;
    private ImageViewAdapter mAdapter;
    /**
     * item_air_port is the container whose name, tel and content children show the port contact.
     * email_view and code_view are the rows hidden when the recipient mail or postal code is
     * empty.
     */
    private View item_air_port, email_view, code_view;
    private RelativeLayout renting_title;
    /**
     * Image viewer obtained in initView and shared by initListener and the photo click handler;
     * initListener dereferences it, so initView has to run first.
     */
    private Transferee mTransferee;
    private TextView recipientName, itemTypeId, weight, recipientPhone, recipientPostalCode, recipientCountryCity, recipientAddressDetail;

    /**
     * Stores the order under the key "resultListDTO", the same key initView reads, and starts the
     * activity through ActivityUtils, so the caller needs no Context of its own.
     */
    public static void invoke(AirOrderBean.ResultListDTO resultListDTO) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("resultListDTO", resultListDTO);
        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, PortOrderDetailsActivity.class);
    }

    /**
     * Only recolors text and never changes visibility. A status above 2 greys the collection
     * texts, and a status above 6 also greys the processing texts and amounts. step2 passes 3, so
     * only the title3 texts change; step7 passes 7, so both sections change. A value of 2 or less
     * changes nothing.
     */
    public void hideView(int status) {
        if (status > 2) {
            title3.setTextColor(getResources().getColor(R.color.color_divider_9));
            title3_1.setTextColor(getResources().getColor(R.color.color_divider_9));
            title3_2.setTextColor(getResources().getColor(R.color.color_divider_9));
        }
        if (status > 6) {
            title2.setTextColor(getResources().getColor(R.color.color_divider_9));
            title2_1.setTextColor(getResources().getColor(R.color.color_divider_9));
            title2_2.setTextColor(getResources().getColor(R.color.color_divider_9));
            title2_3.setTextColor(getResources().getColor(R.color.color_divider_9));
            money.setTextColor(getResources().getColor(R.color.color_divider_9));
            explain.setTextColor(getResources().getColor(R.color.color_divider_9));
            paid.setTextColor(getResources().getColor(R.color.color_divider_9));
        }
    }

    /**
     * The onShow callback is empty, so opening the viewer leaves the status bar as it is.
     */
    @Override
    public void initListener() {
        // When the image viewer closes, BarUtils.setStatusBarLightMode is called with this activity and true.
        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });
    }

    /**
     * Reads the order, binds the views, then picks the status branch. A status outside 2 to 8
     * matches no case, so only the common part after the switch fills the carrier line and the
     * recipient and port details, and the layout defaults stay.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // Same key that invoke writes; without it this is null and the switch below throws.
        resultListDTO = getIntent().getParcelableExtra("resultListDTO");
        mTransferee = Transferee.getDefault(this);
        head = findViewById(R.id.head);
        text1 = findViewById(R.id.text1);
        text3 = findViewById(R.id.text3);
        text4 = findViewById(R.id.text4);
        group_1 = findViewById(R.id.group_1);
        group_2_1 = findViewById(R.id.group_2_1);
        group_2_2 = findViewById(R.id.group_2_2);
        title1_1 = findViewById(R.id.title1_1);
        title1_2 = findViewById(R.id.title1_2);
        title2 = findViewById(R.id.title2);
        title2_1 = findViewById(R.id.title2_1);
        title2_2 = findViewById(R.id.title2_2);
        title2_3 = findViewById(R.id.title2_3);
        money = findViewById(R.id.money);
        explain = findViewById(R.id.explain);
        payment = findViewById(R.id.payment);
        paid = findViewById(R.id.paid);
        // The payment button, the copy icon, back and track all get ClickProxy wrapping this
        // activity; onClick switches on exactly these view ids.
        payment.setOnClickListener(new ClickProxy(this));
        title3 = findViewById(R.id.title3);
        title3_1 = findViewById(R.id.title3_1);
        title3_2 = findViewById(R.id.title3_2);
        circle_1 = findViewById(R.id.circle_1);
        circle_2 = findViewById(R.id.circle_2);
        circle_3 = findViewById(R.id.circle_3);
        order_copy = findViewById(R.id.order_copy);
        order_copy.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.track).setOnClickListener(new ClickProxy(this));
        mRecyclerView = findViewById(R.id.recyclerView);
        // Each case sets its own texts and then calls a step method; texts a step method does not
        // touch keep the value the case gave them.
        switch (resultListDTO.getStatus()) {
            // Collection pending: every section group and the collection time row are hidden, the
            // header shows the collected image, and text4 uses the creation time rather than the
            // collect time that the other statuses use.
            case 2:
                com.bumptech.glide.Glide.with(this).load(R.mipmap.ic_order_collected).error(R.drawable.ic_error).into(head);
                text1.setText(getString(R.string.be_collected));
                group_1.setVisibility(View.GONE);
                group_2_1.setVisibility(View.GONE);
                group_2_2.setVisibility(View.GONE);
                title3_1.setText(getString(R.string.express_status) + "：" + getString(R.string.waiting_collection));
                title3_2.setVisibility(View.GONE);
                text4.setText(getString(R.string.creation_time) + " | " + resultListDTO.getGmtCreate());
                break;
            // Only the processing status and a processed result are shown, with no amount, and the
            // time row group_2_1 stays hidden.
            case 3:
                group_2_1.setVisibility(View.GONE);
                title2_1.setText(getString(R.string.express_status) + "：" + getString(R.string.parcel_processing));
                title2_3.setText(getString(R.string.process_result) + "：" + getString(R.string.processed));
                // step2 sets the header, the collection section and circle_3, but none of the
                // title2 texts set just above, so they survive the call.
                step2();
                break;
            case 4:
                group_2_1.setVisibility(View.VISIBLE);
                group_2_2.setVisibility(View.VISIBLE);
                title2_1.setText(getString(R.string.express_status) + "：" + getString(R.string.parcel_processing));
                title2_2.setText(getString(R.string.processing_time) + "：" + resultListDTO.getGmtDeal());
                if (!TextUtils.isEmpty(String.valueOf(resultListDTO.getRepairPayPrice()))) {
                    title2_3.setText(getString(R.string.process_result) + "：" + getString(R.string.make_up_part_cost));
                    // The amount is the price, a space, then the unit flag; a repair price of 12.5
                    // reads "amount：12.5 " followed by the flag.
                    money.setText(getString(R.string.amount) + "：" + resultListDTO.getRepairPayPrice() + " " + resultListDTO.getMoneyUnitFlag());
                    explain.setText(getString(R.string.illustrate) + "：" + resultListDTO.getBusinessRemark());
                    explain.setVisibility(View.VISIBLE);
                    // Status 4 is the only branch that shows the payment button, which starts the
                    // payment flow in onClick.
                    payment.setVisibility(View.VISIBLE);
                    money.setVisibility(View.VISIBLE);
                }
                step2();
                break;
            // Statuses 5 and 6 render identically.
            case 5:
            case 6:
                group_2_1.setVisibility(View.VISIBLE);
                group_2_2.setVisibility(View.VISIBLE);
                title2_1.setText(getString(R.string.express_status) + "：" + getString(R.string.parcel_processing));
                title2_2.setText(getString(R.string.processing_time) + "：" + resultListDTO.getGmtDeal());
                //部分退款
                if (resultListDTO.getRefundPayPrice() > 0) {
                    title2_3.setText(getString(R.string.process_result) + "：" + getString(R.string.partial_refund));
                    money.setVisibility(View.VISIBLE);
                    money.setText(getString(R.string.amount) + "：" + resultListDTO.getRefundPayPrice() + " " + resultListDTO.getMoneyUnitFlag());
                    explain.setText(getString(R.string.illustrate) + "：" + resultListDTO.getBusinessRemark());
                    explain.setVisibility(View.VISIBLE);
                    paid.setVisibility(View.VISIBLE);
                    paid.setText(getString(R.string.pending_refund));
                }
                // When both prices are positive, this block runs after the refund block and
                // overwrites title2_3, money, explain and paid. For a refund of 3 and a repair of
                // 5, the screen shows 5 and the paid-yes label.
                if (String.valueOf(resultListDTO.getRepairPayPrice()) != null && resultListDTO.getRepairPayPrice() > 0) {
                    title2_3.setText(getString(R.string.process_result) + "：" + getString(R.string.make_up_part_cost));
                    money.setVisibility(View.VISIBLE);
                    money.setText(getString(R.string.amount) + "：" + resultListDTO.getRepairPayPrice() + " " + resultListDTO.getMoneyUnitFlag());
                    explain.setText(getString(R.string.illustrate) + "：" + resultListDTO.getBusinessRemark());
                    explain.setVisibility(View.VISIBLE);
                    paid.setVisibility(View.VISIBLE);
                    paid.setText(getString(R.string.pay_yes_paid));
                }
                step2();
                break;
            // step7 runs first, so if the refund price is positive, these refund texts replace any
            // repair texts step7 set.
            case 7:
                step7();
                if (resultListDTO.getRefundPayPrice() > 0) {
                    money.setVisibility(View.VISIBLE);
                    money.setText(getString(R.string.amount) + "：" + resultListDTO.getRefundPayPrice() + " " + resultListDTO.getMoneyUnitFlag());
                    explain.setText(getString(R.string.illustrate) + "：" + resultListDTO.getBusinessRemark());
                    explain.setVisibility(View.VISIBLE);
                    paid.setVisibility(View.VISIBLE);
                    paid.setText(getString(R.string.pending_refund));
                    title2_3.setText(getString(R.string.process_result) + "：" + getString(R.string.partial_refund));
                }
                break;
            // Same as status 7, except that the paid label reads refunded instead of pending
            // refund.
            case 8:
                step7();
                if (resultListDTO.getRefundPayPrice() > 0) {
                    money.setVisibility(View.VISIBLE);
                    money.setText(getString(R.string.amount) + "：" + resultListDTO.getRefundPayPrice() + " " + resultListDTO.getMoneyUnitFlag());
                    explain.setText(getString(R.string.illustrate) + "：" + resultListDTO.getBusinessRemark());
                    explain.setVisibility(View.VISIBLE);
                    paid.setVisibility(View.VISIBLE);
                    paid.setText(getString(R.string.refunded));
                    title2_3.setText(getString(R.string.process_result) + "：" + getString(R.string.partial_refund));
                }
                break;
        }
        // Statuses outside the switch also take this branch, showing the carrier name and user
        // order id joined by " | ".
        if (resultListDTO.getStatus() != 7 && resultListDTO.getStatus() != 8) {
            text3.setText(resultListDTO.getDeliveryCompanyName() + " | " + resultListDTO.getUserOrderId());
        } else {
            text3.setVisibility(View.GONE);//status为7或8时不显示物流公司名称和快递单号
        }
        item_air_port = findViewById(R.id.item_air_port);
        email_view = findViewById(R.id.email_view);
        code_view = findViewById(R.id.code_view);
        // Only the rows are hidden; the mail and postal code text views below are still filled
        // with whatever the order holds.
        if (resultListDTO.getRecipientMail() == null || TextUtils.isEmpty(resultListDTO.getRecipientMail()))
            email_view.setVisibility(View.GONE);
        if (resultListDTO.getRecipientPostalCode() == null || TextUtils.isEmpty(resultListDTO.getRecipientPostalCode()))
            code_view.setVisibility(View.GONE);
        recipientName = findViewById(R.id.recipientName);
        recipientPhone = findViewById(R.id.recipientPhone);
        TextView recipientMail = findViewById(R.id.recipientMail);
        recipientPostalCode = findViewById(R.id.recipientPostalCode);
        recipientCountryCity = findViewById(R.id.recipientCountryCity);
        recipientAddressDetail = findViewById(R.id.recipientAddressDetail);
        itemTypeId = findViewById(R.id.itemTypeId);
        weight = findViewById(R.id.weight);
        ((TextView) item_air_port.findViewById(R.id.name)).setText(resultListDTO.getPortPrincipalName());
        ((TextView) item_air_port.findViewById(R.id.tel)).setText(resultListDTO.getPortMobileCode() + " - " + resultListDTO.getPortPhone());
        ((TextView) item_air_port.findViewById(R.id.content)).setText(resultListDTO.getPortName());
        recipientName.setText(resultListDTO.getRecipientName());
        // Phone code and number are joined with " - ", the same format as the port phone above.
        recipientPhone.setText(resultListDTO.getRecipientPhoneCode() + " - " + resultListDTO.getRecipientPhone());
        recipientMail.setText(resultListDTO.getRecipientMail());
        recipientPostalCode.setText(resultListDTO.getRecipientPostalCode());
        recipientCountryCity.setText(resultListDTO.getRecipientCountryCity());
        recipientAddressDetail.setText(resultListDTO.getRecipientAddressDetail());
        itemTypeId.setText(resultListDTO.getItemName());
        // The weight gets a " kg" suffix, so 2.5 shows as "2.5 kg".
        weight.setText(resultListDTO.getWeight() + " kg");
    }

    /**
     * Dispatches on the ids wired in initView; any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.order_copy:
                // Copies the business order id, the same value step7 shows as the shipment number.
                copy(resultListDTO.getBusinessOrderId());
                break;
            case R.id.track: {
                // Tracking opens ExpressDetailsActivity with the carrier code and the business
                // order id.
                ExpressDetailsActivity.invoke(resultListDTO.getExpressageCompany(), resultListDTO.getBusinessOrderId());
                break;
            }
            case R.id.payment: {
                // Step one of paying: fetches the payment ways for the order's unit flag and the
                // fixed tag "ao", then lets the user pick one.
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<PayWayBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<PayWayBean>>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.findPaymentWayList(resultListDTO.getMoneyUnitFlag(), "ao"));
                        return ApiUtils.getApiService().findPaymentWayList(body);
                    }
                }, new RequestUtil.OnSuccessListener<List<PayWayBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<PayWayBean>> response) {
                        List<PayWayBean> result = response.customData;
                        // A null list opens no popup; an empty list still opens it, with no
                        // choices.
                        if (result != null) {
                            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                            builder.dismissOnTouchOutside(true);
                            // The payment-method popup is capped at half of the value
                            // ScreenUtils.getScreenHeight() returns.
                            int dialogMaxHeight = ScreenUtils.getScreenHeight() / 2;
                            builder.maxHeight(dialogMaxHeight);
                            BasePopupView customPopup = new PayWayBottomPopup(mActivity, result);
                            builder.asCustom(customPopup);
                            // show() returns the popup, which is cast back to PayWayBottomPopup so
                            // the selection listener can be attached.
                            PayWayBottomPopup payWayBottomPopup = (PayWayBottomPopup) customPopup.show();
                            payWayBottomPopup.setOnSelectPayWayListener(new PayWayBottomPopup.OnSelectPayWayListener() {
                                @Override
                                public void onSelect(int payId, String clientId) {
                                    if (payId == 7) {//MoMo支付需等待回调返回的数据后再调用支付接口，其他支付方式直接调用支付接口
                                        // The object the MoMo flow later delivers is cast to
                                        // String and passed to payment as partyId.
                                        PayHelper.getInstance().momoPay(mActivity);
                                        PayHelper.getInstance().setDataListener(new DataListener() {
                                            @Override
                                            public void resultData(Object o) {
                                                payment(payId, (String) o, clientId);
                                            }
                                        });
                                    } else {
                                        // Every way other than MoMo calls payment at once with a
                                        // null partyId.
                                        payment(payId, null, clientId);
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * @param payId    支付id
     * @param partyId  MoMo支付时回调返回的数据
     * @param clientId paypal支付时的id
     */
    public void payment(int payId, String partyId, String clientId) {
        // A pay id of 0 means nothing was chosen: it shows the pay_select toast and sends no
        // request.
        if (payId == 0) {
            ToastUtils.showShort(getString(R.string.pay_select));
            return;
        }
        // The request body carries the user id from LoginInfoUtil, the whole order, the pay id and
        // the MoMo party id.
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<AliPayBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AliPayBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.produceAirExpressOrder(LoginInfoUtil.getUid(), resultListDTO, payId, partyId));
                return ApiUtils.getApiService().produceAirExpressOrder(body);
            }
        }, new RequestUtil.OnSuccessListener<AliPayBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AliPayBean> response) {
                AliPayBean result = response.customData;
                // A null customData ends here with nothing shown. Pay ids other than 1, 2, 3 and 7
                // match no case and do nothing.
                if (result != null) {
                    switch (payId) {
                        // In the Alipay callbacks, the last PaySuccessActivity argument is 0 on
                        // success and 1 on failure, the same convention case 7 uses.
                        case 1:
                            PayHelper.getInstance().AliPay(mActivity, result);
                            PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
                                @Override
                                public void onSuccess(String payResult) {
                                    PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 2, 0);
                                }

                                @Override
                                public void onFail() {
                                    PaySuccessActivity.invoke(getString(R.string.payment_exception), 2, 1);
                                }
                            });
                            break;
                        case 2:
                            // The trade number is stored under WX_ORDER_ID before WeChat Pay is
                            // launched with the wxmap from the response.
                            SPUtils.getInstance().put("WX_ORDER_ID", result.getOutTradeNo());
                            PayHelper.getInstance().WexPay(result.getWxmap(), mActivity, "express");
                            break;
                        case 3://PayPal
                            // PayPal gets the client id chosen in the popup, which is the only use
                            // of clientId.
                            PayHelper.getInstance().PayPal(mActivity, result, clientId, 2);
                            break;
                        case 7:
                            // MoMo's outcome already comes in this response: a requestToPayResult
                            // of 1 opens the success page, and any other value opens the failure
                            // page, each with the server's description.
                            if (result.getRequestToPayResult() == 1) {
                                PaySuccessActivity.invoke(result.getRequestToPayResultDesc(), 2, 0);
                            } else {
                                PaySuccessActivity.invoke(result.getRequestToPayResultDesc(), 2, 1);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Shared by statuses 3 to 6: hides the sent section, marks the collection stage as done with
     * the collect time, fills circle_3, switches the header to the processing image and greys the
     * collection texts through hideView(3).
     */
    public void step2() {
        group_1.setVisibility(View.GONE);
        title3_1.setText(getString(R.string.express_status) + "：" + getString(R.string.collected));
        title3_2.setText(getString(R.string.collection_time) + "：" + resultListDTO.getGmtCollect());
        // The dot gets a color resource as its image, which fills it with the divider color.
        circle_3.setImageResource(R.color.color_divider_9);
        // Under the creation_time label, statuses 3 to 6 show the collect time.
        text4.setText(getString(R.string.creation_time) + " | " + resultListDTO.getGmtCollect());
        com.bumptech.glide.Glide.with(this).load(R.mipmap.ic_order_processing).error(R.drawable.ic_error).into(head);
        text1.setText(getString(R.string.processing));
        hideView(3);
    }

    /**
     * Used for statuses 7 and 8: greys both earlier sections, fills circles 2 and 3, marks
     * processing as completed and fills the sent section. It also builds the photo grid when the
     * order has processing images.
     */
    public void step7() {
        hideView(7);
        title3_1.setText(getString(R.string.express_status) + "：" + getString(R.string.collected));
        title3_2.setText(getString(R.string.collection_time) + "：" + resultListDTO.getGmtCollect());
        circle_2.setImageResource(R.color.color_divider_9);
        circle_3.setImageResource(R.color.color_divider_9);
        title2_1.setText(getString(R.string.express_status) + "：" + getString(R.string.processed));
        title2_2.setText(getString(R.string.processing_time) + "：" + resultListDTO.getGmtDeal());
        title2_3.setText(getString(R.string.process_result) + "：" + getString(R.string.completed));
        // A positive repair price turns the completed result into the make-up-cost text with its
        // amount and the paid-yes label; the calling case may still overwrite these with refund
        // texts.
        if (String.valueOf(resultListDTO.getRepairPayPrice()) != null && resultListDTO.getRepairPayPrice() > 0) {
            money.setVisibility(View.VISIBLE);
            money.setText(getString(R.string.amount) + "：" + resultListDTO.getRepairPayPrice() + " " + resultListDTO.getMoneyUnitFlag());
            explain.setText(getString(R.string.illustrate) + "：" + resultListDTO.getBusinessRemark());
            explain.setVisibility(View.VISIBLE);
            paid.setVisibility(View.VISIBLE);
            paid.setText(getString(R.string.pay_yes_paid));
            title2_3.setText(getString(R.string.process_result) + "：" + getString(R.string.make_up_part_cost));
        }
        // The label is creation_time, but the value is the sent time.
        text4.setText(getString(R.string.creation_time) + " | " + resultListDTO.getGmtSended());
        title1_1.setText(getString(R.string.express_status) + "：" + getString(R.string.package_been_sent));
        title1_2.setText(getString(R.string.shipment_number) + "：" + resultListDTO.getBusinessOrderId());
        com.bumptech.glide.Glide.with(this).load(R.mipmap.ic_order_processing).error(R.drawable.ic_error).into(head);
        text1.setText(getString(R.string.mailed));
        // The grid is built only for a non-null image list; an empty list gives an empty grid.
        if (resultListDTO.getBusinessDealImgList() != null) {
            // Three spans, vertical orientation (1 is GridLayoutManager.VERTICAL), not reversed.
            GridLayoutManager manager = new FullyGridLayoutManager(this, 3, 1, false);
            mRecyclerView.setLayoutManager(manager);
            // An item of view type 3 spans the full row of three; every other item takes one cell.
            // The adapter is read at layout time, after setAdapter below has run.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (mRecyclerView.getAdapter().getItemViewType(position) == 3) {
                        return 3;
                    }
                    return 1;
                }
            });
            // 9 dp of spacing is converted to pixels, e.g. 18 px at density 2.0, with no spacing
            // on the outer edges. step7 runs once per initView, so the decoration is added once.
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 9), false));
            mAdapter = new ImageViewAdapter(R.layout.item_image, resultListDTO.getBusinessDealImgList());
            mRecyclerView.setAdapter(mAdapter);
            // Opens the viewer at the tapped position over the full URL list, bound to the
            // RecyclerView holding the tapped item so iv_avatar thumbnails can be matched. Long
            // presses go to BitmapUtil's listener.
            mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Transferee transferee = mTransferee;
                    TransferConfig.Builder builder = getBuilder();
                    builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                    builder.setNowThumbnailIndex(position);
                    builder.setSourceUrlList(resultListDTO.getBusinessDealImgList());
                    transferee.apply(builder.bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_avatar));
                    transferee.show();
                }
            });
        }
    }

    /**
     * Puts the text on the clipboard as plain text with a null label, then toasts the Copied
     * string followed by the copied text.
     */
    private void copy(String text) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtils.showShort(getString(R.string.Copied) + text);
    }

    /**
     * A fresh builder for each photo tap, with a pie progress indicator, a number index and a
     * Glide loader bound to the application context.
     */
    private TransferConfig.Builder getBuilder() {
        TransferConfig.Builder builder = new TransferConfig.Builder();
        builder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
        builder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
        builder.setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(getApplicationContext()));
        return builder;
    }

    /**
     * Empty: everything this screen shows comes from the intent extra read in initView.
     */
    @Override
    public void initData() {

    }

    /**
     * Layout inflated for this screen; every findViewById id above comes from it.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_port_order_details;
    }

}
