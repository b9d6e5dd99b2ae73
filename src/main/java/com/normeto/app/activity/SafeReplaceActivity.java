/*
 * First step of replacing a bound phone number. The caller passes a masked form of the current
 * number, which is shown as text. The user then picks an area code, requests a code and enters it.
 * On next, once the server accepts the code, SafeReplace2Activity opens to collect the new number.
 * A touch outside the focused field hides the keyboard. All clicks are handled in onClick by view
 * id, and the chooser result comes back in onActivityResult.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import com.blankj.utilcode.util.ActivityUtils;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.MobileCodeBean;
import com.normeto.app.utils.CheckInfoUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.CountDownUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;

import okhttp3.RequestBody;
import util.TextUtil;

public class SafeReplaceActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTv_countryCode;
    private TextView mTxt_getCode_phone;
    private EditText mEt_account;
    private EditText mEt_code_mobile;

    /**
     * Puts phoneHide under the key that initView reads for the originalNum label. Starting the
     * screen any other way leaves that label empty.
     */
    public static void invoke(String phoneHide) {
        Bundle bundle = new Bundle();
        bundle.putString("phoneHide", phoneHide);
        ActivityUtils.startActivity(bundle, SafeReplaceActivity.class);
    }

    // 区号
    private String areaCode = "225";

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only the initial press and hides the keyboard when KeyBoardUtil decides the touch
        // falls outside the focused view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        // The touch is always passed to normal dispatch, so closing the keyboard never consumes
        // it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initView() {
        final Intent intent = getIntent();
        // The value is only displayed and is never sent to the server or compared with the typed
        // number.
        final String phoneHide = intent.getStringExtra("phoneHide");
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.next).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.et_areaCode).setOnClickListener(new ClickProxy(this));
        final TextView textView = findViewById(R.id.originalNum);
        textView.setText(phoneHide);
        mTv_countryCode = findViewById(R.id.tv_countryCode);
        mTxt_getCode_phone = findViewById(R.id.txt_getCode_phone);
        mTxt_getCode_phone.setOnClickListener(new ClickProxy(this));
        mEt_account = findViewById(R.id.et_account);
        // Digits, '+' and '-' are the only characters that keyboard input can put into the number
        // field.
        mEt_account.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        mEt_code_mobile = findViewById(R.id.et_code_mobile);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the 777 code used to launch the chooser. A cancelled result keeps the previous
        // prefix.
        if (RESULT_OK == resultCode && requestCode == 777) {
            final String countryId = data.getStringExtra("countryId");
            areaCode = countryId;
            mTv_countryCode.setText(countryId);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_safe_replace;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.txt_getCode_phone) {
            // The keyboard is closed before validation runs.
            KeyboardUtils.hideSoftInput(mActivity);
            final String mobile = TextUtil.getText(mEt_account);
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort(getString(R.string.please_enter_phone_number));
                mEt_account.requestFocus();
                return;
            }
            // Only the "86" prefix triggers the format check. Other prefixes need just a non-empty
            // number.
            if ("86".equals(areaCode)) {    //如果选择中国区号，需要校验
                if (!CheckInfoUtil.validateMobileNumber(mobile)) {
                    ToastUtils.showShort(getString(R.string.please_enter_right_phone_number));
                    mEt_account.requestFocus();
                    return;
                }
            }
            // 输入合法性验证之后才可以倒计时
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MobileCodeBean>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends MobileCodeBean>> getObservable() {
                    final RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.sendPhoneCode(areaCode, mobile,LoginInfoUtil.getUid()));
                    return ApiUtils.getApiService().sendPhoneCode(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<MobileCodeBean>() {
                @Override
                public void onSuccess(BaseResult<? extends MobileCodeBean> result) {
                    ToastUtils.showShort(result.message);
                    CountDownUtil.countDownTime(mTxt_getCode_phone);
                }
            });
        } else if (v.getId() == R.id.next) {
            // The guard is keyed on SafeReplace2Activity. A false result ignores the click before
            // any field is read.
            if (!RepeatJumpUtil.getSingleton().JumpTo(SafeReplace2Activity.class.getName()))
                return;
            final String mobile = TextUtil.getText(mEt_account);
            final String code = TextUtil.getText(mEt_code_mobile);
            // 输入验证
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort(getString(R.string.please_enter_phone_number));
                mEt_account.requestFocus();
                return;
            }
            if ("86".equals(areaCode)) {    //如果选择中国区号，需要校验
                if (!CheckInfoUtil.validateMobileNumber(mobile)) {
                    ToastUtils.showShort(getString(R.string.please_enter_right_phone_number));
                    mEt_account.requestFocus();
                    return;
                }
            }
            // The code is checked after the number, so focus goes to the first field that fails.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.please_enter_code));
                mEt_code_mobile.requestFocus();
                return;
            }
            // The next screen opens only after the server accepts the code. No number or code is
            // passed on, so SafeReplace2Activity collects its own input.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                    final RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkPhoneCode(areaCode, mobile, code));
                    return ApiUtils.getApiService().checkPhoneCode(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<?> result) {
                    com.blankj.utilcode.util.ActivityUtils.startActivity(SafeReplace2Activity.class);
                }
            });

        }else if (v.getId() == R.id.et_areaCode) {
            // Launches the chooser with request code 777, which onActivityResult matches.
            final Intent intent = new Intent(mActivity, ChooseCountryCodeActivity.class);
            startActivityForResult(intent, 777);
        }
    }
}
