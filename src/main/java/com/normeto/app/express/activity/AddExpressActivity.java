/*
 * Screen for creating or editing a delivery contact: name, phone with area code, email, postal
 * code, country and address. Without a passed record, submit checks the required fields, calls the
 * save endpoint and returns the entered values to the caller as a "bean" extra with RESULT_OK.
 * With a record passed through the editing invoke, the fields are prefilled. Submit then sends an
 * alter request without those checks, posts AirExpressEvent and finishes. The area code is picked
 * in ChooseCountryCodeActivity under request code 777.
 */
package com.normeto.app.express.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.activity.ChooseCountryCodeActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.AirExpressEvent;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.express.model.AirPortBean;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AddExpressActivity extends BaseActivity
        implements View.OnClickListener {
    private EditText name, tel, email, postal_code, country, address;
    private TextView code;
    /**
     * Read from the intent with a default of 1 and sent with both the save and alter requests; a
     * value of 2 only swaps the name hint.
     */
    private int recordType;
    /**
     * Last picked area code. It is copied into the code view, and the requests send that view's
     * text.
     */
    private String areaCode = "225";
    /**
     * Non-null means edit mode: it decides the prefill in initView and which request submit sends.
     */
    private AirPortBean airPortBean;

    @Override
    public int getContentView() {
        return R.layout.activity_add_express;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down, hides the keyboard when KeyBoardUtil judges the touch to be outside
        // the focused view. The event is still passed to super so normal touch handling goes on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //隐藏软键盘
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, event)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        recordType = getIntent().getIntExtra("recordType", 1);
        airPortBean = getIntent().getParcelableExtra("airPortBean");
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.code_view).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.submit).setOnClickListener(new ClickProxy(this));
        name = findViewById(R.id.name);
        tel = findViewById(R.id.tel);
        email = findViewById(R.id.email);
        postal_code = findViewById(R.id.postal_code);
        country = findViewById(R.id.country);
        address = findViewById(R.id.address);
        code = findViewById(R.id.code);
        code.setOnClickListener(new ClickProxy(this));
        // Edit mode fills every field from the stored record, including the area code view.
        if (airPortBean != null) {
            name.setText(airPortBean.getUserName());
            tel.setText(airPortBean.getPhone());
            email.setText(airPortBean.getMail());
            postal_code.setText(airPortBean.getPostalCode());
            country.setText(airPortBean.getCountryCity());
            address.setText(airPortBean.getAddressDetail());
            code.setText(airPortBean.getPhoneCode());
        }
        if (recordType == 2) {
            name.setHint(R.string.enter_english_name);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a successful result from the country picker; its countryId extra becomes
        // the shown area code.
        if (resultCode == Activity.RESULT_OK && requestCode == 777) {
            String countryId = data.getStringExtra("countryId");
            data.getStringExtra("countryName");
            areaCode = countryId;
            code.setText(areaCode);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.code_view:
            case R.id.code:
                // Both the row and the code text open the picker with 777, the request code
                // onActivityResult checks for.
                startActivityForResult(new Intent(mActivity, ChooseCountryCodeActivity.class), 777);
                break;
            case R.id.submit:
                // 编辑收货人信息
                if (airPortBean != null) {
                    edit();
                    return;
                }
                // Checks run in order and the first empty field shows its toast and stops. Email
                // and postal code are optional, so empty strings are sent for them.
                if (TextUtils.isEmpty(name.getText())) {
                    ToastUtils.showShort(getString(R.string.type_your_name));
                    return;
                }
                if (TextUtils.isEmpty(country.getText())) {
                    ToastUtils.showShort(getString(R.string.enter_mailing_country));
                    return;
                }
                if (TextUtils.isEmpty(code.getText())) {
                    ToastUtils.showShort(getString(R.string.select_phone_area_code));
                    return;
                }
                if (TextUtils.isEmpty(tel.getText())) {
                    ToastUtils.showShort(getString(R.string.please_enter_phone_number));
                    return;
                }
                if (TextUtils.isEmpty(address.getText())) {
                    ToastUtils.showShort(getString(R.string.enter_detailed_address));
                    return;
                }
                RequestUtil.request(mActivity, false, false,
                        new RequestUtil.ObservableProvider<Object>() {
                            @Override
                            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                                // The body is built inside getObservable from the field texts as
                                // they stand when the request runs.
                                RequestBody requestBody = BaseRequestParams.hashMapParam(
                                        RequestParamsUtils.saveMyDeliveryInfoRecord(
                                                LoginInfoUtil.getUid(),
                                                name.getText().toString(),
                                                recordType,
                                                tel.getText().toString(),
                                                email.getText().toString(),
                                                postal_code.getText().toString(),
                                                country.getText().toString(),
                                                address.getText().toString(),
                                                code.getText().toString()
                                        )
                                );
                                return ApiUtils.getApiService()
                                        .saveMyDeliveryInfoRecord(requestBody);
                            }
                        }, new RequestUtil.OnSuccessListener<Object>() {
                            @Override
                            public void onSuccess(BaseResult<?> result) {
                                // The returned bean mirrors the entered values only; no server id
                                // is set on it, so the caller gets no record id.
                                AirPortBean bean = new AirPortBean();
                                bean.setUserName(name.getText().toString());
                                bean.setPhoneCode(code.getText().toString());
                                bean.setMail(email.getText().toString());
                                bean.setPostalCode(postal_code.getText().toString());
                                bean.setCountryCity(country.getText().toString());
                                bean.setPhone(tel.getText().toString());
                                bean.setAddressDetail(address.getText().toString());
                                Intent intent = new Intent();
                                intent.putExtra("bean", bean);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        });
                break;
        }
    }

    /**
     * Opens the screen for creating a record. The given code is the request code that the caller's
     * onActivityResult must match to receive the "bean" result.
     */
    public static void invoke(Activity mActivity, int recordType, int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("recordType", recordType);
        ActivityUtils.startActivityForResult(bundle, mActivity, AddExpressActivity.class, code);
    }

    /**
     * 开始编辑
     *
     */
    public static void invoke(int recordType, AirPortBean airPortBean) {
        // Started without a result request, so after an edit the caller learns of the change only
        // through AirExpressEvent.
        Bundle bundle = new Bundle();
        bundle.putInt("recordType", recordType);
        bundle.putParcelable("airPortBean", airPortBean);
        ActivityUtils.startActivity(bundle, AddExpressActivity.class);
    }

    /**
     * Sends the alter request with the record's id and a fixed "1" after the other fields. Unlike
     * creation, it returns no result intent; on success it posts AirExpressEvent and finishes.
     */
    public void edit() {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<? extends Object>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.alterMyDeliveryInfoRecord(
                                        LoginInfoUtil.getUid(),
                                        name.getText().toString(),
                                        recordType,
                                        tel.getText().toString(),
                                        email.getText().toString(),
                                        postal_code.getText().toString(),
                                        country.getText().toString(),
                                        address.getText().toString(),
                                        code.getText().toString(),
                                        airPortBean.getId(), "1"
                                )
                        );
                        return ApiUtils.getApiService().alterMyDeliveryInfoRecord(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        EventBusUtils.sendObject(new AirExpressEvent());
                        finish();
                    }
                });
    }
}
