/*
 * Collects name and email as a registration step, after the area code, phone and password that
 * arrive through invoke's Bundle. On start it loads the saved language label and fetches the
 * country list into cardItem. The country picker returns an id through onActivityResult, which
 * replaces mTx. On Next, name and email are checked locally and then by validMail. Only when
 * validMail succeeds does the screen forward everything, including the stored language id and mTx,
 * to FollowCountryActivity.
 */
package com.normeto.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.CountryBean;
import com.normeto.app.model.LanguageBean;
import com.normeto.app.utils.CheckInfoUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class PerfectInformationActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEt_name;
    private String mPassword;
    private String mPhone;
    private EditText mEt_email;
    private String mAreaCode;
    /**
     * Country id forwarded to the next step; it starts as a fixed default and is replaced by the
     * picker result.
     */
    private String mTx = "CIV";
    /**
     * Read from SPUtils in initData and forwarded unchanged, without the fallback that the
     * language label gets.
     */
    private String mLanguageId;
    private List<CountryBean> mCountryBeans;
    private TextView mTv_language;
    private TextView mTv_country_info;
    /**
     * 国家名称列表
     */
    private ArrayList<String> cardItem = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_perfect_information;
    }

    @Override
    protected void initView() {
        mAreaCode = getIntent().getStringExtra("areaCode");
        mPhone = getIntent().getStringExtra("phone");
        mPassword = getIntent().getStringExtra("password");
        mEt_name = ((EditText) findViewById(R.id.et_name));
        mEt_email = ((EditText) findViewById(R.id.et_email));
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTv_language = ((TextView) findViewById(R.id.tv_language));
        mTv_country_info = ((TextView) findViewById(R.id.tv_country_info));
        mTv_country_info.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String languageName = SPUtils.getInstance().getString("LANGUAGE_NAME");
        mLanguageId = SPUtils.getInstance().getString("LANGUAGE_ID");
        // When no language name is saved, the label shows fixed Simplified Chinese text.
        if (TextUtils.isEmpty(languageName)) {
            mTv_language.setText("简体中文");
        } else {
            mTv_language.setText(languageName);
        }
        // Country names are appended to cardItem in the order the server returns them, and only
        // when the list is non-null.
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<List<CountryBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<CountryBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.country());
                return ApiUtils.getApiService().country(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<CountryBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CountryBean>> result) {
                mCountryBeans = result.customData;
                if (null != mCountryBeans) {
                    for (int i = 0; i < mCountryBeans.size(); i++) {
                        CountryBean countryBean = mCountryBeans.get(i);
                        cardItem.add(countryBean.getName());
                    }
                }
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Both values are trimmed, so input made only of spaces counts as empty; they are
                // final because the inner request classes use them.
                final String name = mEt_name.getText().toString().trim();
                final String email = mEt_email.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(mActivity, getString(R.string.please_enter_name), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checks run in order: empty name, name format, empty email, email format; the
                // first failure shows a toast and stops.
                if (!CheckInfoUtil.validateNickName(name)){
                    ToastUtils.showShort(getString(R.string.hint_name));
                    return;
                }

                if (TextUtils.isEmpty(email)) {
                    Toast.makeText(mActivity, getString(R.string.please_enter_email), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!CheckInfoUtil.isEmail(email)) {
                    Toast.makeText(mActivity, getString(R.string.please_enter_right_email), Toast.LENGTH_SHORT).show();
                    return;
                }


                // The server validates the email together with the name, and only a successful
                // response moves on.
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<LanguageBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends LanguageBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.validMail(email, name));
                        return ApiUtils.getApiService().validMail(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<LanguageBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends LanguageBean> result) {
                        // Passes the values from the previous screen together with this screen's
                        // language, country, name and email.
                        FollowCountryActivity.invoke(mAreaCode,
                                mPhone,
                                mPassword,
                                mLanguageId,
                                mTx
                                , name, email);

                    }
                });


                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_country_info:
                // Request code 777 links the picker to the matching case in onActivityResult.
                startActivityForResult(new Intent(mActivity, ChooseCountryActivity.class), 777);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so the previous country stays selected.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 777:
                    // Expects the picker to put both countryId and countryName into the result
                    // Intent.
                    String countryId = data.getStringExtra("countryId");
                    String countryName = data.getStringExtra("countryName");
                    mTx = countryId;
                    // The chosen id is also saved through LoginInfoUtil, not only kept in mTx.
                    LoginInfoUtil.setAreaID(countryId);
                    mTv_country_info.setText(countryName);
                    break;
            }
        }
    }


    /**
     * Static entry point; the Bundle keys must match the ones initView reads.
     */
    public static void invoke(String areaCode, String phone, String password) {
        Bundle bundle = new Bundle();
        bundle.putString("areaCode", areaCode);
        bundle.putString("phone", phone);
        bundle.putString("password", password);
        ActivityUtils.startActivity(bundle, PerfectInformationActivity.class);
    }

}
