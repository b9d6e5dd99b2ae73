/*
 * Fetches the privacy agreement when the screen starts and shows it in two views: its title in the
 * header text and its file path loaded into a WebView. No other state is kept, and the back button
 * only closes the screen.
 */
package com.normeto.app.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.SysAgreementBean;

/**
 * Privacy setting: shows the privacy policy the server publishes.
 */
public class SetPrivacyActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_set_privacy;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(v -> finish()));
    }

    @Override
    protected void initData() {
        // The agreement is requested by the fixed key shown, and the result is handled like the
        // other settings loads, with both flags true.
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<SysAgreementBean>() {
            @Override
            public io.reactivex.Observable<? extends com.seldenex.android.module_library.model.BaseResult<?>> getObservable() {
                return ApiUtils.getApiService().getNormetoSysAgreement(
                        BaseRequestParams.hashMapParam(RequestParamsUtils.getNormetoSysAgreement("CAF_AGREEMENT_PRIVACY_POLICY_CHN")));
            }
        }, result -> {
            SysAgreementBean bean = result.customData;
            // A null bean leaves both the title and the WebView as laid out.
            if (bean != null) {
                ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
                ((WebView) findViewById(R.id.webView)).loadUrl(bean.getFilePath());
            }
        });
    }
}
