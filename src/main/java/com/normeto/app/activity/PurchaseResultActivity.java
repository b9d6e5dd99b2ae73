/*
 * Shows an order settlement screen for the goods passed in through invoke, lets the user pick a
 * payment way and a coupon, and pays through the Alipay SDK. initData posts the user id, currency,
 * coupon and commodity list for settlement, then fills the totals and the item list from the
 * reply. Choosing a coupon stores its id and runs initData again. Payment needs both a chosen
 * payment way and a loaded settlement. It asks for confirmation, requests an order string from the
 * server and runs PayTask on a worker thread. The SDK result comes back through mHandler, which on
 * status 9000 verifies the trade with the server before the success screen opens.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.ShoppingCartAdapter;
import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.alipay.PayResult;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.CouponBean;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.normeto.app.model.PayWayBean;
import com.normeto.app.model.ShoppingCartBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.popup.CouponBottomPopup;
import com.normeto.app.popup.PayWayBottomPopup;
import com.normeto.app.shoppongcar.BuyCommodityDTO;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class PurchaseResultActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Currency id read from the intent and sent with every settlement request.
     */
    private String moneyUnitId;
    private TextView mTotalPrice, mPriceValue, mCoupon, mCouponUse,mTv_payName;
    /**
     * Latest settlement reply. It stays null until the first settlement succeeds, and both payment
     * and coupon lookup return early while it is null.
     */
    private ShoppingCartBean mCartBean;
    private List<LandDealTagsBean> mDealTagsBeans;
    /**
     * Commodities to buy, read from the intent and sent unchanged with both the settlement and the
     * purchase requests.
     */
    private List<BuyCommodityDTO> mCommodityDTOList;
    private ShoppingCartAdapter mShoppingCartAdapter;
    /**
     * mCouponId stays null until a coupon is picked. mPayId stays null until a payment way is
     * picked, and the pay button will not proceed while it is empty.
     */
    private String mCouponId, mPayId;
    /**
     * Message code that marks an SDK pay result for mHandler; messages with any other code are
     * ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Value read from the intent extra mark, 0 when absent, and passed through unchanged to the
     * purchase request.
     */
    private int mMark;
    /**
     * Coupon popup kept across lookups, so a popup that is still open is reused instead of a
     * second one being stacked on it.
     */
    private CouponBottomPopup mCouponBottomPopup;

    @Override
    protected int getContentView() {
        return R.layout.activity_purchase_result;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            PayResult payResult;
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();//同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Only status 9000 counts as success. Any other status opens the result screen
                    // with the exception text and a last argument of 1 instead of 0.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        /**
                         * 通过fastjson 获取交易信息
                         */
                        if (resultInfo != null) {
                            // The synchronous result is parsed as JSON and its out_trade_no is
                            // checked with the server. The success screen opens only from that
                            // check's success reply.
                            JSONObject object = JSONObject.parseObject(resultInfo);
                            String out_trade_no = object.getString("out_trade_no");
                            checkAlipay(out_trade_no);
                        } else {
                            // With no result info there is nothing to verify, so the success
                            // screen opens directly.
                            PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 0, 0);
                        }

                    } else {
                        PaySuccessActivity.invoke(getString(R.string.payment_exception), 0, 1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        // Reads the extras written by invoke; these keys must match the ones used there.
        moneyUnitId = getIntent().getStringExtra("moneyUnitId");
        mDealTagsBeans = (List<LandDealTagsBean>) getIntent().getSerializableExtra("dealTagsBeans");
        mCommodityDTOList = (List<BuyCommodityDTO>) getIntent().getSerializableExtra("commodityDTOList");
        // invoke stores mark as an autoboxed Integer, which getIntExtra reads back as an int.
        mMark = (int) getIntent().getIntExtra("mark", 0);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTotalPrice = findViewById(R.id.totalPrice);
        mCoupon = findViewById(R.id.coupon);
        mCouponUse = findViewById(R.id.couponUse);
        mPriceValue = findViewById(R.id.priceValue);
        mTv_payName = findViewById(R.id.tv_payName);
        findViewById(R.id.payWay).setOnClickListener(this);
        findViewById(R.id.payment).setOnClickListener(this);
        findViewById(R.id.ll_coupon).setOnClickListener(this);
        // The adapter gets the display tags from the intent; its rows arrive later from the
        // settlement reply.
        mShoppingCartAdapter = new ShoppingCartAdapter(mActivity, mDealTagsBeans);
        mRecyclerView.setAdapter(mShoppingCartAdapter);
    }


    @Override
    protected void initData() {
        // Requests settlement for the current currency, coupon and commodities. mCouponId is null
        // on the first call. The coupon listener runs this again so the totals include the chosen
        // discount.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<ShoppingCartBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends ShoppingCartBean>> getObservable() {
                        Map<String, Object> params = RequestParamsUtils.toSettlement(LoginInfoUtil.getUid(),
                                moneyUnitId, mCouponId, mCommodityDTOList);
                        RequestBody body = BaseRequestParams.hashMapParam(params);
                        return ApiUtils.getApiService().toSettlement(body);
                    }
                },
                new RequestUtil.OnSuccessListener<ShoppingCartBean>() {
                    @Override
                    public void onSuccess(@NonNull BaseResult<? extends ShoppingCartBean> result) {
                        // The empty view is set only once a reply arrives, so it does not show
                        // while the first request is loading.
                        mShoppingCartAdapter.setEmptyView(R.layout.layout_empty_view);
                        ShoppingCartBean bean = result.customData;
                        if (bean != null) {
                            // Kept for the pay and coupon actions, which read its price unit and
                            // total cash.
                            mCartBean = bean;
                            // Each amount is shown with the unit string appended directly, with no
                            // space between them.
                            mTotalPrice.setText(bean.getOriginalPrice() + bean.getPriceUnit());
                            mPriceValue.setText(bean.getTotalCash() + bean.getPriceUnit());
                            // The discount passes through BigDecimal to drop trailing zeros, so
                            // 5.00 shows as 5 and 12.50 as 12.5, each followed by the unit.
                            mCoupon.setText(new BigDecimal(bean.getDiscountedPrice()).stripTrailingZeros().toPlainString() + bean.getPriceUnit());
                            List<ShoppingCartBean.MyShoppingCartVOListDTO> myShoppingCartVOList = bean.getMyShoppingCartVOList();
                            if (myShoppingCartVOList != null) {
                                mShoppingCartAdapter.setList(myShoppingCartVOList);
                            }
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.payWay:
                // Fetches the payment ways again on every tap and shows them in a draggable bottom
                // sheet capped at half the screen height.
                RequestUtil.request(mActivity, false, false,
                        new RequestUtil.ObservableProvider<List<PayWayBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<PayWayBean>>> getObservable() {
                                Map<String, Object> params = RequestParamsUtils.findPaymentWayList();
                                RequestBody body = BaseRequestParams.hashMapParam(params);
                                return ApiUtils.getApiService().findPaymentWayList(body);
                            }
                        },
                        new RequestUtil.OnSuccessListener<List<PayWayBean>>() {
                            @Override
                            public void onSuccess(@NonNull BaseResult<? extends List<PayWayBean>> result) {
                                List<PayWayBean> customData = result.customData;
                                if (customData != null) {
                                    PayWayBottomPopup payWayBottomPopup = (PayWayBottomPopup) new XPopup.Builder(mActivity)
                                            .enableDrag(true)
                                            .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                                            .asCustom(new PayWayBottomPopup(mActivity,
                                                    customData)).show();
                                    payWayBottomPopup.setOnSelectPayWayListener(new PayWayBottomPopup.OnSelectPayWayListener() {
                                        @Override
                                        public void onSelect(String payId, String bankName) {
                                            // The purchase request sends the chosen id, while the
                                            // row shows the returned bank name.
                                            mPayId=payId;
                                                mTv_payName.setText(bankName);
                                        }
                                    });
                                }
                            }
                        });

                break;
            case R.id.payment:
                // Payment shows a prompt until a payment way is chosen, and does nothing until the
                // settlement has loaded.
                if(TextUtils.isEmpty(mPayId)){
                    ToastUtils.showShort(getString(R.string.pay_select));
                    return;
                }
                if (mCartBean == null) {
                    return;
                }
                // The purchase request is sent only after the user confirms in this center popup;
                // tapping outside dismisses it.
                ConfirmCenterPopup confirmCenterPopup = (ConfirmCenterPopup) new XPopup.Builder(mActivity).dismissOnTouchOutside(true)
                        .asCustom(new ConfirmCenterPopup(mActivity, getString(R.string.confirm_payment_order))).show();
                confirmCenterPopup.setCallBackListener(new CallBackListener() {
                    @Override
                    public void success() {
                        RequestUtil.request(mActivity, false, false,
                                new RequestUtil.ObservableProvider<AliPayBean>() {
                                    @Override
                                    public Observable<? extends BaseResult<? extends AliPayBean>> getObservable() {
                                        // Uses the price unit from the settlement reply rather
                                        // than moneyUnitId, along with the mark, coupon,
                                        // commodities and chosen payment way.
                                        Map<String, Object> params = RequestParamsUtils.buyCommodity(LoginInfoUtil.getUid(), mCartBean.getPriceUnit(),
                                                mMark, mCouponId, mCommodityDTOList, mPayId);
                                        RequestBody body = BaseRequestParams.hashMapParam(params);
                                        return ApiUtils.getApiService().buyCommodity(body);
                                    }
                                },
                                new RequestUtil.OnSuccessListener<AliPayBean>() {
                                    @Override
                                    public void onSuccess(@NonNull BaseResult<? extends AliPayBean> result) {
                                        AliPayBean aliPayBean = result.customData;
                                        if (aliPayBean != null) {
                                            Runnable payRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    PayTask alipay = new PayTask(PurchaseResultActivity.this);
                                                    // payV2 blocks until the payment flow ends and
                                                    // returns a result map, so it runs on this worker
                                                    // thread rather than the main thread.
                                                    Map<String, String> result = alipay.payV2(aliPayBean.getStringBody(), true);
                                                    Log.i("msp", result.toString());
                                                    Message msg = new Message();
                                                    msg.what = SDK_PAY_FLAG;
                                                    msg.obj = result;
                                                    // The result map reaches handleMessage on the main
                                                    // thread under SDK_PAY_FLAG.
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
            case R.id.ll_coupon:
                findMyCanUsedCoupon();
                break;
        }
    }

    /**
     * Looks up the coupons usable for the current settlement's total cash and price unit, sending
     * the last request field as null. It does nothing before a settlement has loaded.
     */
    private void findMyCanUsedCoupon() {
        if (mCartBean == null) {
            return;
        }
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<List<CouponBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<CouponBean>>> getObservable() {
                        Map<String, Object> params = RequestParamsUtils.findMyCanUsedCoupon(LoginInfoUtil.getUid(), mCartBean.getTotalCash(),
                                mCartBean.getPriceUnit(), null);
                        RequestBody body = BaseRequestParams.hashMapParam(params);
                        return ApiUtils.getApiService().findMyCanUsedCoupon(body);
                    }
                },
                new RequestUtil.OnSuccessListener<List<CouponBean>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResult<? extends List<CouponBean>> result) {
                        List<CouponBean> customData = result.customData;
                        // A new popup is built with the returned list unless the previous one is
                        // still showing.
                        if (mCouponBottomPopup == null || !mCouponBottomPopup.isShow()) {
                            mCouponBottomPopup = (CouponBottomPopup) new XPopup.Builder(mActivity)
                                    .enableDrag(true)
                                    .maxHeight(ScreenUtils.getAppScreenHeight() / 2)
                                    .asCustom(new CouponBottomPopup(mActivity,
                                            customData)).show();
                        }
                        // The selection listener is set on whichever popup is kept, whether it was
                        // just built or is still open.
                        mCouponBottomPopup.setOnSelectCouponListener(new CouponBottomPopup.OnSelectCouponListener() {
                            @Override
                            public void onSelect(String couponId, String couponTypeName) {
                                // Picking a coupon stores its id, shows its type name and runs
                                // settlement again so the prices shown include it.
                                mCouponId = couponId;
                                mCouponUse.setText(couponTypeName);
                                initData();
                            }
                        });

                    }
                });
    }

    /**
     * 跳到购买结果页面
     *
     * @param moneyUnitId
     * @param commodityDTOList
     * @param dealTagsBeans
     * @param mark
     */
    public static void invoke(String moneyUnitId, List<BuyCommodityDTO> commodityDTOList, List<LandDealTagsBean> dealTagsBeans, int mark) {
        // Packs the launch extras under the keys initView reads, then starts this screen. Both
        // lists are cast to Serializable, so the list objects passed in must be serializable.
        Bundle bundle = new Bundle();
        bundle.putString("moneyUnitId", moneyUnitId);//单位如CNY
        bundle.putSerializable("commodityDTOList", (Serializable) commodityDTOList);//购买的商品
        bundle.putSerializable("dealTagsBeans", (Serializable) dealTagsBeans);//展示的商品
        bundle.putSerializable("mark", mark);
        ActivityUtils.startActivity(bundle, PurchaseResultActivity.class);
    }

    /**
     * 验证支付宝支付结果
     */
    private void checkAlipay(String out_trade_no) {
        // Asks the server to confirm the trade number taken from the SDK result. Only a success
        // reply opens the success screen.
        RequestUtil.request(
                mActivity,
                true,
                false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.checkAlipay(out_trade_no));
                        return ApiUtils.getApiService().checkAlipay(body);
                    }
                },
                new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(@NonNull BaseResult<?> result) {
                        PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 0, 0);
                    }

                }
        );
    }

}
