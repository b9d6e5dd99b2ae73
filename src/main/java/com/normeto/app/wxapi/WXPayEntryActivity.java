/*
 * Receives WeChat payment results, maps each one to an order type and shows the outcome screen.
 * initView creates the WeChat API and hands it the launch intent, and onNewIntent hands it any
 * later intent; the API then calls back onResp. onResp sends payment responses, routed by their
 * extData tag, to dealResult. Before opening PaySuccessActivity, dealResult asks the server to
 * check the order stored under WX_ORDER_ID.
 */
package com.normeto.app.wxapi;

import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.activity.PaySuccessActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import okhttp3.RequestBody;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Kept so that onNewIntent can pass later intents to the same API instance.
     */
    private com.tencent.mm.opensdk.openapi.IWXAPI wxapi;

    @Override
    public int getContentView() {
        return R.layout.activity_w_x_pay_entry;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxapi = api;
        // Handles the intent that started the activity; the result comes back through onResp.
        api.handleIntent(getIntent(), this);

    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp response) {
        com.tencent.mm.opensdk.modelpay.PayResp req = (com.tencent.mm.opensdk.modelpay.PayResp) response;
        String extData = req.extData;
        // 5 is the response type of a WeChat payment
        if (response.getType() == 5) {
            if (extData != null) {
                // Each known tag picks an order type for the result screen, for example "express"
                // gives 2. A non-null tag that is not listed here leads to no action at all.
                switch (extData) {
                    case "express":
                        dealResult(response.errCode, 2);
                        break;
                    case "idleOrder":
                        dealResult(response.errCode, 3);
                        break;
                    // Only asks the server to check the order and then closes, without opening the
                    // result screen.
                    case "sea":
                        checkWxPay();
                        finish();
                        break;
                }
            }else{
                // With no tag, the result screen gets order type 0.
                dealResult(response.errCode, 0);
            }

            Log.e("\u5fae\u4fe1\u652f\u4ed8", "onResp: "+req.prepayId+"=="+req.errStr );
        }

    }


    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {

    }

    /**
     * errCode 0 opens the success screen with status 0 and leaves this activity open. -2 and every
     * other code open the exception screen with status 1 and then finish; only codes other than 0
     * and -2 are logged.
     */
    private void dealResult(int errCode, int orderType) {
        if (errCode == 0) {
            checkWxPay();
            PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), orderType, 0);
        } else if (errCode == -2) {
            checkWxPay();
            PaySuccessActivity.invoke(getString(R.string.payment_exception), orderType, 1);
            finish();
        } else {
            checkWxPay();
            PaySuccessActivity.invoke(getString(R.string.payment_exception), orderType, 1);
            Log.e("\u652f\u4ed8\u5f02\u5e38", "onResp:" + errCode);
            finish();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in line with the intent just handled.
        setIntent(intent);
        ((com.tencent.mm.opensdk.openapi.IWXAPI) wxapi).handleIntent(intent, this);
    }


    private void checkWxPay() {
        // Posts the order id saved in SPUtils to the checkWxPay endpoint; the success callback
        // does nothing with the reply.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.checkWxPay(SPUtils.getInstance().getString("WX_ORDER_ID")));
                        return ApiUtils.getApiService().checkWxPay(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> rootResult) {

                    }
                });
    }

}
