/*
 * Runs the membership checkout: it receives one price entry from invoke, asks the server for the
 * total and discount, lets the user pick a payment way and a coupon, then places the order and
 * hands the returned order string to the Alipay SDK. Picking a coupon stores its id and reruns
 * initData, so the price is recalculated with the coupon applied. The SDK call runs on its own
 * thread and posts its result map to mHandler. On the main thread, mHandler either asks the server
 * to confirm the trade or opens the result screen directly. An order can only be placed after the
 * payment-way popup has set mPayId, and the coupon query uses mTotalCashPrice from the last price
 * response.
 */
package com.normeto.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.alipay.PayResult;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.CouponBean;
import com.normeto.app.model.MemberTotalPriceBean;
import com.normeto.app.model.PayWayBean;
import com.normeto.app.model.VipChildNodeBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.popup.CouponBottomPopup;
import com.normeto.app.popup.PayWayBottomPopup;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MemberSettlementActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message.what tag that routes the SDK result from the pay thread to the matching case in
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private TextView mCoupon;
    /**
     * Price entry passed in through invoke; its price id, month count, currency id and level id
     * feed the price, order and coupon requests.
     */
    private VipChildNodeBean.MemberPriceVOListDTO mEntity;
    /**
     * Stays null until a coupon is picked and is sent as-is in both the price request and the
     * order request.
     */
    private String mCouponId;
    /**
     * Total from the last calculateBuyMember response; it stays 0 until that response arrives, so
     * a coupon query sent earlier carries 0.
     */
    private double mTotalCashPrice;
    /**
     * Set only by the payment-way popup; while it is empty the payment button only shows a toast.
     */
    private String mPayId;
    private TextView mPriceValue;
    private TextView mTv_payWay;
    private TextView mCouponUse;
    /**
     * Created on the first coupon response and shown again on later taps instead of being rebuilt.
     */
    private CouponBottomPopup mCouponBottomPopup;

    @Override
    protected int getContentView() {
        return R.layout.activity_member_settlement;
    }

    @Override
    protected void initView() {
        // When no entity was passed, the method returns before any click listener is attached, so
        // the screen reacts to no taps.
        mEntity = (VipChildNodeBean.MemberPriceVOListDTO) getIntent().getSerializableExtra("entity");
        if (mEntity == null) {
            return;
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.payment).setOnClickListener(this);
        findViewById(R.id.payWay).setOnClickListener(this);
        findViewById(R.id.ll_coupon).setOnClickListener(this);
        findViewById(R.id.payWay).setOnClickListener(this);
        mTv_payWay = findViewById(R.id.tv_payWay);
        ((TextView) findViewById(R.id.vip_level)).setText(mEntity.getPriceLevelName());
        ((TextView) findViewById(R.id.tv_month)).setText(mEntity.getSum() + getString(R.string.piece_months));
        mPriceValue = ((TextView) findViewById(R.id.priceValue));
        mCoupon = ((TextView) findViewById(R.id.coupon));
        mCouponUse = ((TextView) findViewById(R.id.couponUse));
    }

    @Override
    protected void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MemberTotalPriceBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MemberTotalPriceBean>> getObservable() {
                // The body is rebuilt on every call, so the first request carries a null coupon id
                // and later calls carry the coupon picked in the popup.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.calculateBuyMember(mEntity.getSum(), mEntity.getPriceId(), mCouponId));
                return ApiUtils.getApiService().calculateBuyMember(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<MemberTotalPriceBean>() {

            @Override
            public void onSuccess(BaseResult<? extends MemberTotalPriceBean> result) {
                MemberTotalPriceBean customData = result.customData;
                if (customData != null) {
                    // Saved so that findMyCanUsedCoupon can ask for coupons that match this order
                    // amount.
                    mTotalCashPrice = customData.getTotalCash();
                    // Each amount is followed by the currency id; for example, a total of 120.0
                    // with unit id X is shown as "120.0 X".
                    mPriceValue.setText(customData.getTotalCash() + " " + customData.getMoneyUnitId());
                    mCoupon.setText(customData.getDiscountedPrice() + " " + customData.getMoneyUnitId());
                }
            }
        });
    }

    /**
     * Static entry point; the entity travels as a Serializable Bundle extra under "entity", the
     * same key initView reads back.
     */
    public static void invoke(VipChildNodeBean.MemberPriceVOListDTO entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        ActivityUtils.startActivity(bundle, MemberSettlementActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payment:
                // Payment needs a chosen payment way; without one, only a toast is shown.
                if (TextUtils.isEmpty(mPayId)) {
                    ToastUtils.showShort(getString(R.string.pay_select));
                    return;
                }
                ((ConfirmCenterPopup) new XPopup.Builder(mActivity).dismissOnTouchOutside(true).asCustom(new ConfirmCenterPopup(mActivity, getString(R.string.confirm_payment_order))).show()).setCallBackListener(new CallBackListener() {
                    @Override
                    public void success() {
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AliPayBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends AliPayBean>> getObservable() {
                                // The order carries user id, price id, month count, optional
                                // coupon id and payment-way id; the response body holds the order
                                // string that the SDK needs.
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.buyMember(LoginInfoUtil.getUid(), mEntity.getPriceId(), mEntity.getSum(), mCouponId, mPayId));
                                return ApiUtils.getApiService().buyMember(requestBody);
                            }
                        }, new RequestUtil.OnSuccessListener<AliPayBean>() {

                            @Override
                            public void onSuccess(BaseResult<? extends AliPayBean> result) {
                                AliPayBean aliPayBean = result.customData;
                                if (aliPayBean != null) {
                                    Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            // payV2 blocks until the payment UI finishes, which is
                                            // why it runs on payThread rather than the main
                                            // thread.
                                            Map<String, String> stringStringMap = new PayTask(MemberSettlementActivity.this).payV2(aliPayBean.getStringBody(), true);
                                            Log.i("msp", stringStringMap.toString());
                                            // The result map goes back through mHandler so that
                                            // the UI work and follow-up requests run on the main
                                            // thread, not on the pay thread.
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = stringStringMap;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    // 必须异步调用
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_coupon:
                findMyCanUsedCoupon();
                break;
            case R.id.payWay:
                // Payment ways are fetched again on every tap, and the popup only opens when the
                // list is non-null.
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<PayWayBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<PayWayBean>>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findPaymentWayList());
                        return ApiUtils.getApiService().findPaymentWayList(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<PayWayBean>>() {

                    @Override
                    public void onSuccess(BaseResult<? extends List<PayWayBean>> result) {
                        List<PayWayBean> customData = result.customData;
                        if (customData != null) {
                            ((PayWayBottomPopup) new XPopup.Builder(mActivity)
                                    .enableDrag(true)
                                    .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                                    .asCustom(new PayWayBottomPopup(mActivity, customData)).show())
                                    .setOnSelectPayWayListener(new PayWayBottomPopup.OnSelectPayWayListener() {
                                        @Override
                                        public void onSelect(String paymentWaysId, String name) {
                                            // Keeps the id for the order request and shows the
                                            // chosen name in place of the prompt.
                                            mPayId = paymentWaysId;
                                            mTv_payWay.setText(name);
                                        }
                                    });
                        }
                    }
                });
                break;
        }
    }

    private void findMyCanUsedCoupon() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<CouponBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<CouponBean>>> getObservable() {
                // Coupon eligibility is queried against the current total, currency and member
                // level of the entry.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findMyCanUsedCoupon(LoginInfoUtil.getUid(), mTotalCashPrice, mEntity.getMoneyUnitId(), mEntity.getMemberLevelId()));
                return ApiUtils.getApiService().findMyCanUsedCoupon(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<CouponBean>>() {

            @Override
            public void onSuccess(BaseResult<? extends List<CouponBean>> result) {
                List<CouponBean> customData = result.customData;
                // Only the first response builds the popup from its list; later responses just
                // show the popup that already exists.
                if (mCouponBottomPopup == null) {
                    mCouponBottomPopup = (CouponBottomPopup) new XPopup.Builder(mActivity)
                            .enableDrag(true)
                            .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                            .asCustom(new CouponBottomPopup(mActivity, customData)).show();
                } else {
                    mCouponBottomPopup.show();
                }
                // The listener is set again on each response and replaces the previous one.
                mCouponBottomPopup.setOnSelectCouponListener(new CouponBottomPopup.OnSelectCouponListener() {
                    @Override
                    public void onSelect(String couponTypeId, String couponTypeName) {
                        mCouponId = couponTypeId;
                        mCouponUse.setText(couponTypeName);
                        // Reruns the price request, which now carries the new coupon id and
                        // refreshes both price labels.
                        initData();
                    }
                });
            }
        });
    }

    /**
     * Created as a field initializer while the activity is constructed, so handleMessage runs on
     * that thread's looper, the main one.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that the pay thread put there.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.e("支付宝支付", "handleMessage:>>>" + payResult.toString());
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String s = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 这里调用后台接口查询支付结果
                        if (s != null) {
                            // The result string is parsed as JSON, and out_trade_no is sent to the
                            // server to confirm the payment.
                            String out_trade_no = JSONObject.parseObject(s).getString("out_trade_no");
                            /**
                             * 检查结果是否 真正支付成功
                             */
                            checkAlipay(out_trade_no);

                        } else {
                            // A success status with no result body goes straight to the success
                            // screen without a server check.
                            PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 0, 0);
                        }
                    } else {
                        // Any other status opens the same screen with the exception text and 1 as
                        // the last argument, where the success paths pass 0.
                        PaySuccessActivity.invoke(getString(R.string.payment_exception), 0, 1);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void checkAlipay(String out_trade_no) {
        // Unlike the other requests in this class, this one passes true as the second argument to
        // RequestUtil.request.
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkAlipay(out_trade_no));
                return ApiUtils.getApiService().checkAlipay(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                // Only a successful confirmation opens the success screen; no failure branch is
                // set here.
                PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 0, 0);
            }
        });
    }
}
