/*
 * Runs a verify-then-lock flow: the user enters a phone number and a code sent to that number, and
 * once the server accepts the code the account is locked and the user is logged out. initView
 * reads the "plant" extra and wires the views. initData loads the country code list. onClick
 * drives the flow: the get-code button sends a code, the area code field opens a country chooser
 * whose answer arrives in onActivityResult, and the next button runs code check, lock-and-logout
 * and local logout as nested requests. Each request is started only from the success callback of
 * the one before it.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import com.blankj.utilcode.util.ActivityUtils;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.CountryCodeBean;
import com.normeto.app.model.MobileCodeBean;
import com.normeto.app.rabbitmq.ChatOutUtil;
import com.normeto.app.utils.CheckInfoUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.CountDownUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import util.TextUtil;

public class SMSVerifyActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEt_phoneNumber;
    private EditText mEt_code;
    private TextView mTxt_getCode;
    private TextView mTv_countryCode;
    private List<CountryCodeBean> mCountryCodeBeans;
    // 区号
    private String areaCode = "225";
    /**
     * Read from the "plant" extra in initView and passed to the lock-and-logout request. It is
     * null when the activity is started without that extra.
     */
    private String mPlant; // 平台
    /**
     * Filled in initData with one entry per country bean, made of its name, a space and its mobile
     * code; a bean named "A" with code "1" gives "A 1".
     */
    private ArrayList<String> cardItem = new ArrayList<>();

    /**
     * Stores plant under the same "plant" key that initView reads back, so callers must start this
     * screen through this method for mPlant to be set.
     */
    public static void invoke(String plant) {
        Bundle bundle = new Bundle();
        bundle.putString("plant", plant);
        ActivityUtils.startActivity(bundle, SMSVerifyActivity.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so the keyboard is hidden at most once per gesture,
        // and only when KeyBoardUtil decides the touch is outside the focused view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        // The event is always passed on to the normal dispatch, so hiding the keyboard never
        // swallows the touch itself.
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        // Gives any view model built through the default factory an empty set of creation extras
        // instead of the activity's default ones.
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        mPlant = getIntent().getStringExtra("plant");
        // All clickable views share this activity as their listener through ClickProxy, so every
        // click ends up in onClick and is told apart by view id.
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_next).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.et_areaCode).setOnClickListener(new ClickProxy(this));
        mTv_countryCode = findViewById(R.id.tv_countryCode);
        mTxt_getCode = findViewById(R.id.txt_getCode);
        mTxt_getCode.setOnClickListener(new ClickProxy(this));
        mEt_phoneNumber = findViewById(R.id.et_phoneNumber);
        mEt_code = findViewById(R.id.et_code);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 777 is the same request code used when the chooser is launched in onClick. A cancelled
        // or foreign result leaves areaCode and the label unchanged.
        if (RESULT_OK == resultCode && requestCode == 777) {
            final String countryId = data.getStringExtra("countryId");
            final String countryName = data.getStringExtra("countryName");
            // The field and the label are updated together, so the shown prefix is always the one
            // the next request will send.
            areaCode = countryId;
            // 更改区号
            mTv_countryCode.setText(areaCode);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_smsverify;
    }

    @Override
    public void initData() {
        // Loads the country code list when the screen starts. The area code actually sent comes
        // from the chooser activity, not from this list.
        RequestUtil.request(mActivity, true, true,
                new RequestUtil.ObservableProvider<List<CountryCodeBean>>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends List<CountryCodeBean>>> getObservable() {
                        final RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.mobileCode());
                        return ApiUtils.getApiService().mobileCode(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<CountryCodeBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<CountryCodeBean>> result) {
                        // 拿到列表
                        if (result.customData != null) {
                            // A null customData leaves both the list and cardItem untouched.
                            // cardItem is never cleared here, so every successful load appends to
                            // the entries already present.
                            mCountryCodeBeans = result.customData;
                            for (int i = 0; i < mCountryCodeBeans.size(); i++) {
                                CountryCodeBean aCountryCodeBean = mCountryCodeBeans.get(i);
                                cardItem.add(aCountryCodeBean.getName() + " " + aCountryCodeBean.getMobileCode());
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.txt_getCode) {
            // 输入合法性验证之后才可以倒计时
            KeyboardUtils.hideSoftInput(mActivity);
            final String mobile = TextUtil.getText(mEt_phoneNumber);
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort(getString(R.string.please_enter_phone_number));
                mEt_phoneNumber.requestFocus();
                return;
            }
            // The format check runs only when the prefix is exactly "86". Any other prefix accepts
            // any non-empty input.
            if ("86".equals(areaCode)) {    //如果选择中国区号，需要校验
                if (!CheckInfoUtil.validateMobileNumber(mobile)) {
                    ToastUtils.showShort(getString(R.string.please_enter_right_phone_number));
                    mEt_phoneNumber.requestFocus();
                    return;
                }
            }
            // 发送验证码
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MobileCodeBean>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends MobileCodeBean>> getObservable() {
                    final RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.sendPhoneCode(areaCode, mobile, LoginInfoUtil.getUid()));
                    return ApiUtils.getApiService().sendPhoneCode(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<MobileCodeBean>() {
                @Override
                public void onSuccess(BaseResult<? extends MobileCodeBean> result) {
                    ToastUtils.showShort(result.message);
                    CountDownUtil.countDownTime(mTxt_getCode);
                }
            });
        } else if (v.getId() == R.id.tv_next) {
            // A false result from the repeat-jump guard, keyed on LoginActivity, makes the click
            // do nothing, before any input is read.
            if (!RepeatJumpUtil.getSingleton().JumpTo(LoginActivity.class.getName()))
                return;
            final String mobile = TextUtil.getText(mEt_phoneNumber);
            final String code = TextUtil.getText(mEt_code);
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort(getString(R.string.please_enter_phone_number));
                mEt_phoneNumber.requestFocus();
                return;
            }
            if ("86".equals(areaCode)) {    //如果选择中国区号，需要校验
                if (!CheckInfoUtil.validateMobileNumber(mobile)) {
                    ToastUtils.showShort(getString(R.string.please_enter_right_phone_number));
                    mEt_phoneNumber.requestFocus();
                    return;
                }
            }
            //输入判断
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.please_enter_code));
                mEt_code.requestFocus();
                return;
            }
            // Three steps run in a strict order: the server checks the code, then the account is
            // locked and logged out, then the local session is cleared. A failure at any step
            // stops the chain there.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                    final RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkPhoneCode(areaCode, mobile, code));
                    return ApiUtils.getApiService().checkPhoneCode(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<?> result) {
                    // 锁定账号并登出
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                        @Override
                        public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                            // Sends the current uid, the platform from the "plant" extra and a
                            // fixed 0.
                            final RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.lockAndLogoutAcc(LoginInfoUtil.getUid(), mPlant, 0));
                            return ApiUtils.getApiService().lockAndLogoutAcc(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<Object>() {
                        @Override
                        public void onSuccess(BaseResult<?> result) {
                            ToastUtils.showShort(result.message);
                            // 退出登录
                            com.blankj.utilcode.util.SPUtils.getInstance().remove("KEY_TOKEN");
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            // These flags start LoginActivity in a fresh task and clear the old
                            // one, so back cannot return to this or any earlier screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // The chat connection is closed before the login screen is started.
                            ChatOutUtil.ChatOut();
                            startActivity(intent);
                        }
                    });
                }
            });

        } else if (v.getId() == R.id.et_areaCode) {
            // Uses request code 777, which onActivityResult matches to take the chosen prefix.
            final Intent intent = new Intent(mActivity, ChooseCountryCodeActivity.class);
            startActivityForResult(intent, 777);
        }
    }
}
