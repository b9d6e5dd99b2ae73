/*
 * Shows one consumer bill passed in through invoke and lets an unpaid bill be paid with Alipay.
 * initView fills the price, times, status and product list from the bill. Tapping pay opens a
 * confirm popup, then asks the server for a payment string for this order. The Alipay SDK then
 * runs on a worker thread and hands its result back to mHandler on the main thread. A success
 * result carrying a trade number is checked with the server through checkAlipay before
 * PaySuccessActivity opens; a non-success result opens it with the exception message.
 */
package com.normeto.app.activity;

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

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.ConsumerBillItemAdapter;
import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.alipay.PayResult;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.seldenex.android.module_library.model.ConsumerBillBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ConsumerBillDetailActivity extends BaseActivity implements View.OnClickListener {
    private ConsumerBillBean.ResultListDTO mResultListDTO;

    @Override
    protected void initView() {
        // Required: invoke always supplies this, and every line below reads it without a null
        // check.
        mResultListDTO = (ConsumerBillBean.ResultListDTO) getIntent().getSerializableExtra("resultListDTO");
        findViewById(R.id.iv_back).setOnClickListener(this);
        ImageView iv_status = findViewById(R.id.iv_status);
        TextView tv_price = findViewById(R.id.tv_price);
        TextView tv_time = findViewById(R.id.tv_time);
        TextView payTimeTitle = findViewById(R.id.payTimeTitle);
        TextView tv_payTime = findViewById(R.id.tv_payTime);
        TextView tv_payStatus = findViewById(R.id.tv_payStatus);
        TextView tv_payOrder = findViewById(R.id.tv_payOrder);
        TextView payment = findViewById(R.id.payment);
        payment.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Price and unit are joined with no separator, so 99 with CNY shows as 99CNY.
        tv_price.setText(mResultListDTO.getPayPrice() + mResultListDTO.getMoneyUnitId());
        tv_time.setText(mResultListDTO.getGmtCreate());
        tv_payTime.setText(mResultListDTO.getPayTime());
        // The pay time label and its value hide together whenever no pay time is set.
        payTimeTitle.setVisibility(TextUtils.isEmpty(mResultListDTO.getPayTime()) ? View.GONE : View.VISIBLE);
        tv_payTime.setVisibility(TextUtils.isEmpty(mResultListDTO.getPayTime()) ? View.GONE : View.VISIBLE);
        // Status 0 is the only state with a visible pay button. Statuses 1 and 2 hide it with
        // INVISIBLE, which keeps its space. Any other value matches no case and leaves the layout
        // defaults.
        switch (mResultListDTO.getStatus()) {
            case 0:
                tv_payStatus.setText(getString(R.string.to_be_paid));
                iv_status.setImageResource(R.mipmap.pay_no);
                payment.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_payStatus.setText(getString(R.string.pay_yes_paid));
                iv_status.setImageResource(R.mipmap.pay_success);
                payment.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_payStatus.setText(getString(R.string.pay_fail));
                iv_status.setImageResource(R.mipmap.pay_fail);
                payment.setVisibility(View.INVISIBLE);
                break;
        }
        tv_payOrder.setText(mResultListDTO.getOrderId());
        List<ConsumerBillBean.ResultListDTO.MemberPayOrderProductVOListDTO> memberPayOrderProductVOList = mResultListDTO.getMemberPayOrderProductVOList();
        // With no product list, the RecyclerView gets no adapter and shows nothing.
        if (memberPayOrderProductVOList != null) {
            recyclerView.setAdapter(new ConsumerBillItemAdapter(R.layout.item_consumer, memberPayOrderProductVOList));
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getContentView() {
        return R.layout.activity_consumer_bill_detail;
    }

    /**
     * Passes the whole bill as a Serializable extra under the key initView reads.
     */
    public static void invoke(ConsumerBillBean.ResultListDTO resultListDTO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultListDTO", resultListDTO);
        ActivityUtils.startActivity(bundle, ConsumerBillDetailActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Payment runs in order: confirm popup, then a server request built from this order's
            // id and payment way, then the Alipay SDK on a worker thread, then mHandler on the
            // main thread.
            case R.id.payment:
                ((ConfirmCenterPopup) new XPopup.Builder(mActivity).dismissOnTouchOutside(true)
                        .asCustom(new ConfirmCenterPopup(mActivity, getString(R.string.confirm_payment_order)))
                        .show())
                        .setCallBackListener(new CallBackListener() {
                            @Override
                            public void success() {
                                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AliPayBean>() {
                                    @Override
                                    public Observable<? extends BaseResult<? extends AliPayBean>> getObservable() {
                                        RequestBody reqBody = BaseRequestParams.hashMapParam(RequestParamsUtils.buyCommoditiesToPay(mResultListDTO.getOrderId(), mResultListDTO.getPaymentWayId()));
                                        return ApiUtils.getApiService().buyCommoditiesToPay(reqBody);
                                    }
                                }, new RequestUtil.OnSuccessListener<AliPayBean>() {
                                    @Override
                                    public void onSuccess(BaseResult<? extends AliPayBean> result) {
                                        AliPayBean aliPayBean = result.customData;
                                        if (aliPayBean != null) {
                                            // payV2 blocks until the user finishes the Alipay
                                            // flow, so it runs off the main thread. Its result map
                                            // is sent back as a Message tagged SDK_PAY_FLAG.
                                            Runnable payRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    PayTask alipay = new PayTask(ConsumerBillDetailActivity.this);
                                                    Map<String, String> result = alipay.payV2(aliPayBean.getStringBody(), true);
                                                    Log.i("msp", result.toString());

                                                    // mHandler belongs to the main thread, so
                                                    // handleMessage runs there and can start activities.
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
                                    }
                                });
                            }
                        });
                break;
        }
    }

    /**
     * Marks a message as an SDK payment result; handleMessage ignores any other value of what.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * A Handler built with no looper binds to the creating thread's looper. Here that is the main
     * thread that constructs the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStr = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (resultStr != null) {
                            // With a success status and a result string, the trade number is read
                            // from the result's JSON and confirmed with the server before the
                            // success screen opens. Without a result string, the success screen
                            // opens directly.
                            JSONObject json = JSONObject.parseObject(resultStr);
                            String out_trade_no = json.getString("out_trade_no");
                            checkAlipay(out_trade_no);
                        } else {
                            // This uses the same message and arguments as checkAlipay's success
                            // path. The payment-exception call below passes 1 as its last argument
                            // instead of 0.
                            PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 0, 0);
                        }
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        PaySuccessActivity.invoke(getString(R.string.payment_exception), 0, 1);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Asks the server to check the given trade number. Any successful response opens the success
     * screen without reading the response body; failures are left to RequestUtil.
     */
    private void checkAlipay(String out_trade_no) {
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody reqBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkAlipay(out_trade_no));
                return ApiUtils.getApiService().checkAlipay(reqBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 0, 0);
            }
        });
    }
}
