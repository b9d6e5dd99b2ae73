/*
 * Lets the user create a new delivery address or edit one passed in the intent, then saves it to
 * the server. initView decides the mode and fills the views from the address object, and initData
 * looks up the country name. Two picker screens return the city and the phone area code through
 * onActivityResult. On submit, the required fields are checked, the typed values are copied into
 * the same object, and an insert or update request is sent; success closes the screen.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.AreaInfoBean;
import com.normeto.app.model.IdleAddressBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class IdleAddressNewActivity extends BaseActivity implements View.OnClickListener {

    private TextView city, code, submit, country;
    private EditText name, email, tel, address, postal_code;

    /**
     * Holds the address being edited or built. Picker results and submitted field values are
     * written into it, and the whole object is what the insert or update request sends.
     */
    private IdleAddressBean bean;

    /**
     * True only when an address arrived in the intent extra; it makes submit send an update
     * instead of an insert.
     */
    private boolean isEdit = false;

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        findViewById(R.id.top_view).setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // A parcelable under idleAddressBean means an existing address is being edited. Otherwise
        // a blank bean is created, so the later getters and setters always have an object to work
        // on.
        bean = getIntent().getParcelableExtra("idleAddressBean");
        if (bean != null) {
            isEdit = true;
        } else {
            bean = new IdleAddressBean();
        }
        name = findViewById(R.id.name);
        country = findViewById(R.id.country);
        city = findViewById(R.id.city);
        city.setOnClickListener(new ClickProxy(this));
        //区号
        code = findViewById(R.id.code);
        code.setOnClickListener(new ClickProxy(this));
        tel = findViewById(R.id.tel);
        email = findViewById(R.id.email);
        postal_code = findViewById(R.id.postal_code);
        address = findViewById(R.id.address);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        // Each view is filled only when the bean has that value, so a new address starts with
        // empty views.
        if (bean.getUserName() != null) {
            name.setText(bean.getUserName());
        }
        if (bean.getCountryName() != null) {
            country.setText(bean.getCountryName());
        } else {
            // For a new address the country id and name come from the login info. The country view
            // is not set here; it gets its text from the area lookup in initData.
            bean.setCountryId(LoginInfoUtil.getAreaID());
            bean.setCountryName(LoginInfoUtil.getAreaName());
        }
        if (bean.getCityName() != null) {
            city.setText(bean.getCityName());
        }
        if (bean.getPhoneCode() != null) {
            code.setText(bean.getPhoneCode());
        }
        if (bean.getPhone() != null) {
            tel.setText(bean.getPhone());
        }
        if (bean.getMail() != null) {
            email.setText(bean.getMail());
        }
        if (bean.getPostalCode() != null) {
            postal_code.setText(bean.getPostalCode());
        }
        if (bean.getAddressDetail() != null) {
            address.setText(bean.getAddressDetail());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed with any result other than RESULT_OK leaves the bean and the views
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 777) {
                // Code 777 is the city picker. Its result arrives under the extras countryId and
                // countryName, and these are stored as the city id and city name.
                String countryId = data.getStringExtra("countryId");
                String countryName = data.getStringExtra("countryName");
                city.setText(countryName);
                bean.setCityName(countryName);
                bean.setCityId(countryId);
            } else if (requestCode == 888) {
                // Code 888 is the area code picker. The value under countryId becomes the phone
                // code, both in the bean and in the code view.
                String areaCode1 = data.getStringExtra("countryId");
                String countryName1 = data.getStringExtra("countryName");
                bean.setPhoneCode(areaCode1);
                code.setText(areaCode1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.city:
                Intent intent = new Intent(mActivity, ChooseCityActivity.class);
                // Passes the bean's current country id to the city picker.
                intent.putExtra("countryId", bean.getCountryId());
                startActivityForResult(intent, 777);
                break;
            case R.id.code:
                startActivityForResult(new Intent(mActivity, ChooseCountryCodeActivity.class), 888);
                break;
            case R.id.submit:
                // The required checks run in this order and stop at the first field that is empty
                // after trimming. For example, a name of only spaces is rejected. Email and postal
                // code are not checked.
                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.enter_english_name));
                    return;
                }
                if (TextUtils.isEmpty(country.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.please_select_country));
                    return;
                }
                if (TextUtils.isEmpty(city.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.select_city));
                    return;
                }
                if (TextUtils.isEmpty(code.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.select_phone_area_code));
                    return;
                }
                if (TextUtils.isEmpty(tel.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.please_enter_phone_number));
                    return;
                }
                if (TextUtils.isEmpty(address.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.enter_detailed_address));
                    return;
                }
                // Only the typed fields are copied here, and they are stored as typed, without
                // trimming. Country and city are already in the bean from initView or the picker.
                bean.setUserName(name.getText().toString());
                bean.setPhoneCode(code.getText().toString());
                bean.setPhone(tel.getText().toString());
                bean.setMail(email.getText().toString());
                bean.setPostalCode(postal_code.getText().toString());
                bean.setAddressDetail(address.getText().toString());
                // Editing sends an update and a new address sends an insert. Both callbacks only
                // close the screen.
                if (isEdit) {
                    RequestUtil.request(mActivity, false, false, this::createUpdateRequest, this::onUpdateFinished);
                } else {
                    RequestUtil.request(mActivity, false, false, this::createInsertRequest, this::onInsertFinished);
                }
                break;
        }

    }

    /**
     * Builds the update body from the current user id and the whole bean, wrapped into a request
     * body by hashMapParam.
     */
    private Observable createUpdateRequest() {
        RequestBody body = BaseRequestParams.hashMapParam(
                RequestParamsUtils.goodsReceiptUpdate(
                        LoginInfoUtil.getUid(),
                        bean
                ));
        return ApiUtils.getApiService().goodsReceiptUpdate(body);
    }

    private void onUpdateFinished(BaseResult result) {
        finish();
    }

    /**
     * Same shape as the update request, but it calls the insert endpoint.
     */
    private Observable createInsertRequest() {
        RequestBody body = BaseRequestParams.hashMapParam(
                RequestParamsUtils.goodsReceiptInsert(
                        LoginInfoUtil.getUid(),
                        bean
                ));
        return ApiUtils.getApiService().goodsReceiptInsert(body);
    }

    private void onInsertFinished(BaseResult result) {
        finish();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_idle_address_new;
    }

    @Override
    public void initData() {
        // Looks up the area for the bean's country id and puts its name in the country view. For a
        // new address this is the only place the country view gets text, and submit refuses to
        // proceed while that view is empty.
        RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<AreaInfoBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AreaInfoBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(
                        RequestParamsUtils.findAreaInfoById(bean.getCountryId()));
                return ApiUtils.getApiService().findAreaInfoById(body);
            }
        }, new RequestUtil.OnSuccessListener<AreaInfoBean>() {

            @Override
            public void onSuccess(BaseResult<? extends AreaInfoBean> result) {
                AreaInfoBean customData = result.customData;

                country.setText(customData.getName());
            }
        });

    }

    /**
     * On each touch-down, the soft keyboard is hidden for the focused view when
     * KeyBoardUtil.isShouldHideKeyboard allows it for this event. The event is always passed on to
     * the normal dispatch afterwards.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
