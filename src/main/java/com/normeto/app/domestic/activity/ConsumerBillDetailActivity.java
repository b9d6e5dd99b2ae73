/*
 * Shows the details of one consumer bill passed in through invoke, and lets the user pay it while
 * it is still unpaid. initView reads the bill from the intent and fills the views; the pay button
 * is shown only for status 0. A confirmed tap requests payment data from the server and then
 * branches on the bill's payment way. For Alipay, the SDK runs on a worker thread and its result
 * goes back through mHandler; a success is then checked with the server in checkAlipay. Every
 * request reads mResultListDTO, so initView must run before any click is handled.
 */
package com.normeto.app.domestic.activity;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.activity.PaySuccessActivity;
import com.normeto.app.domestic.adapter.ConsumerBillItemAdapter;
import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.alipay.PayResult;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.model.PayPalBean;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.ConsumerBillBean;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import com.tencent.mm.opensdk.modelpay.PayReq;

import com.lxj.xpopup.XPopup;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import okhttp3.RequestBody;

import json.LevelConverter;

public class ConsumerBillDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Value of Message.what that marks an Alipay result; the worker in aliPayMethod and the switch
     * in mHandler must use the same constant.
     */
    private static final int SDK_PAY_FLAG = 1;
    private TextView mCounterpartyAccount1;
    /**
     * The bill being shown, set only in initView from the "resultListDTO" extra; the payment
     * request reads its order id and payment way id.
     */
    private ConsumerBillBean.ResultListDTO mResultListDTO;

    @Override
    public int getContentView() {
        return R.layout.activity_consumer_bill_detail;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (resultInfo != null) {
                            // The out_trade_no field is read from the result JSON with
                            // LevelConverter and sent to the server before the success screen is
                            // shown.
                            String out_trade_no = LevelConverter.parseObject(resultInfo).getString("out_trade_no");
                            checkAlipay(out_trade_no);
                        }else {
                            // When the status is success but the result text is null, there is
                            // nothing to check, so the success screen opens directly.
                            PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 0, 0);
                        }
                    } else {
                        // Any status other than "9000" (cancel, failure or anything else) opens
                        // the exception screen with a last argument of 1 instead of 0.
                        PaySuccessActivity.invoke(getString(R.string.payment_exception), 0, 1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // 支付宝支付方法
    private void aliPayMethod(AliPayBean aliPayBean) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ConsumerBillDetailActivity.this);
                // payV2 blocks until the Alipay flow returns, which is why it runs on the thread
                // started below and not on the main thread.
                Map<String, String> result = alipay.payV2(aliPayBean.getStringBody(), true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // A new thread is started for each payment, and no reference to it is kept; its only
        // output is the message sent to mHandler.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void initData() {

    }

    /**
     * The key "resultListDTO" must match the key that initView reads, or the bill arrives as null.
     */
    public static void invoke(ConsumerBillBean.ResultListDTO resultListDTO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultListDTO", resultListDTO);
        ActivityUtils.startActivity(bundle, ConsumerBillDetailActivity.class);
    }

    @Override
    public void initView() {
        // If the extra is missing, mResultListDTO is null and the first getter call below throws a
        // NullPointerException.
        mResultListDTO = (ConsumerBillBean.ResultListDTO) getIntent().getSerializableExtra("resultListDTO");
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        ImageView iv_status = findViewById(R.id.iv_status);
        TextView tv_price = findViewById(R.id.tv_price);
        TextView tv_time = findViewById(R.id.tv_time);
        TextView payTimeTitle = findViewById(R.id.payTimeTitle);
        TextView tv_payTime = findViewById(R.id.tv_payTime);
        TextView tv_payStatus = findViewById(R.id.tv_payStatus);
        TextView tv_payOrder = findViewById(R.id.tv_payOrder);
        TextView payment = findViewById(R.id.payment);
        payment.setOnClickListener(new ClickProxy(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mCounterpartyAccount1 = findViewById(R.id.counterpartyAccount1);
        // The unit flag is appended right after the price with no space, so a price of 12.50 and a
        // unit of "USD" show as "12.50USD".
        tv_price.setText(mResultListDTO.getPayPrice()+mResultListDTO.getMoneyUnitFlag());
        tv_time.setText(mResultListDTO.getGmtCreate());
        tv_payTime.setText(mResultListDTO.getPayTime());
        mCounterpartyAccount1.setText(mResultListDTO.getCounterpartyAccount());
        // TextUtils.isEmpty treats null as empty, so the title and the value both hide when there
        // is no pay time.
        payTimeTitle.setVisibility(TextUtils.isEmpty(mResultListDTO.getPayTime()) ? View.GONE : View.VISIBLE);
        tv_payTime.setVisibility(TextUtils.isEmpty(mResultListDTO.getPayTime()) ? View.GONE : View.VISIBLE);
        // Only status 0 shows the pay button; INVISIBLE keeps its layout space. Status values
        // other than 0, 1 and 2 leave the views as the layout defines them.
        switch (mResultListDTO.getStatus()) {
            case 0://待付款
                tv_payStatus.setText(getString(R.string.to_be_paid));
                iv_status.setImageResource(R.mipmap.pay_no);
                payment.setVisibility(View.VISIBLE);
                break;
            case 1://已付款
                tv_payStatus.setText(getString(R.string.pay_yes_paid));
                iv_status.setImageResource(R.mipmap.pay_success);
                payment.setVisibility(View.INVISIBLE);
                break;
            case 2://支付失败
                tv_payStatus.setText(getString(R.string.pay_fail));
                iv_status.setImageResource(R.mipmap.pay_fail);
                payment.setVisibility(View.INVISIBLE);
                break;
        }
        tv_payOrder.setText(mResultListDTO.getOrderId());
        List<ConsumerBillBean.ResultListDTO.MemberPayOrderProductVOListDTO> list = mResultListDTO.getMemberPayOrderProductVOList();
        // A null product list leaves the RecyclerView without an adapter, so the list area stays
        // empty.
        if (list!=null){
            recyclerView.setAdapter(new ConsumerBillItemAdapter(R.layout.item_consumer, list));
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.payment) {
            //防重复请求接口
            if(!RepeatJumpUtil.getSingleton().JumpTo(PaySuccessActivity.class.getName())){
                // When JumpTo returns false the tap is ignored. The same key is cleared only in
                // onSuccess, after a payment has been launched from response data.
                return;
            }
            ((ConfirmCenterPopup) new XPopup.Builder(mActivity).dismissOnTouchOutside(true).
                    asCustom(new ConfirmCenterPopup(mActivity, getString(R.string.confirm_payment_order)))
                    .show()).setCallBackListener(new CallBackListener() {
                        @Override
                        public void success() {
                            RequestUtil.request(mActivity, false, false,
                                    new RequestUtil.ObservableProvider<AliPayBean>() {
                                        @Override
                                        public Observable<? extends BaseResult<? extends AliPayBean>> getObservable() {
                                            // The server is asked for payment data for this order,
                                            // using the bill's own payment way id.
                                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.buyCommoditiesToPay(mResultListDTO.getOrderId(), mResultListDTO.getPaymentWayId()));
                                            return ApiUtils.getApiService().buyCommoditiesToPay(requestBody);

                                        }
                                    }, new RequestUtil.OnSuccessListener<AliPayBean>() {
                                        @Override
                                        public void onSuccess(BaseResult<? extends AliPayBean> baseResult) {
                                            // customData carries the payment data for all three
                                            // payment ways; a null value skips both the launch and
                                            // the clearing of the guard.
                                            final AliPayBean aliPayBean = baseResult.customData;
                                            if (aliPayBean!=null){
                                                // A payment way id other than 1, 2 or 3 launches
                                                // nothing, but the guard below is still cleared.
                                                switch (mResultListDTO.getPaymentWayId()){
                                                    case 1://支付宝支付
                                                        aliPayMethod(aliPayBean);
                                                        break;
                                                    case 2://微信支付
                                                        // For WeChat the out trade number is saved, in
                                                        // the default SharedPreferences under "WX_ORDER_ID".
                                                        SPUtils.getInstance().put("WX_ORDER_ID", aliPayBean.getOutTradeNo());
                                                        wxPayMethod(aliPayBean);
                                                        break;
                                                    case 3://paypal支付
                                                        payPalMethod(aliPayBean);
                                                        break;
                                                }
                                                //防重复请求接口
                                                RepeatJumpUtil.getSingleton().cleanJump(PaySuccessActivity.class.getName());
                                            }

                                        }
                                    });
                        }
                    });

        }
    }

    private void checkAlipay(String out_trade_no) {
        // Asks the server to confirm the Alipay trade number that mHandler extracted from the SDK
        // result.
        RequestUtil.request(mActivity, true, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkAlipay(out_trade_no));
                        return ApiUtils.getApiService().checkAlipay(requestBody);

                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> baseResult) {
                        // The success screen opens only when the server request succeeds; no
                        // failure listener is given, so a failed check opens no screen from here.
                        PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 0, 0);
                    }
                });
    }


    /**
     * Pay pal method.
     *
     * @param aliPayBean the ali pay bean
     */
    private void payPalMethod(AliPayBean aliPayBean) {
        aliPayBean.getPaypalAndroid();
    }

    /**
     * Sends the order id and the second id to the server for verification. A true verifyResult
     * opens the success screen, while a false result or a request failure opens the exception
     * screen. Null data opens nothing.
     */
    private void requestPayPal(String orderId, String id) {
        Log.e("paypal支付", "onCaptureComplete:888");
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<PayPalBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends PayPalBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.
                                hashMapParam(RequestParamsUtils.verifyPayment(orderId, id));
                        return ApiUtils.getApiService().verifyPayment(requestBody);

                    }
                }, new RequestUtil.OnSuccessListener<PayPalBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends PayPalBean> baseResult) {
                        PayPalBean payPalBean = baseResult.customData;
                        Log.e("paypal支付", "onCaptureComplete:999");
                        if (payPalBean != null) {
                            if (payPalBean.isVerifyResult()) {
                                Log.e("paypal支付", "onCaptureComplete:aaa");
                                PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 0, 0);
                            } else {
                                PaySuccessActivity.invoke(getString(R.string.payment_exception), 0, 1);
                            }
                        }
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String errorMsg) {
                        PaySuccessActivity.invoke(getString(R.string.payment_exception), 0, 1);
                    }
                });
    }

    private void wxPayMethod(AliPayBean aliPayBean) {
        AliPayBean.WxmapDTO wxmap = aliPayBean.getWxmap();
        // A response without wxmap launches nothing, although the out trade number has already
        // been saved by the caller.
        if (wxmap != null) {
            // The same app id is used to create the API, to register it and as request.appId; all
            // three must match for WeChat to accept the request.
            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
            // Without WeChat installed, only a toast is shown; the trade number saved before this
            // call stays in SharedPreferences.
            if (!api.isWXAppInstalled()) {
                ToastUtils.showShort(getString(R.string.no_wx));
                return;
            }
            // Every signing field comes unchanged from the server's wxmap, and sendReq passes the
            // built request to the WeChat app.
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = wxmap.getPartnerid();
            request.prepayId = wxmap.getPrepayid();
            request.packageValue = wxmap.getPackageX();
            request.nonceStr = wxmap.getNoncestr();
            request.timeStamp = wxmap.getTimestamp();
            request.sign = wxmap.getSign();
            api.sendReq(request);
        }
    }
}
