/*
 * Runs a checkout screen that settles a cart on the server, lets the user pick a payment way and a
 * coupon, then places the order and hands it to a payment channel. The `invoke` bundle carries the
 * currency unit id, the items, the deal tags and a mark. `initView` reads them, and `initData`
 * asks the server for a settlement that fills the price fields, the item list and `mCartBean`. The
 * pay-way popup sets `mPayId`, and the coupon popup sets `mCouponId` and reruns `initData`. The
 * payment button confirms, calls `buyCommodity` and dispatches on `mPayId`. Alipay results come
 * back through `mHandler` and are checked on the server before the success screen opens.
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

import androidx.recyclerview.widget.RecyclerView;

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
import com.normeto.app.domestic.adapter.ShoppingCartAdapter;
import com.normeto.app.domestic.model.PayPalBean;
import com.normeto.app.domestic.model.ShoppingCartBean;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.PayWayBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.popup.CouponBottomPopup;
import com.normeto.app.popup.PayWayBottomPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.normeto.app.shoppongcar.BuyCommodityDTO;
import com.seldenex.android.module_library.model.CouponBean;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class PurchaseResultActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTotalPrice;
    private TextView mCoupon;
    private TextView mCouponUse;
    private TextView mPriceValue;
    private ShoppingCartAdapter mShoppingCartAdapter;
    private CouponBottomPopup mCouponBottomPopup;
    private List<BuyCommodityDTO> mCommodityDTOList;
    /**
     * Zero means no payment way chosen yet, and the payment button refuses to go on while it stays
     * zero. The pay-way popup sets it, and its value picks the channel after the order is created.
     */
    private int mPayId = 0;
    /**
     * Null until a coupon is picked in the coupon popup; it goes into both the settlement request
     * and the order request.
     */
    private String mCouponId;
    private String mMoneyUnitId;
    /**
     * Read from the launch extras and sent only with the order request.
     */
    private int mMark;
    /**
     * Null until the first settlement response arrives. The coupon lookup and the order request
     * both read it, so either one needs a loaded settlement first.
     */
    private ShoppingCartBean mCartBean;
    private TextView mTv_payName;
    /**
     * Message tag that marks an Alipay result posted from the payment thread to `mHandler`.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String orderInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // With an order string, its `out_trade_no` is sent to the server through
                        // `checkAlipay`, and the success screen opens only after that check
                        // succeeds. Without one, the success screen opens at once.
                        if (orderInfo != null) {
                            String orderId = com.alibaba.fastjson.JSON.parseObject(orderInfo).getString("out_trade_no");
                            checkAlipay(orderId);
                        } else {
                            PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 0, 0);
                        }

                    } else {
                        // Any status other than the success code opens the result screen with the
                        // exception text and a last argument of 1 instead of 0.
                        PaySuccessActivity.invoke(getString(R.string.payment_exception), 0, 1);
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * `payV2` blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * then posted to `mHandler` under `SDK_PAY_FLAG` and handled on the handler's thread.
     */
    private void aliPayMethod(final AliPayBean aliPayBean) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PurchaseResultActivity.this);
                Map<String, String> result = alipay.payV2(aliPayBean.getStringBody(), true);
                // Logs the whole result map returned by the SDK.
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Packs the launch data under the keys that `initView` reads back. The lists are cast to
     * `Serializable`, so the caller must pass serializable list types. `mark` is boxed to an
     * `Integer` by `putSerializable`, which `getIntExtra` can still read as an int.
     */
    public static void invoke(String moneyUnitId, List<BuyCommodityDTO> commodityDTOList, List<LandDealTagsBean> dealTagsBeans, int mark) {
        Bundle bundle = new Bundle();
        bundle.putString("moneyUnitId", moneyUnitId);
        bundle.putSerializable("commodityDTOList", (Serializable) commodityDTOList);
        bundle.putSerializable("dealTagsBeans", (Serializable) dealTagsBeans);
        bundle.putSerializable("mark", mark);
        ActivityUtils.startActivity(bundle, PurchaseResultActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_purchase_result;
    }

    @Override
    public void initView() {
        mMoneyUnitId = getIntent().getStringExtra("moneyUnitId");
        // Kept as a raw list and handed straight to the adapter.
        List dealTagsBeans = (List) getIntent().getSerializableExtra("dealTagsBeans");
        mCommodityDTOList = (List<BuyCommodityDTO>) getIntent().getSerializableExtra("commodityDTOList");
        // Falls back to 0 when the extra is missing.
        mMark = getIntent().getIntExtra("mark", 0);

        // The back button, the pay-way row, the payment button and the coupon row all route their
        // clicks to `onClick` through a `ClickProxy`.
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mTotalPrice = findViewById(R.id.totalPrice);
        mCoupon = findViewById(R.id.coupon);
        mCouponUse = findViewById(R.id.couponUse);
        mPriceValue = findViewById(R.id.priceValue);
        mTv_payName = findViewById(R.id.tv_payName);
        findViewById(R.id.payWay).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.payment).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.ll_coupon).setOnClickListener(new ClickProxy(this));


        mShoppingCartAdapter = new ShoppingCartAdapter(mActivity, dealTagsBeans);
        recyclerView.setAdapter(mShoppingCartAdapter);

    }

    @Override
    public void initData() {
        // Runs once on start and again after each coupon pick. On the first run `mCouponId` is
        // still null, and later runs send the chosen coupon so the server recomputes the prices.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShoppingCartBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ShoppingCartBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.toSettlement(LoginInfoUtil.getUid(), mMoneyUnitId, mCouponId, mCommodityDTOList));
                return ApiUtils.getApiService().toSettlement(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<ShoppingCartBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ShoppingCartBean> result) {
                // The empty view is set on every success, before any list arrives, so an order
                // with no items shows the placeholder layout.
                mShoppingCartAdapter.setEmptyView(R.layout.layout_empty_view);
                ShoppingCartBean shoppingCartBean = result.customData;
                if (shoppingCartBean != null) {
                    mCartBean = shoppingCartBean;
                    // Each price is joined with the unit flag, so a value of 12.5 with flag F
                    // shows as "12.5F". The discount line puts a space between them and shows
                    // "12.5 F".
                    mTotalPrice.setText(shoppingCartBean.getOriginalPrice() + shoppingCartBean.getMoneyUnitFlag());
                    mPriceValue.setText(shoppingCartBean.getTotalCash() + shoppingCartBean.getMoneyUnitFlag());
                    mCoupon.setText(shoppingCartBean.getDiscountedPrice() + " " + shoppingCartBean.getMoneyUnitFlag());
                    List<ShoppingCartBean.MyShoppingCartVOListDTO> myShoppingCartVOList = shoppingCartBean.getMyShoppingCartVOList();
                    // A null item list leaves the adapter's current rows in place.
                    if (myShoppingCartVOList != null) {
                        mShoppingCartAdapter.setList(myShoppingCartVOList);
                    }
                }


            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.payWay) {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<PayWayBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<PayWayBean>>> getObservable() {
                    // Asks for the payment ways available for the current currency unit id, with
                    // the fixed type argument shown here.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findPaymentWayList(mMoneyUnitId, "co"));
                    return ApiUtils.getApiService().findPaymentWayList(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<PayWayBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<PayWayBean>> result) {
                    List<PayWayBean> customData = result.customData;
                    if (customData != null) {
                        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                        builder.isDestroyOnDismiss(true);
                        // at most half the screen high
                        builder.maxHeight(ScreenUtils.getScreenHeight() / 2);
                        BasePopupView payWayBottomPopup = new PayWayBottomPopup(mActivity, customData);
                        builder.asCustom(payWayBottomPopup);
                        ((PayWayBottomPopup) payWayBottomPopup.show()).setOnSelectPayWayListener(new PayWayBottomPopup.OnSelectPayWayListener() {
                            @Override
                            public void onSelect(int id, String name) {
                                // Stores the chosen way's id for the payment button and shows its
                                // name in the pay-way row.
                                mPayId = id;
                                mTv_payName.setText(name);
                            }
                        });
                    }
                }
            });
        } else if (v.getId() == R.id.payment) {
            // A false result from the jump guard ends the click here. The mark is cleared again
            // only after an order response with data comes back.
            if (!RepeatJumpUtil.getSingleton().JumpTo(PaySuccessActivity.class.getName())) {
                return;
            }
            if (mPayId==0) {
               ToastUtils.showShort(getString(R.string.pay_select));
                return;
            }
            // A confirm popup stands between the tap and the order request, so the order is placed
            // only from its success callback.
            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
            builder.dismissOnTouchOutside(true);
            BasePopupView confirmCenterPopup = new ConfirmCenterPopup(mActivity, getString(R.string.confirm_payment_order));
            builder.asCustom(confirmCenterPopup);
            ((ConfirmCenterPopup) confirmCenterPopup.show()).setCallBackListener(new CallBackListener() {
                @Override
                public void success() {
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AliPayBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends AliPayBean>> getObservable() {
                            // Reads the unit flag from `mCartBean`, so this request needs a loaded
                            // settlement. It sends the current coupon, mark, item list and payment
                            // way id.
                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.buyCommodity(LoginInfoUtil.getUid(), mCartBean.getMoneyUnitFlag(), mMark, mCouponId, mCommodityDTOList, mPayId, null));
                            return ApiUtils.getApiService().buyCommodity(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<AliPayBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends AliPayBean> result) {
                            AliPayBean aliPayBean = result.customData;
                            // If the response holds no data, no channel starts and the jump mark
                            // stays set.
                            if (aliPayBean != null) {
                                // The payment id chooses the channel: 1 starts Alipay, 2 stores
                                // the trade number under WX_ORDER_ID for later lookup and starts
                                // WeChat, and 3 goes to the PayPal branch. Any other id does
                                // nothing beyond clearing the jump mark.
                                switch (mPayId) {
                                    case 1:   //支付宝
                                        aliPayMethod(aliPayBean);
                                        break;
                                    case 2:   //微信支付
                                        SPUtils.getInstance().put("WX_ORDER_ID", aliPayBean.getOutTradeNo());
                                        wxPayMethod(aliPayBean);
                                        break;
                                    case 3:
                                        payPalMethod(aliPayBean);
                                        break;
                                    default:
                                        break;
                                }
                                // Cleared after dispatch, whichever branch ran, so another tap on
                                // the payment button can pass the guard.
                                RepeatJumpUtil.getSingleton().cleanJump(PaySuccessActivity.class.getName());

                            }
                        }
                    });
                }
            });

        } else if (v.getId() == R.id.ll_coupon) {
            findMyCanUsedCoupon();
        }
    }


    /**
     * Does nothing when the order response holds no WeChat map. It stops with a toast when the
     * WeChat app is missing, and otherwise builds a pay request from the server's fields and sends
     * it through the WeChat SDK.
     */
    private void wxPayMethod(AliPayBean aliPayBean) {
        AliPayBean.WxmapDTO wxmap = aliPayBean.getWxmap();
        if (wxmap != null) {
            // The same app id string is used to create the API, to register the app and as the
            // request's `appId`.
            com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
            boolean b = api.isWXAppInstalled();
            if (!b) {
                ToastUtils.showShort(getString(R.string.no_wx));
                return;
            }
            com.tencent.mm.opensdk.modelpay.PayReq b2 = new com.tencent.mm.opensdk.modelpay.PayReq();
            b2.appId = "YOUR_WECHAT_APP_ID";
            b2.partnerId = wxmap.getPartnerid(); // 商户号
            b2.prepayId = wxmap.getPrepayid(); // 预支付码
            b2.packageValue = wxmap.getPackageX();
            b2.nonceStr = wxmap.getNoncestr();
            b2.timeStamp = wxmap.getTimestamp();
            b2.sign = wxmap.getSign();   //签名
            // Logs every request field, including the signature. The separators are the literal
            // text "/n", not line breaks.
            Log.e("调起微信支付", "appId:" + b2.appId + "/n" + "partnerId:" + b2.partnerId + "/n" + "prepayId:" + b2.prepayId + "/n" + "packageValue:" + b2.packageValue + "/n" + "nonceStr:" + b2.nonceStr + "/n" + "timeStamp:" + b2.timeStamp + "/n" + "sign:" + b2.sign);
            api.sendReq(b2);
        }
    }

    /**
     * Confirms an Alipay trade with the server using its trade number. The success screen opens
     * only from the success callback, and this call registers no failure listener.
     */
    private void checkAlipay(String out_trade_no) {
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkAlipay(out_trade_no));
                return ApiUtils.getApiService().checkAlipay(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 0, 0);
            }
        });
    }


    /**
     * Asks for the coupons usable on the current settlement's total cash and unit flag, so
     * `mCartBean` must be set first.
     */
    private void findMyCanUsedCoupon() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<CouponBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<CouponBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findMyCanUsedCoupon(LoginInfoUtil.getUid(), mCartBean.getTotalCash(), mCartBean.getMoneyUnitFlag(), null));
                return ApiUtils.getApiService().findMyCanUsedCoupon(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<CouponBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CouponBean>> result) {
                List<CouponBean> customData = result.customData;

                    // The popup is built only on the first response and then kept. Later calls
                    // reuse it with the coupon list it was built with and only toggle it.
                    if (mCouponBottomPopup == null) {
                        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                        builder.isDestroyOnDismiss(true);
                        // at most half the screen high
                        builder.maxHeight(ScreenUtils.getScreenHeight() / 2);
                        BasePopupView couponBottomPopup = new CouponBottomPopup(mActivity, customData);
                        builder.asCustom(couponBottomPopup);
                        mCouponBottomPopup = (CouponBottomPopup) couponBottomPopup.show();
                    }
                    // Toggles the popup between shown and hidden each time the coupon row is
                    // tapped.
                    mCouponBottomPopup.toggle();
                // The listener is set again on every response. A pick stores the coupon id, shows
                // its amount and reruns `initData` so the prices are settled again with that
                // coupon.
                mCouponBottomPopup.setOnSelectCouponListener(new CouponBottomPopup.OnSelectCouponListener() {
                    @Override
                    public void onSelect(String id, String money) {
                        mCouponId = id;
                        mCouponUse.setText(money);
                        initData();
                    }
                });

            }
        });
    }

    private void payPalMethod(AliPayBean bean) {
        AliPayBean.PaypalAndroidVO paypalAndroid = bean.getPaypalAndroid();

    }


    /**
     * Asks the server to verify a PayPal capture, using the app order id and the PayPal order id.
     */
    private void requestPayPal(String orderId, String paypalOrderId) {
        Log.e("paypal支付", "onCaptureComplete:888");
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<PayPalBean>() {
            @Override
            public Observable<? extends BaseResult<? extends PayPalBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.verifyPayment(orderId, paypalOrderId));
                return ApiUtils.getApiService().verifyPayment(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<PayPalBean>() {
            @Override
            public void onSuccess(BaseResult<? extends PayPalBean> result) {
                PayPalBean customData = result.customData;
                Log.e("paypal支付", "onCaptureComplete:999");

                // A verified result opens the success screen and an unverified one opens the
                // exception screen. A response with no data opens nothing.
                if (customData != null) {
                    if (customData.isVerifyResult()) {
                        Log.e("paypal支付", "onCaptureComplete:aaa");

                        PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 0, 0);
                    } else {
                        PaySuccessActivity.invoke(getString(R.string.payment_exception), 0, 1);
                    }

                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String error) {
                // A failed verification request opens the exception screen with the same flag of 1
                // used for a failed Alipay status.
                PaySuccessActivity.invoke(getString(R.string.payment_exception), 0, 1);
            }
        });

    }
}
