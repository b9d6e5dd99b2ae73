/*
 * Drives the purchase of one membership plan, which arrives as a serialized "entity" extra through
 * invoke. initView reads the plan and binds the views. initData asks the server for the total and
 * the discount, and runs again whenever a coupon is picked. onClick fetches payment ways and
 * coupons, then on confirmation places the order with the chosen mPayId and mCouponId, and hands
 * the response to the Alipay, WeChat or PayPal routine. Each payment outcome that is handled here
 * ends in PaySuccessActivity, with arguments 0, 0 for success and 0, 1 for an exception.
 */
package com.normeto.app.domestic.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.R;
import com.normeto.app.activity.PaySuccessActivity;
import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.alipay.PayResult;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.model.PayPalBean;
import com.normeto.app.domestic.util.PayPalHelper;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.MemberTotalPriceBean;
import com.normeto.app.model.PayWayBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.popup.CouponBottomPopup;
import com.normeto.app.popup.PayWayBottomPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.CouponBean;
import com.seldenex.android.module_library.model.VipChildNodeBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;
import java.util.Map;

import json.LevelConverter;
import okhttp3.RequestBody;
import com.lxj.xpopup.XPopup;
import io.reactivex.Observable;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Four clickable views (back, payment, payWay, ll_coupon) reach onClick through ClickProxy
 * wrappers around this activity, and onClick tells them apart by view id.
 */
public class MemberSettlementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The plan read back from the intent. Every request reads its price id, month sum, currency id
     * or member level id from it. When it is null, both initView and initData return early.
     */
    private VipChildNodeBean.MemberPriceVOListDTO mEntity;
    private TextView mPriceValue;
    private TextView mCoupon;
    private TextView mCouponUse;
    /**
     * Total from the last calculateBuyMember response. It stays 0.0 until that response arrives,
     * and findMyCanUsedCoupon sends whatever value it holds at the time.
     */
    private double mTotalCashPrice;
    /**
     * Kept between coupon requests so that a popup already on screen is shown again instead of
     * being rebuilt.
     */
    private CouponBottomPopup mCouponBottomPopup;
    /**
     * Tags the message posted from the Alipay thread. handleMessage ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Null until a coupon is selected. Both the price calculation and the order request send it.
     */
    private String mCouponId;
    private TextView mTv_payWay;
    /**
     * 0 means no payment way has been chosen, and the payment button refuses to continue while it
     * is 0. It is set from the type that PayWayBottomPopup reports.
     */
    private int mPayId = 0;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the result map that payV2 produced in aliPayMethod.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.e("支付宝支付", "handleMessage:>>>" + payResult.toString());
                    String orderInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string "9000" continues. TextUtils.equals accepts null, so a
                    // missing status falls to the exception screen without an exception being
                    // thrown.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (orderInfo != null) {
                            // The result string is parsed as JSON and its out_trade_no is sent to
                            // checkAlipay, so the success screen waits for the server check.
                            String out_trade_no = LevelConverter.parseObject(orderInfo).getString("out_trade_no");
                            checkAlipay(out_trade_no);
                        } else {
                            // With a matching status but no result string, the success screen
                            // opens without any server check.
                            PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid),
                                    0, 0);
                        }
                    } else {
                        PaySuccessActivity.invoke(getString(R.string.payment_exception),
                                0, 1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.activity_member_settlement;
    }


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map goes
     * back through mHandler.
     */
    private void aliPayMethod(AliPayBean aliPayBean) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MemberSettlementActivity.this);
                Map<String, String> result = alipay.payV2(aliPayBean.getStringBody(), true);
                Log.i("msp", result.toString());
                // The result is posted rather than handled here because this code runs off the
                // main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 购买会员
     *
     * @param entity 参数
     */
    public static void invoke(VipChildNodeBean.MemberPriceVOListDTO entity) {
        // The key "entity" must match the one initView reads, and the plan travels as a
        // Serializable extra.
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        ActivityUtils.startActivity(bundle, MemberSettlementActivity.class);
    }

    /**
     * A null paypalAndroid section starts nothing and opens no result screen. Of the three
     * callbacks, only confirmSuccess leads to server verification, while an error or a cancel both
     * show the exception screen.
     */
    private void payPalMethod(AliPayBean aliPayBean) {
        AliPayBean.PaypalAndroidVO paypalAndroid = aliPayBean.getPaypalAndroid();
        if (paypalAndroid != null) {
            PayPalHelper.getInstance("").invokePayPalPay(paypalAndroid, mActivity, new PayPalHelper.DoResult() {
                @Override
                public void confirmSuccess(String orderId, String id) {
                    Log.e("paypal支付", "onCaptureComplete:777");
                    requestPayPal(orderId, id);
                }

                @Override
                public void confirmError() {
                    PaySuccessActivity.invoke(getString(R.string.payment_exception),
                            0, 1);
                }

                @Override
                public void customerCanceled() {
                    PaySuccessActivity.invoke(getString(R.string.payment_exception),
                            0, 1);
                }
            });
        }
    }

    private void requestPayPal(String orderId, String id) {
        Log.e("paypal支付", "onCaptureComplete:888");
        // Verifies the capture on the server using both ids. A verifyResult of true shows success,
        // false or a request failure shows the exception screen, and a null customData opens
        // nothing.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<PayPalBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends PayPalBean>> getObservable() {
                        String map = RequestParamsUtils.verifyPayment(orderId, id);
                        RequestBody requestBody = BaseRequestParams.hashMapParam(map);
                        return ApiUtils.getApiService().verifyPayment(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<PayPalBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends PayPalBean> result) {
                        PayPalBean paypalBean = result.customData;
                        Log.e("paypal支付", "onCaptureComplete:999");
                        if (paypalBean != null) {
                            if (paypalBean.isVerifyResult()) {
                                Log.e("paypal支付", "onCaptureComplete:aaa");
                                PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid),
                                        0, 0);
                            } else {
                                PaySuccessActivity.invoke(getString(R.string.payment_exception),
                                        0, 1);
                            }
                        }
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String msg) {
                        PaySuccessActivity.invoke(getString(R.string.payment_exception),
                                0, 1);
                    }
                });
    }

    /**
     * A null wxmap does nothing. If WeChat is not installed, a toast is shown and no request is
     * sent. Otherwise the prepay fields from wxmap are copied into a PayReq and handed to WeChat,
     * and this method neither waits for nor handles the payment outcome.
     */
    private void wxPayMethod(AliPayBean aliPayBean) {
        AliPayBean.WxmapDTO wxmap = aliPayBean.getWxmap();
        if (wxmap != null) {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
            // The app is registered before sendReq on the same IWXAPI instance.
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils.showShort(getString(R.string.no_wx));
                return;
            }
            PayReq wxPayReq = new PayReq();
            wxPayReq.appId = "YOUR_WECHAT_APP_ID";
            wxPayReq.partnerId = wxmap.getPartnerid();
            wxPayReq.prepayId = wxmap.getPrepayid();
            wxPayReq.packageValue = wxmap.getPackageX();
            wxPayReq.nonceStr = wxmap.getNoncestr();
            wxPayReq.timeStamp = wxmap.getTimestamp();
            wxPayReq.sign = wxmap.getSign();
            wxApi.sendReq(wxPayReq);
        }
    }


    @Override
    public void initData() {
        // Relies on initView having already read mEntity. Without a plan, no price request is
        // made.
        if (mEntity == null) {
            return;
        }
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<MemberTotalPriceBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends MemberTotalPriceBean>> getObservable() {
                        // mCouponId is null on the first run. After a coupon is selected, the same
                        // request is sent again with that id.
                        String map = RequestParamsUtils.calculateBuyMember(mEntity.getSum(), mEntity.getPriceId(), mCouponId);
                        RequestBody requestBody = BaseRequestParams.hashMapParam(map);
                        return ApiUtils.getApiService().calculateBuyMember(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<MemberTotalPriceBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MemberTotalPriceBean> result) {
                        MemberTotalPriceBean customData = result.customData;
                        if (customData != null) {
                            // The raw total is kept for the coupon query, and the displayed text
                            // appends the currency flag after a space.
                            mTotalCashPrice = customData.getTotalCash();
                            mPriceValue.setText(customData.getTotalCash() + " " + customData.getMoneyUnitFlag());
                            // The mCoupon view shows the discounted price from the response, not
                            // the coupon code, which goes to mCouponUse.
                            mCoupon.setText(customData.getDiscountedPrice() + " " + customData.getMoneyUnitFlag());
                        }

                    }
                });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // If the extra is missing, no click listeners are attached and the price views are never
        // looked up.
        mEntity = (VipChildNodeBean.MemberPriceVOListDTO) getIntent().getSerializableExtra("entity");
        if (mEntity == null) {
            return;
        }
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.payment).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.payWay).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.ll_coupon).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.payWay).setOnClickListener(new ClickProxy(this));
        mTv_payWay = ((TextView) findViewById(R.id.tv_payWay));
        ((TextView) findViewById(R.id.vip_level)).setText(mEntity.getPriceLevelName());
        ((TextView) findViewById(R.id.tv_month)).setText(getString(R.string.piece_months, mEntity.getSum()));
        mPriceValue = ((TextView) findViewById(R.id.priceValue));
        mCoupon = ((TextView) findViewById(R.id.coupon));
        mCouponUse = ((TextView) findViewById(R.id.couponUse));

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.payment) {
            // Stops before the confirm popup when no payment way has been picked.
            if (mPayId == 0) {
                ToastUtils.showShort(getString(R.string.pay_select));
                return;
            }
            // Confirmation popup that closes on an outside touch. Only its success callback goes
            // on to place the order.
            XPopup.Builder builder = new XPopup.Builder(mActivity);
            builder.dismissOnTouchOutside(true);
            BasePopupView showDialog = new ConfirmCenterPopup(mActivity,
                    getString(R.string.confirm_payment_order));
            builder.asCustom(showDialog);
            ((ConfirmCenterPopup) showDialog.show()).setCallBackListener(new CallBackListener() {
                @Override
                public void success() {
                    // JumpTo acts as a guard against repeat orders. When it returns false, the
                    // payment flow is not started again. The guard is released by cleanJump once
                    // the order request ends.
                    if (!RepeatJumpUtil.getSingleton().JumpTo(PaySuccessActivity.class.getName())) {
                        return;
                    }
                    RequestUtil.request(mActivity, false, false,
                            new RequestUtil.ObservableProvider<AliPayBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends AliPayBean>> getObservable() {
                                    // Order parameters are the logged-in uid, price id, month sum,
                                    // the possibly null coupon id, the payment way id and a
                                    // trailing null.
                                    String map = RequestParamsUtils.
                                            buyMember(LoginInfoUtil.getUid(), mEntity.getPriceId(), mEntity.getSum(), mCouponId, mPayId, null);
                                    RequestBody requestBody = BaseRequestParams.hashMapParam(map);
                                    return ApiUtils.getApiService().buyMember(requestBody);
                                }
                            }, new RequestUtil.OnSuccessListener<AliPayBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends AliPayBean> result) {
                                    AliPayBean aliPayBean = result.customData;
                                    if (aliPayBean != null) {
                                        // mPayId is read when the order response arrives, not when
                                        // the order was placed. Ids 1, 2 and 3 lead to Alipay,
                                        // WeChat and PayPal. Any other id
                                        // creates the order but starts no payment.
                                        switch (mPayId) {
                                            case 1:
                                                aliPayMethod(aliPayBean);
                                                break;
                                            case 2:
                                                // The order number is stored under "WX_ORDER_ID"
                                                // before the WeChat payment is started.
                                                SPUtils.getInstance().put("WX_ORDER_ID", aliPayBean.getOutTradeNo());
                                                wxPayMethod(aliPayBean);
                                                break;
                                            case 3:
                                                payPalMethod(aliPayBean);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    // This runs even when customData is null, and it runs right
                                    // after the payment routine is started, not after the payment
                                    // finishes.
                                    RepeatJumpUtil.getSingleton().cleanJump(PaySuccessActivity.class.getName());
                                }
                            }, new RequestUtil.OnFailureListener() {
                                @Override
                                public void onFailure(String msg) {
                                    // Shows the failure message passed in, then releases the guard
                                    // so that another attempt can be made.
                                    ToastUtils.showShort(msg);
                                    RepeatJumpUtil.getSingleton().cleanJump(PaySuccessActivity.class.getName());
                                }
                            });
                }
            });
        } else if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.ll_coupon) {
            findMyCanUsedCoupon();
        } else if (viewId == R.id.payWay) {
            // The payment ways are fetched again on every click, filtered by the plan's currency
            // id and the fixed "mo" argument.
            RequestUtil.request(mActivity, false, false,
                    new RequestUtil.ObservableProvider<List<PayWayBean>>() {
                        @Override
                        public Observable<? extends BaseResult<? extends List<PayWayBean>>> getObservable() {
                            String map = RequestParamsUtils.
                                    findPaymentWayList(mEntity.getMoneyUnitId(), "mo");
                            RequestBody requestBody = BaseRequestParams.hashMapParam(map);
                            return ApiUtils.getApiService().findPaymentWayList(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<List<PayWayBean>>() {
                        @Override
                        public void onSuccess(BaseResult<? extends List<PayWayBean>> result) {
                            List<PayWayBean> customData = result.customData;
                            if (customData != null) {
                                //支付方式
                                XPopup.Builder builder = new XPopup.Builder(mActivity);
                                // The popup is destroyed on dismiss, so each click builds it again
                                // from the fresh list.
                                builder.isDestroyOnDismiss(true);
                                // The popup is capped at half of the value from ScreenUtils.getScreenHeight().
                                builder.maxHeight(ScreenUtils.getScreenHeight() / 2);
                                BasePopupView showDialog = new PayWayBottomPopup(mActivity, customData);
                                builder.asCustom(showDialog);
                                ((PayWayBottomPopup) showDialog.show()).setOnSelectPayWayListener(new PayWayBottomPopup.OnSelectPayWayListener() {
                                    @Override
                                    public void onSelect(int type, String payWay) {
                                        // The type becomes mPayId, which the order switch later
                                        // maps to a provider, and the label is shown in tv_payWay.
                                        mPayId = type;
                                        mTv_payWay.setText(payWay);
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     * 支付调查支付宝完成接口
     */
    private void checkAlipay(String out_trade_no) {
        // Unlike the other requests, this one passes true as the first flag. No failure listener
        // is passed, so this method opens no result screen when the check fails.
        RequestUtil.request(mActivity, true, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        String map = RequestParamsUtils.checkAlipay(out_trade_no);
                        RequestBody requestBody = BaseRequestParams.hashMapParam(map);
                        return ApiUtils.getApiService().checkAlipay(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        // Any successful response leads to the success screen, and its content is
                        // not read.
                        PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid),
                                0, 0);
                    }
                });
    }

    /**
     * 获取我所有可用优惠券
     */
    private void findMyCanUsedCoupon() {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<List<CouponBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<CouponBean>>> getObservable() {
                        // The available coupons depend on the current total, the currency and the
                        // member level. They are queried again on every open.
                        String map = RequestParamsUtils.findMyCanUsedCoupon(LoginInfoUtil.getUid(), mTotalCashPrice, mEntity.getMoneyUnitId(), mEntity.getMemberLevelId());
                        RequestBody requestBody = BaseRequestParams.hashMapParam(map);
                        return ApiUtils.getApiService().findMyCanUsedCoupon(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<CouponBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<CouponBean>> result) {
                        List<CouponBean> entity = result.customData;
                        // The popup is built from the newly fetched coupon list whenever it is not
                        // already showing.
                        if (mCouponBottomPopup == null || !mCouponBottomPopup.isShow()) {
                            //选择优惠券
                            XPopup.Builder builder = new XPopup.Builder(mActivity);
                            builder.isDestroyOnDismiss(true);
                            builder.maxHeight(ScreenUtils.getScreenHeight() / 2);
                            BasePopupView showDialog = new CouponBottomPopup(mActivity, entity);
                            builder.asCustom(showDialog);
                            // show() returns the popup itself, which is kept so that a later
                            // request can tell whether it is still visible.
                            mCouponBottomPopup = (CouponBottomPopup) showDialog.show();
                        } else {
                            // The popup that is already visible keeps the list it was built with,
                            // and the newly fetched list is not applied to it.
                            mCouponBottomPopup.show();
                        }
                        // The listener is attached again on every response. A selection stores the
                        // id, shows the code and reruns initData, so the total, the discount and
                        // the later order all use that coupon.
                        mCouponBottomPopup.setOnSelectCouponListener(new CouponBottomPopup.OnSelectCouponListener() {
                            @Override
                            public void onSelect(String couponId, String code) {
                                mCouponId = couponId;
                                mCouponUse.setText(code);
                                initData();
                            }
                        });
                    }
                });
    }
}
