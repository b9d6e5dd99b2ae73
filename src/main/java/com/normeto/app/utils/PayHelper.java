/*
 * Starts payments through Alipay, PayPal, WeChat Pay and MoMo for an activity and reports outcomes
 * through listeners. A shared instance, created on first use, holds the last activity given to
 * AliPay plus an IPayListener and a DataListener, so callers set the listeners before paying.
 * Alipay runs on a worker thread and posts its result map to a Handler, which starts a backend
 * trade check and then notifies IPayListener. PayPal decrypts a key, opens the PayPal flow and
 * sends each outcome to PaySuccessActivity, verifying successful captures with the backend. MoMo
 * shows a phone-entry popup and checks the account before handing the number to DataListener.
 */
package com.normeto.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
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
import com.normeto.app.listener.DataBackListener;
import com.normeto.app.listener.DataListener;
import com.normeto.app.model.CheckMomoAccountBean;
import com.normeto.app.popup.MomoPayPopup;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * ali and wechat helper tool
 *
 */

public class PayHelper {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static PayHelper mPayHelper;
    /**
     * Set only by AliPay. It is read by checkAlipay and by the PayPal success callback.
     */
    private BaseActivity mActivity;

    /**
     * Created on the first call and then reused, so the listeners and activity set by one caller
     * are seen by every later caller.
     */
    public static PayHelper getInstance() {
        if (mPayHelper == null) {
            mPayHelper = new PayHelper();
        }
        return mPayHelper;
    }

    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs the
     * instance. Alipay results are therefore handled, and listeners called, on that thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // msg.obj is the raw map returned by payV2 in AliPay's worker.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // A resultStatus of 9000 means the payment succeeded
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (resultInfo != null) {
                        JSONObject jsonObject = JSON.parseObject(resultInfo);
                        String tradeNo = null;
                        // The trade number comes from a non-empty top-level out_trade_no.
                        // Otherwise it comes from the nested alipay_trade_app_pay_response, which
                        // may arrive as an object, a JSON string, or another value that is
                        // converted through toJSON.
                        if (jsonObject.getString("out_trade_no") != null && !TextUtils.isEmpty(jsonObject.getString("out_trade_no"))) {
                            tradeNo = jsonObject.getString("out_trade_no");
                        } else {
                            Object jsonObject1 = jsonObject.get("alipay_trade_app_pay_response");
                            JSONObject realInfo;
                            if (jsonObject1 instanceof JSONObject) {
                                realInfo = (JSONObject) jsonObject1;
                            } else if (jsonObject1 instanceof String) {
                                realInfo = JSON.parseObject((String) jsonObject1);
                            } else {
                                realInfo = (JSONObject) JSON.toJSON(jsonObject1);
                            }
                            tradeNo = realInfo.getString("out_trade_no");
                        }
                        // The backend check is only started here. onSuccess below runs without
                        // waiting for it, and it also runs when resultInfo is null.
                        checkAlipay(tradeNo);
                    }
                    if (mIPayListener != null) {
                        mIPayListener.onSuccess(resultInfo);
                    }
                } else {
                    // Any other status is reported as a failure
                    if (mIPayListener != null) {
                        mIPayListener.onFail();
                    }
                }
            }
        }

    };

    /**
     * Stores the activity for the later trade check. payV2 is synchronous, so it runs on a new
     * thread and hands its result to mHandler.
     */
    public void AliPay(BaseActivity activity, AliPayBean aliPayBean) {
        mActivity = activity;
        PayTask alipay = new PayTask(activity);
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Calls the payV2 payment interface
                Map<String, String> result = alipay.payV2(aliPayBean.getStringBody(), true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                // 0 is the only what value handleMessage acts on.
                msg.what = 0;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // The payment runs off the main thread
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void PayPal(BaseActivity activity, AliPayBean aliPayBean, String androidEncryptionKey,int flag) {
        try {
            // Any exception from decrypting the key or from starting PayPal is caught and printed.
            // In that case PaySuccessActivity is never opened.
            String decrypt = RSAUtil.decrypt(androidEncryptionKey, "RSA_PRIVATE_KEY_PLACEHOLDER", "UTF-8");
            PayPalHelper.getInstance(decrypt).invokePayPalPay(aliPayBean.getPaypalAndroid(), activity, new PayPalHelper.DoResult() {
                @Override
                public void confirmSuccess(String mOrderID, String captureId) {
                    Log.e("paypal支付", "onCaptureComplete:777");
                    // Success opens the result screen with status 0 before the capture is
                    // verified. Errors and cancellations both show the exception text with status
                    // 1, and flag is passed through unchanged in every case.
                    PaySuccessActivity.invoke(activity.getString(R.string.congratulations_your_order_successfully_paid),flag, 0);
                    // Verification uses mActivity, the activity last stored by AliPay, rather than
                    // the activity passed to this method.
                    requestPayPal(mActivity, mOrderID, captureId);
                }

                @Override
                public void confirmError() {
                    PaySuccessActivity.invoke(activity.getString(R.string.payment_exception),flag, 1);
                }

                @Override
                public void customerCanceled() {
                    PaySuccessActivity.invoke(activity.getString(R.string.payment_exception),flag, 1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when wxmap is null. If WeChat is not installed, it shows a toast and returns
     * before building the request.
     */
    public void WexPay(AliPayBean.WxmapDTO wxmap, Context context, String id) {
        if (wxmap != null) {
            com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, WX_APP_ID);
            api.registerApp(WX_APP_ID);
            if (!api.isWXAppInstalled()) {
                ToastUtils.showShort(context.getString(R.string.no_wx));
                return;
            }

            com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
            // appId comes from WX_APP_ID, while wxmap.getAppid() is only logged. extData carries
            // id so the response can be matched to this order.
            request.appId = WX_APP_ID;
            request.partnerId = wxmap.getPartnerid();
            request.prepayId = wxmap.getPrepayid();
            request.packageValue = wxmap.getPackageX();
            request.nonceStr = wxmap.getNoncestr();
            request.timeStamp = wxmap.getTimestamp();
            request.sign = wxmap.getSign();
            request.extData = id;
            Log.e("调起微信支付", "appId:" + wxmap.getAppid() + "/" +
                    "npartnerId:" + wxmap.getPartnerid() + "/" +
                    "nprepayId:" + wxmap.getPrepayid() + "/" +
                    "npackageValue:" + wxmap.getPackageX() + "/" +
                    "nnonceStr:" + wxmap.getNoncestr() + "/" +
                    "ntimeStamp:" + wxmap.getTimestamp() + "/" +
                    "nsign:" + wxmap.getSign());
            api.sendReq(request);
        }
    }

    public void momoPay(BaseActivity activity) {
        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(activity);
        builder.isDestroyOnDismiss(true);
        // The popup's maximum height is half the screen height.
        int widthPixels = ScreenUtils.getScreenHeight() / 2;
        builder.maxHeight(widthPixels);
        BasePopupView popupView = new MomoPayPopup(activity);
        builder.asCustom(popupView);
        ((MomoPayPopup) popupView.show()).setCallBackListener(new DataBackListener() {
            @Override
            public void success(String bean) {
                checkMomoAccount(activity, bean);
            }
        });

    }

    private void checkAlipay(final String out_trade_no) {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkAlipay(out_trade_no));
                        return ApiUtils.getApiService().checkAlipay(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> baseResult) {

                    }
                });
    }

    private void checkMomoAccount(BaseActivity activity, final String phone) {
        //Checks whether the MoMo account is active
        RequestUtil.request(activity, true, false,
                new RequestUtil.ObservableProvider<CheckMomoAccountBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends CheckMomoAccountBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkMoMoAccountActive(phone));
                        return ApiUtils.getApiService().checkMoMoAccountActive(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<CheckMomoAccountBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends CheckMomoAccountBean> baseResult) {
                        CheckMomoAccountBean bean = baseResult.customData;
                        // The number reaches mDataListener only when activeResult is 1. Any other
                        // value shows the server's error description instead.
                        if (bean.getActiveResult() == 1) {
                            if (mDataListener != null) {
                                mDataListener.resultData(phone);
                            }
                        } else {
                            ToastUtils.showShort(bean.getErrorDesc());
                        }
                    }
                });
    }

    private void requestPayPal(BaseActivity activity, String mOrderID, String captureId) {
        RequestUtil.request(activity, false, false,
                new RequestUtil.ObservableProvider<PayPalBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends PayPalBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.verifyPayment(mOrderID, captureId));
                        return ApiUtils.getApiService().verifyPayment(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<PayPalBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends PayPalBean> baseResult) {
                    }
                });
    }


    /**
     * Both listeners live on the shared instance, so setting one replaces any earlier listener for
     * all callers.
     */
    private DataListener mDataListener;
    private IPayListener mIPayListener;

    public interface IPayListener {
        void onSuccess(String resultInfo);

        void onFail();
    }

    public interface IPayPalListener {
        void onSuccess(String mOrderID, String captureId);

        void onCancel();

        void onFail();
    }

    public void setDataListener(DataListener dataListener) {
        mDataListener = dataListener;
    }

    public void setIPayListener(IPayListener IPayListener) {
        mIPayListener = IPayListener;
    }
}
