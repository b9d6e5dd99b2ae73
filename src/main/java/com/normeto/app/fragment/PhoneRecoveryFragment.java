/*
 * Lets a user reset their password by phone number. The user picks a dialing code, requests an SMS
 * code, then submits the code, the phone number and a new password typed twice. initView wires the
 * views and replaces the default areaCode with the one SystemUtil reports, and the country picker
 * can overwrite it later through onActivityResult. onClick dispatches by view id: the code button
 * validates the phone and sends a code request, and the confirm button validates every field,
 * hashes the password with SHA-256 and posts the reset. Two eye icons switch each password field
 * between masked and plain text.
 */
package com.normeto.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.normeto.app.R;
import com.normeto.app.activity.ChooseCountryCodeActivity;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataBackListener;
import com.normeto.app.model.CountryCodeBean;
import com.normeto.app.model.MobileCodeBean;
import com.normeto.app.rabbitmq.ChatOutUtil;
import com.normeto.app.utils.CheckInfoUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.CountDownUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SHA256Util;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Keeps the form state between callbacks. areaCode is read when each network request is built, so
 * whichever source set it last (the device lookup or the picker) decides the dialing code that is
 * sent.
 */
public class PhoneRecoveryFragment extends BaseFragment implements View.OnClickListener {
    private TextView mTv_country;
    /**
     * Read from the "mark" argument in initView and used only to choose the uid sent with the code
     * request.
     */
    private int mMark;
    /**
     * Filled in initData with one "name mobileCode" string per country. A successful load appends
     * to it without clearing it first.
     */
    private ArrayList<String> cardItem = new ArrayList<>();
    private TextView mTxt_getCode;
    private EditText mEt_code;
    private EditText mEt_password;
    private EditText mEt_passwordAgain;
    private LinearLayout mEt_areaCode;
    private EditText mEt_account;
    private List<CountryCodeBean> mCountryCodeBeans;
    /**
     * Dialing code held as a bare string and compared against "86" to decide whether the phone
     * format is checked. It is replaced by the device lookup in initView and by the picker result.
     */
    private String areaCode = "225";
    private TextView mTv_countryCode;
    private ImageView mPasswordHide;
    private ImageView mPasswordHideAgain;
    /**
     * Both flags start false, so the first click on an eye icon shows the text. Each flag flips
     * once per click on its icon.
     */
    private boolean pwdIsVisible = false;
    private boolean pwdIsVisibleAgain = false;
    private LinearLayout mPassword_sign;

    /**
     * Puts mark in the arguments Bundle so it survives re-creation of the fragment. initView reads
     * it back.
     */
    public static PhoneRecoveryFragment newInstance(int mark) {
        PhoneRecoveryFragment fragment = new PhoneRecoveryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mark", mark);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both password fields are looked up in initView, so initView must run before this method.
     */
    @Override
    public void initListener() {
        mEt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to either password field shows the password rule hint, and nothing in
                // this class hides it again.
                mPassword_sign.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the eye icon only while the field holds non-blank text. Because of trim, a
                // field holding only spaces counts as empty and hides the icon.
                if (TextUtils.isEmpty(mEt_password.getText().toString().trim())){
                    mPasswordHide.setVisibility(View.INVISIBLE);
                }else {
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
                mPassword_sign.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the first field, applied to the confirmation field and its own
                // icon.
                if (TextUtils.isEmpty(mEt_passwordAgain.getText().toString().trim())){
                    mPasswordHideAgain.setVisibility(View.INVISIBLE);
                }else {
                    mPasswordHideAgain.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void initView() {
        // getArguments() is dereferenced directly, so the fragment must have been created through
        // newInstance.
        mMark = getArguments().getInt("mark");

        mEt_code = view.findViewById(R.id.et_code_mobile);
        mEt_password = view.findViewById(R.id.et_password_phone);
        mEt_passwordAgain = view.findViewById(R.id.et_passwordAgain_phone);
        mTxt_getCode = view.findViewById(R.id.txt_getCode_phone);
        mTxt_getCode.setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.txt_confirm_phone).setOnClickListener(new ClickProxy(this));
        mEt_areaCode = view.findViewById(R.id.et_areaCode);
        mEt_areaCode.setOnClickListener(new ClickProxy(this));
        mEt_account = view.findViewById(R.id.et_account);
        mPassword_sign = view.findViewById(R.id.password_sign);
        // Restricts typed characters to digits, plus and minus.
        mEt_account.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        mTv_country = view.findViewById(R.id.tv_country);
        mTv_countryCode = view.findViewById(R.id.tv_countryCode);
        mPasswordHide = view.findViewById(R.id.passwordHide);
        mPasswordHide.setOnClickListener(new ClickProxy(this));
        mPasswordHideAgain = view.findViewById(R.id.passwordHideAgain);
        mPasswordHideAgain.setOnClickListener(new ClickProxy(this));
        // Until this callback delivers a code, both requests use the default "225". After that,
        // the reported code is also shown in mTv_countryCode.
        SystemUtil.getCountryCode(mActivity, new DataBackListener() {
            @Override
            public void success(String code) {
                areaCode = code;
                mTv_countryCode.setText(code);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so leaving the picker without choosing keeps the current
        // areaCode.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                // result of ChooseCountryCodeActivity
                case 777:
                    // countryId, not countryName, becomes the dialing code that is sent to the
                    // server and displayed.
                    String countryId = data.getStringExtra("countryId");
                    String countryName = data.getStringExtra("countryName");
                    areaCode = countryId;
                    mTv_countryCode.setText(areaCode);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        // The dispatch uses if/else because resource ids are not constant expressions in every
        // build setup, which rules out a switch.
        @SuppressLint("NonConstantResourceId")
        int id1 = v.getId();
        if (id1 == R.id.txt_getCode_phone) {
            KeyboardUtils.hideSoftInput(mActivity);
            String phone = mEt_account.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_phone_number), Toast.LENGTH_SHORT).show();
                mEt_account.requestFocus();
                return;
            }
            // Any other dialing code skips the format check and only needs a non-empty number.
            if ("86".equals(areaCode)) {//只验证中国手机号
                if (!CheckInfoUtil.validateMobileNumber(phone)) {
                    Toast.makeText(mActivity, getString(R.string.please_enter_right_phone_number), Toast.LENGTH_SHORT).show();
                    mEt_account.requestFocus();
                    return;
                }
            }
            // No failure listener is passed. The countdown starts only in onSuccess, so a failed
            // send leaves the button ready for another try.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MobileCodeBean>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends MobileCodeBean>> getObservable() {
                    RequestBody requestBody;
                    // mark 0 sends an empty uid. Any other mark sends the logged-in uid from
                    // LoginInfoUtil.
                    if (mMark == 0) {
                        requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.sendPhoneCode(areaCode, phone, ""));
                    } else {
                        requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.sendPhoneCode(areaCode, phone, LoginInfoUtil.getUid()));
                    }
                    return ApiUtils.getApiService().sendPhoneCode(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<MobileCodeBean>() {
                @Override
                public void onSuccess(BaseResult<? extends MobileCodeBean> result) {
                    ToastUtils.showShort(result.message);
                    CountDownUtil.countDownTime(mTxt_getCode);
                }
            });


        } else if (id1 == R.id.txt_confirm_phone) {
            // JumpTo acts as a guard: while it returns false for LoginActivity, further confirm
            // clicks return here. onFailure clears it with cleanJump so the user can submit again.
            if (!RepeatJumpUtil.getSingleton().JumpTo(LoginActivity.class.getName())) {
                return;
            }

            final String code = util.TextUtil.getText(mEt_code);
            final String phone = mEt_account.getText().toString();
            final String password = mEt_password.getText().toString();
            final String passwordAgain = mEt_passwordAgain.getText().toString();
            // The checks run in order: code, phone, phone format, password presence, password
            // rule, then match. The first one that fails shows a toast, focuses its field and
            // stops.
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_code), Toast.LENGTH_SHORT).show();
                mEt_code.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_phone_number), Toast.LENGTH_SHORT).show();
                mEt_account.requestFocus();
                return;
            }
            // The same format rule as the code request, so a number accepted there is accepted
            // here.
            if ("86".equals(areaCode)) {//只验证中国手机号
                if (!CheckInfoUtil.validateMobileNumber(phone)) {//验证手机号码
                    Toast.makeText(mActivity, getString(R.string.please_enter_right_phone_number), Toast.LENGTH_SHORT).show();
                    mEt_account.requestFocus();
                    return;
                }
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_password), Toast.LENGTH_SHORT).show();
                mEt_password.requestFocus();
                return;
            }
            if (!CheckInfoUtil.validatePassword(password)) {
                Toast.makeText(mActivity, getString(R.string.sign_password), Toast.LENGTH_SHORT).show();
                mEt_password.requestFocus();
                return;
            }
            if (!password.equals(passwordAgain)) {
                Toast.makeText(mActivity, getString(R.string.inconsistent_passwords), Toast.LENGTH_SHORT).show();
                mEt_passwordAgain.requestFocus();
                return;
            }
            // Only the SHA-256 digest is sent. passwordAgain equals password once the match check
            // has passed, so hashing either one gives the same value.
            final String shaPassword = SHA256Util.getSHA256String(passwordAgain);
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.resetPwdByPhone(areaCode, phone, code, shaPassword));
                    return ApiUtils.getApiService().resetPwdByPhone(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<? extends Object> result) {
                    // On success ChatOutUtil.ChatOut runs before LoginActivity starts. The jump
                    // guard is not cleared on this path.
                    ChatOutUtil.ChatOut();
                    com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                }
            }, new RequestUtil.OnFailureListener() {
                @Override
                public void onFailure(String msg) {
                    RepeatJumpUtil.getSingleton().cleanJump(LoginActivity.class.getName());
                }
            });

        } else if (id1 == R.id.et_areaCode) {
            // 777 is the request code matched in onActivityResult, so the two values must change
            // together.
            startActivityForResult(new Intent(mActivity, ChooseCountryCodeActivity.class),777);
        } else if (id1 == R.id.passwordHide) {
            //隐藏显示代码逻辑
            if (pwdIsVisible){
                //如果点击隐藏按钮
                mPasswordHide.setImageResource(R.mipmap.icon_eye_hide);
                //隐藏的对密码设置效果
                mEt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }else {
                // Reached when the text is currently masked: the icon switches to the open eye and
                // the plain-text transformation is applied.
                mPasswordHide.setImageResource(R.mipmap.icon_eye_show);
                //显示对密码设置效果
                mEt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            //这行代码是更改位置的，也就是把之前输入的密码位置不变
            mEt_password.setSelection(mEt_password.getText().length());
            // The flag flips after the branch, so the branch tests the state from before the
            // click.
            pwdIsVisible=!pwdIsVisible;
        }else if (id1 == R.id.passwordHideAgain) {
            //隐藏显示代码逻辑
            if (pwdIsVisibleAgain) {
                //如果点击隐藏按钮
                mPasswordHideAgain.setImageResource(R.mipmap.icon_eye_hide);
                //隐藏的对密码设置效果
                mEt_passwordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance
                        ());
            } else {
                // Mirrors the first field's toggle for the confirmation field, using its own flag.
                mPasswordHideAgain.setImageResource(R.mipmap.icon_eye_show);
                //显示对密码设置效果
                mEt_passwordAgain.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
            }
            //这行代码是更改位置的，也就是把之前输入的密码位置不变
            mEt_passwordAgain.setSelection(mEt_passwordAgain.getText().length());
            // Kept separate from pwdIsVisible so each field toggles on its own.
            pwdIsVisibleAgain = !pwdIsVisibleAgain;
        }
    }

        /**
         * Layout resource for this fragment. Every id looked up through view in initView must
         * exist in it.
         */
        @Override
        public int getContentView() {
            return R.layout.fragment_phone_recovery;
        }

        /**
         * Returns an empty CreationExtras, so view models created with default factories receive
         * no extras from this fragment.
         */
        @NonNull
        @Override
        public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
            return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
        }

        /**
         * Loads the list of country codes. A null customData leaves mCountryCodeBeans and cardItem
         * untouched, while a non-null list replaces mCountryCodeBeans and adds its entries to
         * cardItem.
         */
        @Override
        public void initData() {
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<CountryCodeBean>>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends List<CountryCodeBean>>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.mobileCode());
                    return ApiUtils.getApiService().mobileCode(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<CountryCodeBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<CountryCodeBean>> result) {
                    List<CountryCodeBean> codeBeanList = result.customData;
                    if (null != codeBeanList) {
                        mCountryCodeBeans = codeBeanList;
                        for (int i = 0; i < mCountryCodeBeans.size(); i++) {
                            CountryCodeBean codeBean = mCountryCodeBeans.get(i);
                            // Joins name and mobile code with one space, so a bean with name N and
                            // code 225 adds "N 225".
                            cardItem.add(codeBean.getName() + " " + codeBean.getMobileCode());
                        }
                    }
                }
            });
        }
    }
