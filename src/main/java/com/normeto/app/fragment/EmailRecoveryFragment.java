/*
 * Requests an emailed verification code and then resets the password with that code. The `mark`
 * argument from `newInstance` is read in `initView` and decides the flag and user id sent with the
 * code request. `onClick` branches on the view id: a code tap validates the email and starts a
 * countdown on the code button after the server accepts it. A confirm tap validates every field,
 * hashes the new password and, on success, calls `ChatOutUtil.ChatOut` and opens `LoginActivity`.
 */
package com.normeto.app.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.normeto.app.R;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.rabbitmq.ChatOutUtil;
import com.normeto.app.utils.CheckInfoUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.CountDownUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SHA256Util;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;

import okhttp3.RequestBody;

/**
 * 邮箱找回、重置密码
 */
public class EmailRecoveryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The argument is stored under "mark" and read back in `initView`; creating the fragment any
     * other way leaves no arguments to read.
     */
    public static EmailRecoveryFragment newInstance(int mark) {
        EmailRecoveryFragment fragment = new EmailRecoveryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mark", mark);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_email_recovery;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Read here rather than in `initData`; every branch of `onClick` that uses `mMark` runs
        // after this.
        mMark = getArguments().getInt("mark");
        mEt_emailAccount = view.findViewById(R.id.et_emailAccount);
        mEt_code = view.findViewById(R.id.et_code);
        mEt_password = view.findViewById(R.id.et_password);
        mEt_passwordAgain = view.findViewById(R.id.et_passwordAgain);
        mTxt_getCode = view.findViewById(R.id.txt_getCode);
        mTxt_getCode.setOnClickListener(new ClickProxy(EmailRecoveryFragment.this));//获取验证码
        view.findViewById(R.id.txt_confirm).setOnClickListener(new ClickProxy(EmailRecoveryFragment.this));//确认
        mPasswordHide = view.findViewById(R.id.passwordHide);
        mPasswordHide.setOnClickListener(new ClickProxy(EmailRecoveryFragment.this));//查看密码
        mPasswordHideAgain = view.findViewById(R.id.passwordHideAgain);
        mPasswordHideAgain.setOnClickListener(new ClickProxy(EmailRecoveryFragment.this));//再次查看密码

    }

    @Override
    public void initListener() {
        // Each eye icon is hidden while its trimmed field is empty and shown once there is text to
        // reveal.
        mEt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEt_password.getText().toString().trim())) {
                    mPasswordHide.setVisibility(View.INVISIBLE);
                } else {
                    mPasswordHide.setVisibility(View.VISIBLE);
                }
            }
        });
        mEt_passwordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEt_passwordAgain.getText().toString().trim())) {
                    mPasswordHideAgain.setVisibility(View.INVISIBLE);
                } else {
                    mPasswordHideAgain.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * With 0 the code request sends flag 1 and no user id; with 1 it sends flag 0 and the current
     * uid; any other value sends flag 0 and `null`.
     */
    private int mMark;
    private EditText mEt_emailAccount, mEt_code, mEt_password, mEt_passwordAgain;
    private TextView mTxt_getCode;
    private ImageView mPasswordHide, mPasswordHideAgain;
    private boolean pwdIsVisible = false;
    private boolean pwdIsVisibleAgain = false;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txt_getCode) {
            //点击获取验证码
            KeyboardUtils.hideSoftInput(mActivity);
            final String emailAccount = mEt_emailAccount.getText().toString();
            if (TextUtils.isEmpty(emailAccount)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_email1), Toast.LENGTH_SHORT).show();
                mEt_emailAccount.requestFocus();
            } else if (!CheckInfoUtil.isEmail(emailAccount)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_right_email), Toast.LENGTH_SHORT).show();
                mEt_emailAccount.requestFocus();
            } else {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                        // For example, `mMark` 1 yields `sendMailCode(email, 0,
                        // LoginInfoUtil.getUid())`.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.sendMailCode(emailAccount, mMark == 0 ? 1 : 0, mMark == 1 ? LoginInfoUtil.getUid() : null));
                        return ApiUtils.getApiService().sendMailCode(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> result) {
                        ToastUtils.showShort(result.message);
                        // The countdown starts only after a successful send, not when validation
                        // fails or the request errors.
                        CountDownUtil.countDownTime(mTxt_getCode);
                    }
                });
            }
        } else if (id == R.id.txt_confirm) {
            //确认重置密码
            if (!RepeatJumpUtil.getSingleton().JumpTo(LoginActivity.class.getName()))
                return;

            String emailAccount = mEt_emailAccount.getText().toString();
            String code = util.TextUtil.getText(mEt_code);
            final String password = util.TextUtil.getText(mEt_password);

            String confirmPassword = util.TextUtil.getText(mEt_passwordAgain);

            // The verification code is checked first, ahead of the email, so a missing code is
            // reported even when the email is also blank.
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_code), Toast.LENGTH_SHORT).show();
                mEt_code.requestFocus();
            } else if (TextUtils.isEmpty(emailAccount)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_email1), Toast.LENGTH_SHORT).show();
                mEt_emailAccount.requestFocus();
            } else if (!CheckInfoUtil.isEmail(emailAccount)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_right_email), Toast.LENGTH_SHORT).show();
                mEt_emailAccount.requestFocus();
            } else if (TextUtils.isEmpty(password)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_password), Toast.LENGTH_SHORT).show();
                mEt_password.requestFocus();
            } else if (!CheckInfoUtil.validatePassword(password)) {
                Toast.makeText(mActivity, getString(R.string.sign_password), Toast.LENGTH_SHORT).show();
                mEt_password.requestFocus();
            } else if (!password.equals(confirmPassword)) {
                Toast.makeText(mActivity, getString(R.string.inconsistent_passwords), Toast.LENGTH_SHORT).show();
                mEt_passwordAgain.requestFocus();
            } else {
                final String finalConfirmPassword = confirmPassword;
                // The confirmation is hashed, but at this point it equals `password`, so either
                // value gives the same SHA-256 string.
                final String shaPassword = SHA256Util.getSHA256String(finalConfirmPassword);
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.resetPwdByMail(emailAccount, shaPassword, code));
                        return ApiUtils.getApiService().resetPwdByMail(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> result) {
                        // Runs before the login screen opens, on success only. A failed reset
                        // leaves the user on this form.
                        ChatOutUtil.ChatOut();
                        com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                    }
                });
            }
        } else if (id == R.id.passwordHide) {
            // Masks or reveals the first password field and keeps the cursor at its end. Its state
            // is tracked separately from the confirmation field.
            if (pwdIsVisible) {
                mPasswordHide.setImageResource(R.mipmap.icon_eye_hide);
                mEt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                mPasswordHide.setImageResource(R.mipmap.icon_eye_show);
                mEt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            mEt_password.setSelection(mEt_password.getText().length());
            pwdIsVisible = !pwdIsVisible;
        } else if (id == R.id.passwordHideAgain) {
            // Same toggle for the confirmation field, driven by its own flag, so the two fields
            // can be shown independently.
            if (pwdIsVisibleAgain) {
                mPasswordHideAgain.setImageResource(R.mipmap.icon_eye_hide);
                mEt_passwordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                mPasswordHideAgain.setImageResource(R.mipmap.icon_eye_show);
                mEt_passwordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            mEt_passwordAgain.setSelection(mEt_passwordAgain.getText().length());
            pwdIsVisibleAgain = !pwdIsVisibleAgain;
        }
    }
}
