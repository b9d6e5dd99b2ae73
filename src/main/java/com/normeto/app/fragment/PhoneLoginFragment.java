/*
 * Drives a phone-number login screen: it validates the typed number and password, hashes the
 * password with SHA-256, and sends a status-check request before the actual login request.
 * initView finds the views, builds the tappable agreement sentence and routes every button tap to
 * onClick, while initListener adds text watchers that restyle the login button and reset the
 * password toggle. The area code sent with both requests lives in one field, written by the
 * default value, the device lookup callback and the country chooser result. A successful login
 * stores the returned credentials and restarts the task at MainActivity.
 */
package com.normeto.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.activity.ChooseCountryCodeActivity;
import com.normeto.app.activity.RegisterActivity;
import com.normeto.app.activity.ResetPasswordsActivity;
import com.normeto.app.activity.SearchViewActivity;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.DataBackListener;
import com.normeto.app.popup.CloseTranCenterPopup;
import com.normeto.app.utils.CheckInfoUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SHA256Util;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.model.LoginBean;
import com.seldenex.android.module_library.model.SysAgreementBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.PrefUtils;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class PhoneLoginFragment extends BaseFragment implements View.OnClickListener {

    private EditText mEt_account, mEt_password;
    private ImageView mPasswordHide, mIv_agree;
    private TextView mLogin, mRegister, mTxt_forget_password, mTv_countryCode, Agreement;
    private LinearLayout mEt_areaCode;
    /**
     * Used until the SystemUtil callback or the country chooser replaces it; every request body
     * reads this field when it is built.
     */
    private String areaCode = "225";
    /**
     * isSelect and isAgree change only together in the iv_agree branch, so they always hold the
     * same value; login reads isAgree. pwdIsVisible mirrors the transformation method currently on
     * the password field.
     */
    private boolean pwdIsVisible = false, isSelect = false, isAgree = false;
    private String countryCode;

    public static PhoneLoginFragment newInstance() {

        return new PhoneLoginFragment();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * A ClickableSpan that forwards span taps to a plain View.OnClickListener, so the agreement
     * listener fields can serve as span targets.
     */
    public class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Builds the agree-text, service agreement, "and", privacy policy sentence in the Agreement
     * view, with both policy phrases red and tappable. Text is appended rather than set, so a
     * second call on the same view would duplicate the sentence; initView calls it once.
     */
    private void setAgreement() {
        SpannableString serviceAgreementSpan = new SpannableString(mActivity.getString(R.string.service_agreement));
        SpannableString privacyPolicySpan = new SpannableString(mActivity.getString(R.string.privacy_policy));
        serviceAgreementSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, serviceAgreementSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // agreement1 and agreement2 are field initializers, so they are already assigned when
        // initView runs this, even though they are declared further down.
        serviceAgreementSpan.setSpan(new Clickable(agreement1), 0, serviceAgreementSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicySpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, privacyPolicySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicySpan.setSpan(new Clickable(agreement2), 0, privacyPolicySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!PrefUtils.getLanguage(mActivity).equals("zh")) {
            //非中文斜体显示
            serviceAgreementSpan.setSpan(new StyleSpan(Typeface.ITALIC), 0, serviceAgreementSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyPolicySpan.setSpan(new StyleSpan(Typeface.ITALIC), 0, privacyPolicySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Agreement.append(mActivity.getString(R.string.agree_read));
        Agreement.append(" ");
        Agreement.append(serviceAgreementSpan);
        Agreement.append(" ");
        Agreement.append(mActivity.getString(R.string.and));
        Agreement.append(" ");
        Agreement.append(privacyPolicySpan);
        Agreement.setClickable(true);
        // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the
        // spans would not receive taps.
        Agreement.setMovementMethod(LinkMovementMethod.getInstance());
        Agreement.setHighlightColor(Color.TRANSPARENT);//高亮效果透明
        // Returning true consumes the long press, so no further long-click handling runs on the
        // agreement text.
        Agreement.setOnLongClickListener(new View.OnLongClickListener() { // 屏蔽长按事件
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_phone_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mLogin       = view.findViewById(R.id.login);
        mRegister    = view.findViewById(R.id.register);
        mEt_account  = view.findViewById(R.id.et_account);       //用户名
        // Only digits, '+' and '-' are accepted from the keyboard, so letters and spaces cannot be
        // typed into the number field.
        mEt_account.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        mEt_password = view.findViewById(R.id.et_password);        //密码
        mTxt_forget_password = view.findViewById(R.id.txt_forget_password);       //忘记密码
        mEt_areaCode = view.findViewById(R.id.et_areaCode);
        mTv_countryCode = view.findViewById(R.id.tv_countryCode);
        mPasswordHide   = view.findViewById(R.id.passwordHide);    //显示隐藏密码
        mIv_agree = view.findViewById(R.id.iv_agree);    //协议
        //协议文本
        Agreement = view.findViewById(R.id.Agreement);
        //协议
        setAgreement();
        //设置点击监听器
        mLogin.setOnClickListener(new ClickProxy(this));
        // Each tappable view goes through a ClickProxy wrapping this fragment, so every tap ends
        // in onClick, which branches on the view id.
        mRegister.setOnClickListener(new ClickProxy(this));
        mTxt_forget_password.setOnClickListener(new ClickProxy(this));
        mEt_areaCode.setOnClickListener(new ClickProxy(this));
        mPasswordHide.setOnClickListener(new ClickProxy(this));
        mIv_agree.setOnClickListener(new ClickProxy(this));

        // The callback overwrites the default area code and its label; a later pick in the country
        // chooser overwrites it again, and whichever write came last is what the requests send.
        SystemUtil.getCountryCode(mActivity, new DataBackListener() {
            @Override
            public void success(String countryCode) {
                areaCode = countryCode;
                mTv_countryCode.setText(countryCode);
            }
        });
    }

    @Override
    public void initListener() {
        mEt_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the button background changes here; onClick still runs its own checks, so a
                // red button does not mean the input will pass.
                if (TextUtils.isEmpty(mEt_account.getText().toString().trim())) {
                    mLogin.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.login_style));
                } else {
                    mLogin.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.login_style_red));
                }
            }
        });

        mEt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the password resets the icon, the flag and the transformation method
                // to hidden.
                if (TextUtils.isEmpty(mEt_password.getText().toString().trim())) {
                    mPasswordHide.setImageResource(R.mipmap.icon_eye_hide);
                    mEt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdIsVisible = false;
                } else {
                    // A non-empty password only makes the toggle visible; its icon and
                    // pwdIsVisible keep their current values.
                    mPasswordHide.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Opens the user agreement: asks the server for the agreement document by its key and, on
     * success, opens the returned file path and title in WebViewActivity. A null customData leaves
     * the screen as it is, and nothing is requested when JumpTo reports false.
     */
    View.OnClickListener agreement1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!RepeatJumpUtil.getSingleton().JumpTo(WebViewActivity.class.getName())) {
                return;
            }
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SysAgreementBean>() {
                @Override
                public Observable<? extends BaseResult<? extends SysAgreementBean>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getNormetoSysAgreement("CAF_AGREEMENT_USER_AGREEMENT_CHN"));
                    return ApiUtils.getApiService().getNormetoSysAgreement(body);
                }
            }, new RequestUtil.OnSuccessListener<SysAgreementBean>() {
                @Override
                public void onSuccess(BaseResult<? extends SysAgreementBean> info) {
                    SysAgreementBean customData = info.customData;
                    if (customData != null) {
                        WebViewActivity.invoke(customData.getFilePath(), customData.getTitle());
                    }
                }
            });
        }
    };

    /**
     * Same flow as agreement1, using the privacy-policy key instead of the user-agreement key.
     */
    View.OnClickListener agreement2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!RepeatJumpUtil.getSingleton().JumpTo(WebViewActivity.class.getName())) {
                return;
            }
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SysAgreementBean>() {
                @Override
                public Observable<? extends BaseResult<? extends SysAgreementBean>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getNormetoSysAgreement("CAF_AGREEMENT_PRIVACY_POLICY_CHN"));
                    return ApiUtils.getApiService().getNormetoSysAgreement(body);
                }
            }, new RequestUtil.OnSuccessListener<SysAgreementBean>() {
                @Override
                public void onSuccess(BaseResult<? extends SysAgreementBean> info) {
                    SysAgreementBean customData = info.customData;
                    if (customData != null) {
                        WebViewActivity.invoke(customData.getFilePath(), customData.getTitle());
                    }
                }
            });
        }
    };

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Checks run in order: empty number, number format, empty password, agreement. The first
        // failure shows a toast and stops, and the first three also move focus to the field at
        // fault.
        if (viewId == R.id.login) {//登录
            if (!RepeatJumpUtil.getSingleton().JumpTo(MainActivity.class.getName())) {
                return;
            }
            KeyboardUtils.hideSoftInput(mActivity);
            final String mobile = mEt_account.getText().toString();
            String password = mEt_password.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_phone_number), Toast.LENGTH_SHORT).show();
                mEt_account.requestFocus();
                return;
            }
            // The format check runs only when areaCode equals "86"; for any other area code a
            // non-empty number passes, e.g. "12-3".
            if ("86".equals(areaCode) && !CheckInfoUtil.validateMobileNumber(mobile)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_right_phone_number), Toast.LENGTH_SHORT).show();
                mEt_account.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_password), Toast.LENGTH_SHORT).show();
                mEt_password.requestFocus();
                return;
            }

            if (!isAgree) {
                Toast.makeText(mActivity, getString(R.string.select_pact), Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the SHA-256 hash leaves the device, and the same hash and number are sent to
            // both the status check and the login call.
            final String shaPassword = SHA256Util.getSHA256String(password);
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public Observable<? extends BaseResult<? extends Object>> getObservable() {
                    // areaCode is read from the field at this point rather than captured like
                    // mobile and shaPassword, so the body carries whatever the field holds when
                    // the request is built.
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.login("mobile", areaCode, null, mobile, shaPassword));
                    return ApiUtils.getApiService().checkLoginStatus(body);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<? extends Object> info) {
                        // A successful status check goes straight to the real login request.
                        login(mobile, shaPassword);
                }
            }, new RequestUtil.OnFailureListener() {
                @Override
                public void onFailure(String errorMsg) {
                    // The builder is set not to dismiss on Back before the popup view is
                    // attached. The setting has to be made before builder.asCustom(basePopupView)
                    // so it applies to this popup.
                    com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                    builder.dismissOnBackPressed(false);
                    BasePopupView basePopupView = new CloseTranCenterPopup(mActivity, errorMsg);
                    builder.asCustom(basePopupView);
                    ((CloseTranCenterPopup) basePopupView.show()).setCallBackListener(new CallBackListener() {
                        @Override
                        public void success() {
                            login(mobile, shaPassword);
                        }
                    });
                }
            });
        } else if (viewId == R.id.register) {//注册
            ActivityUtils.startActivity(RegisterActivity.class);
        } else if (viewId == R.id.txt_forget_password) {//忘记密码
            ResetPasswordsActivity.invoke(0);
        } else if (viewId == R.id.et_areaCode) {
            Intent intent = new Intent(mActivity, ChooseCountryCodeActivity.class);
            // 777 is the request code that onActivityResult matches to read the chosen country.
            startActivityForResult(intent, 777);
        } else if (viewId == R.id.passwordHide) {
            //密码隐藏
            if (mEt_password.getText().length() == 0) {
                return;
            }
            // The empty check above uses the raw length while the watcher trims: with a password
            // of three spaces the watcher forces the hidden state, yet a tap here still toggles
            // it.
            if (pwdIsVisible) {
                //设置密码为隐藏
                mPasswordHide.setImageResource(R.mipmap.icon_eye_hide);
                mEt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                mPasswordHide.setImageResource(R.mipmap.icon_eye_show);
                mEt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Changing the transformation method resets the selection, so the cursor is put back
            // at the end of the password.
            mEt_password.setSelection(mEt_password.getText().length());
            // The flag flips after the UI change so it describes the state just applied; the next
            // tap takes the other branch.
            pwdIsVisible = !pwdIsVisible;
        } else if (viewId == R.id.iv_agree) {
            // Each tap flips the agreement checkbox between the ic_register and ic_unregister
            // images and updates both flags to match.
            if (!isSelect) {
                isAgree = true;
                mIv_agree.setImageResource(R.mipmap.ic_register);
                isSelect = true;
            } else {
                isAgree = false;
                mIv_agree.setImageResource(R.mipmap.ic_unregister);
                isSelect = false;
            }
        }
    }

    /**
     * Sends the real login request with the same body as the status check and, when customData is
     * present, replaces the current session and enters the main screen.
     */
    private void login(final String mobile, final String shaPassword) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<LoginBean>() {
            @Override
            public Observable<? extends BaseResult<? extends LoginBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.login("mobile", areaCode, null, mobile, shaPassword));
                return ApiUtils.getApiService().login(body);
            }
        }, new RequestUtil.OnSuccessListener<LoginBean>() {
            @Override
            public void onSuccess(BaseResult<? extends LoginBean> info) {
                LoginBean customData = info.customData;
                if (customData != null) {
                    // Steps run in order: clear search history, show the reactivation message if
                    // it is non-empty, save user id, authorization and area id, set the language
                    // id, then launch MainActivity.
                    SearchViewActivity.cleanSearchHistory();
                    if(!TextUtils.isEmpty(customData.getReactivate())){
                        ToastUtils.showLong(customData.getReactivate());
                    }
                    LoginInfoUtil.saveLoginInfo(customData.getUserId(),
                            customData.getAuthorization(), customData.getAreaId());
                    LanguageInfo.setLanguageId(customData.getLanguageId());
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the activities already in the
                    // task, so Back from MainActivity does not return to this login screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 777 changes anything; a cancelled chooser keeps the
        // current area code. The countryId extra becomes both the area code sent with requests and
        // the label shown.
        if (resultCode == Activity.RESULT_OK && requestCode == 777) {
            String countryId = data.getStringExtra("countryId");
            data.getStringExtra("countryName");
            areaCode = countryId;
            mTv_countryCode.setText(countryId);
        }
    }

}
