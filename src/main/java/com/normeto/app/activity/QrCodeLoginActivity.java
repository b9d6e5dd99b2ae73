/*
 * Confirms a login from a scanned QR code. invoke passes a temporary token and a plant value that
 * initView copies into fields. Pressing login builds a request body from those fields, calls the
 * qrCodeLogin API through RequestUtil, and closes the screen when the call succeeds. Cancel and
 * back close the screen without sending any request.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.QrCodeScanBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class QrCodeLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both fields are filled in initView and read only when the login request is built, so they
     * are null if the extras were absent.
     */
    private String mQrCode;
    private String mQrCodePlant;

    public static void invoke(String qrCodeTempToken,String qrCodePlant) {
        Bundle bundle = new Bundle();
        bundle.putString("qrCodeTempToken", qrCodeTempToken);
        bundle.putString("qrCodePlant", qrCodePlant);
        ActivityUtils.startActivity(bundle, QrCodeLoginActivity.class);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_qr_code_login;
    }

    @Override
    public void initView() {
        mQrCode = getIntent().getStringExtra("qrCodeTempToken");
        mQrCodePlant = getIntent().getStringExtra("qrCodePlant");
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.login).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.cancel).setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void initData() {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            finish();
        }else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.login) {
            // The observable is created inside the provider, so the request body is built from the
            // field values current at the time of the request.
            RequestUtil.request(mActivity, false, false,
                    new RequestUtil.ObservableProvider<QrCodeScanBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends QrCodeScanBean>> getObservable() {
                            // The parameter map from RequestParamsUtils is wrapped into a
                            // RequestBody before being passed to the API service.
                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.qrCodeLogin(mQrCode,mQrCodePlant));
                            return ApiUtils.getApiService().qrCodeLogin(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<QrCodeScanBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends QrCodeScanBean> t) {
                            // Only a successful response closes the screen after login, so the
                            // user can press login again if the request does not succeed.
                            finish();
                        }
                    });
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

}
