/*
 * Lets the user change the account email in two stages: request a verification code for the typed
 * address, then submit that code, after which the address is saved to the profile. Input is
 * validated locally before each request, and each server step starts only from the previous step's
 * success callback: check the code, then update the profile, then navigate. The launch flag read
 * in initView picks the screen opened after success. Touches outside the focused field hide the
 * soft keyboard.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import util.TextUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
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

/**
 * @desc :  更改邮箱页面
 */
public class ChangeMailActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEt_emailAccount;
    private EditText mEt_code;
    /**
     * Read from the "flag" extra with default 0: 0 opens SetSafetyActivity after a successful
     * change, 1 opens PersonalInfoActivity, and any other value only finishes.
     */
    private int mFlag;
    private TextView mTxt_getCode;

    public static void invoke(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        ActivityUtils.startActivity(bundle, ChangeMailActivity.class);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_change_mail;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected; when KeyBoardUtil reports the touch calls for it, the
        // focused view's keyboard is hidden. Either way the event continues to normal dispatch, so
        // taps still reach their targets.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mFlag = getIntent().getIntExtra("flag", 0);
        mEt_emailAccount = findViewById(R.id.et_emailAccount);
        mEt_code = findViewById(R.id.et_code);
        mTxt_getCode = findViewById(R.id.txt_getCode);
        mTxt_getCode.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.next).setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_getCode:
                // Emptiness is tested before format, so a blank field shows please_enter_email1
                // rather than the invalid-email message, and no request is sent on either failure.
                KeyboardUtils.hideSoftInput(mActivity);
                String emailAccount = TextUtil.getText(mEt_emailAccount);
                if (TextUtils.isEmpty(emailAccount)) {
                    ToastUtils.showShort(getString(R.string.please_enter_email1));
                    mEt_emailAccount.requestFocus();
                } else if (!CheckInfoUtil.isEmail(emailAccount)) {
                    ToastUtils.showShort(getString(R.string.please_enter_right_email));
                    mEt_emailAccount.requestFocus();
                } else {
                    //发送验证码
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                        @Override
                        public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                            // Sends the address with 2 and the current user id; on success the
                            // server's message is toasted and the get-code text view is handed to
                            // CountDownUtil.
                            RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.sendMailCode(emailAccount, 2, LoginInfoUtil.getUid()));
                            return ApiUtils.getApiService().sendMailCode(body);
                        }
                    }, new RequestUtil.OnSuccessListener<Object>() {
                        @Override
                        public void onSuccess(BaseResult<? extends Object> t) {
                            ToastUtils.showShort(t.message);
                            CountDownUtil.countDownTime(mTxt_getCode);
                        }
                    });
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.next:
                // The repeat-jump guard runs before validation, so a rejected tap shows no
                // validation message at all.
                if (!RepeatJumpUtil.getSingleton().JumpTo(SetSafetyActivity.class.getName())) {
                    return;
                }
                String emailAccount2 = TextUtil.getText(mEt_emailAccount);
                String code = TextUtil.getText(mEt_code);
                // Checks run in the order code, empty email, email format; the first failure shows
                // its message, focuses that field and sends nothing. Example: empty code and empty
                // email show only please_enter_code.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(getString(R.string.please_enter_code));
                    mEt_code.requestFocus();
                } else if (TextUtils.isEmpty(emailAccount2)) {
                    ToastUtils.showShort(getString(R.string.please_enter_email));
                    mEt_emailAccount.requestFocus();
                } else if (!CheckInfoUtil.isEmail(emailAccount2)) {
                    ToastUtils.showShort(getString(R.string.please_enter_right_email));
                    mEt_emailAccount.requestFocus();
                } else {
                    //校验邮箱验证码
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                        @Override
                        public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                            // Pairs the typed address with the code; only a success response goes
                            // on to save the address.
                            RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.checkMailCode(emailAccount2, code));
                            return ApiUtils.getApiService().checkMailCode(body);
                        }
                    }, new RequestUtil.OnSuccessListener<Object>() {
                        @Override
                        public void onSuccess(BaseResult<? extends Object> t) {
                            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                                @Override
                                public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                                    // alterMyInfo receives the user id and the new address; the
                                    // four other arguments are null.
                                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.alterMyInfo(LoginInfoUtil.getUid(), null, null, null, emailAccount2, null));
                                    return ApiUtils.getApiService().alterMyInfo(body);
                                }
                            }, new RequestUtil.OnSuccessListener<Object>() {
                                @Override
                                public void onSuccess(BaseResult<?> t) {
                                    ToastUtils.showShort(t.message);
                                    // finish runs after whichever branch, so this screen closes on
                                    // every successful change.
                                    if (mFlag == 0) {
                                        ActivityUtils.startActivity(SetSafetyActivity.class);
                                    } else if (mFlag == 1) {
                                        ActivityUtils.startActivity(PersonalInfoActivity.class);
                                    }
                                    finish();
                                }
                            });
                        }
                    });
                }
                break;
        }
    }
}
