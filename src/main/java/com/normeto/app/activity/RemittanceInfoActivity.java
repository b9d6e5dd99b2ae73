/*
 * Shows offline payment instructions for one trade number. invoke passes the number in a Bundle
 * under outTradeNo, initView reads it back and binds the text view, and initData requests the
 * payee info and displays it. The back icon finishes the screen.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import com.blankj.utilcode.util.ActivityUtils;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.OfflinePayeeInfo;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import java.util.HashMap;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class RemittanceInfoActivity extends BaseActivity implements View.OnClickListener {
    private String mOutTradeNo;
    private TextView mInfo;

    /**
     * The extra key outTradeNo must match the key initView reads.
     */
    public static void invoke(String outTradeNo) {
        Bundle bundle = new Bundle();
        bundle.putString("outTradeNo", outTradeNo);
        ActivityUtils.startActivity(bundle, RemittanceInfoActivity.class);
    }

    @Override
    public void initView() {
        mOutTradeNo = getIntent().getStringExtra("outTradeNo");
        mInfo = findViewById(R.id.info);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_remittance_info;
    }

    @Override
    public void initData() {
        // The body is built in getObservable, so it uses the mOutTradeNo value that initView
        // stored.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<OfflinePayeeInfo>() {
            @Override
            public Observable<? extends BaseResult<? extends OfflinePayeeInfo>> getObservable() {
                String hashMap = RequestParamsUtils.getOfflinePaymentInfo(mOutTradeNo);
                RequestBody requestBody = BaseRequestParams.hashMapParam(hashMap);

                return ApiUtils.getApiService().getOfflinePayeeInfo(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<OfflinePayeeInfo>() {
            @Override
            public void onSuccess(BaseResult<? extends OfflinePayeeInfo> result) {
                OfflinePayeeInfo offlinePayeeInfo = result.customData;
                // Nothing is shown when the payload is null.
                if (offlinePayeeInfo != null) {
                    String info = offlinePayeeInfo.getOfflinePayeeInfo();
                    // Turns each literal backslash followed by n into a real line break. For
                    // example, the four characters a, backslash, n, b display as a and b on two
                    // lines.
                    info = info.replace("\\n", "\n");
                    mInfo.setText(info);
                }
            }
        });
    }
}
