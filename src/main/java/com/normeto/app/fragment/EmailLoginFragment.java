/*
 * Renders an email-and-password sign-in screen and starts a session once the server accepts it.
 * `initView` binds the widgets and builds the agreement line, and `initListener` restyles the
 * buttons as the user types. `onClick` handles every tap. A login tap is validated, the password
 * is SHA-256 hashed, and a status check is sent first. A successful check, or confirming the popup
 * shown when it fails, leads to `login`, which saves the session and restarts `MainActivity`. The
 * two agreement listeners are assigned in an instance initializer, so they exist before
 * `setAgreement` attaches them to spans.
 */
package com.normeto.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.activity.RegisterActivity;
import com.normeto.app.activity.ResetPasswordsActivity;
import com.normeto.app.activity.SearchViewActivity;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.popup.CloseTranCenterPopup;
import com.normeto.app.utils.CheckInfoUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SHA256Util;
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
import com.lxj.xpopup.XPopup.Builder;
import okhttp3.RequestBody;

/**
 * 邮箱登录
 */
public class EmailLoginFragment extends BaseFragment implements View.OnClickListener {

    private EditText mEt_account_email, mEt_password_email;
    private TextView mLogin_email, Agreement;
    private ImageView mPasswordHide, mIv_agree;
    /**
     * Starts false to match the masked input; `onClick` flips it after each eye-icon tap.
     */
    private boolean pwdIsVisible = false;
    /**
     * `isSelect` and `isAgree` are always set as opposites: `isAgree` starts false and becomes
     * true on the first checkbox tap. Login requires `isAgree`.
     */
    private boolean isSelect = true, isAgree = false;

    public static EmailLoginFragment newInstance() {
        EmailLoginFragment fragment = new EmailLoginFragment();
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_email_login;
    }

    @Override
    public void initData() {

    }

    {
        agreement1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the check returns false, the tap is ignored and no request is sent.
                if (!RepeatJumpUtil.getSingleton().JumpTo(WebViewActivity.class.getName()))
                    return;
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SysAgreementBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends SysAgreementBean>> getObservable() {
                        // The document key is the only difference from `agreement2`. The result's
                        // file path and title open in `WebViewActivity`.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getNormetoSysAgreement("CAF_AGREEMENT_USER_AGREEMENT_CHN"));
                        return ApiUtils.getApiService().getNormetoSysAgreement(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<SysAgreementBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends SysAgreementBean> result) {
                        SysAgreementBean customData = result.customData;
                        // A response with no `customData` silently does nothing, so no page opens.
                        if (customData != null) {
                            WebViewActivity.invoke(customData.getFilePath(), customData.getTitle());
                        }
                    }
                });
            }
        };

        agreement2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!RepeatJumpUtil.getSingleton().JumpTo(WebViewActivity.class.getName()))
                    return;
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SysAgreementBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends SysAgreementBean>> getObservable() {
                        // Same flow as `agreement1`, but with the privacy-policy document key.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getNormetoSysAgreement("CAF_AGREEMENT_PRIVACY_POLICY_CHN"));
                        return ApiUtils.getApiService().getNormetoSysAgreement(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<SysAgreementBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends SysAgreementBean> result) {
                        SysAgreementBean customData = result.customData;
                        if (customData != null) {
                            WebViewActivity.invoke(customData.getFilePath(), customData.getTitle());
                        }
                    }
                });
            }
        };
    }

    @Override
    public void initView() {
        // Each clickable view is wrapped in its own `ClickProxy` around this fragment, so every
        // tap ends up in `onClick`, which switches on the view id.
        view.findViewById(R.id.txt_forget_password_email).setOnClickListener(new ClickProxy(this));
        mLogin_email = view.findViewById(R.id.login_email);
        mLogin_email.setOnClickListener(new ClickProxy(EmailLoginFragment.this));//登陆
        view.findViewById(R.id.register_email).setOnClickListener(new ClickProxy(EmailLoginFragment.this));//注册
        mEt_account_email = view.findViewById(R.id.et_account_email);
        mEt_password_email = view.findViewById(R.id.et_password_email);
        mPasswordHide = view.findViewById(R.id.passwordHide);
        mPasswordHide.setOnClickListener(new ClickProxy(EmailLoginFragment.this));//查看密码
        mIv_agree = view.findViewById(R.id.iv_agree);
        mIv_agree.setOnClickListener(new ClickProxy(EmailLoginFragment.this));//是否同意协议
        Agreement = view.findViewById(R.id.Agreement);
        // Needs `mActivity` and the agreement listeners; the listeners already exist from the
        // instance initializer.
        setAgreement();
    }

    /**
     * Builds "agree_read + service agreement + and + privacy policy", with each of the two
     * document names red and tappable. For example, a tap on the service-agreement span calls
     * `Clickable.onClick`, which forwards to `agreement1`.
     */
    private void setAgreement() {
        SpannableString agree_read = new SpannableString(mActivity.getString(R.string.service_agreement));
        SpannableString and = new SpannableString(mActivity.getString(R.string.privacy_policy));
        agree_read.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, agree_read.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span covers the whole string (0 to length), so any tap inside the name reaches the
        // listener.
        agree_read.setSpan(new Clickable(agreement1), 0, agree_read.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        and.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, and.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        and.setSpan(new Clickable(agreement2), 0, and.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Italics are added only when the stored language is not "zh"; Chinese text keeps the
        // plain style.
        if (!PrefUtils.getLanguage(mActivity).equals("zh")) {
            agree_read.setSpan(new StyleSpan(Typeface.ITALIC), 0, agree_read.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            and.setSpan(new StyleSpan(Typeface.ITALIC), 0, and.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // `append` adds to whatever text the view already holds, so this builds the sentence once
        // per `initView` call.
        Agreement.append(mActivity.getString(R.string.agree_read));
        Agreement.append(" ");
        Agreement.append(agree_read);
        Agreement.append(" ");
        Agreement.append(mActivity.getString(R.string.and));
        Agreement.append(" ");
        Agreement.append(and);
        Agreement.setClickable(true);
        // Without `LinkMovementMethod`, `ClickableSpan`s in a `TextView` receive no touch events
        // and the links would not respond.
        Agreement.setMovementMethod(LinkMovementMethod.getInstance());//使可点击
        Agreement.setHighlightColor(Color.TRANSPARENT);//设置点击后的颜色为透明
        // Returning true consumes the long press, so no text-selection or copy menu appears over
        // the links.
        Agreement.setOnLongClickListener(new View.OnLongClickListener() {// 屏蔽复制等操作
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void initListener() {
        // The login button background acts as an enabled/disabled cue: red once the trimmed email
        // is non-empty, default style when it is blank or only spaces.
        mEt_account_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEt_account_email.getText().toString().trim())) {
                    mLogin_email.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.login_style));
                } else {
                    mLogin_email.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.login_style_red));
                }
            }
        });
        // The eye icon is hidden while the trimmed password is empty, so there is nothing to
        // reveal until the user types.
        mEt_password_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEt_password_email.getText().toString().trim())) {
                    mPasswordHide.setVisibility(View.INVISIBLE);
                } else {
                    mPasswordHide.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.txt_forget_password_email) {
            ResetPasswordsActivity.invoke(0);

        } else if (i == R.id.login_email) {
            // Aborts the whole login tap, before any validation, when this check returns false.
            if (!RepeatJumpUtil.getSingleton().JumpTo(MainActivity.class.getName()))
                return;
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(mActivity);
            String emailAccount = mEt_account_email.getText().toString();
            // Unlike the text watchers, these values are not trimmed. Empty checks apply to the
            // raw text, and a whitespace-only password passes.
            String password = mEt_password_email.getText().toString();
            // Checks run in a fixed order: email present, email format, password present,
            // agreement accepted. Only the first failure is toasted, and focus moves to the
            // offending field.
            if (TextUtils.isEmpty(emailAccount)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_email1), Toast.LENGTH_SHORT).show();
                mEt_account_email.requestFocus();
            } else if (!CheckInfoUtil.isEmail(emailAccount)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_right_email), Toast.LENGTH_SHORT).show();
                mEt_account_email.requestFocus();
            } else if (TextUtils.isEmpty(password)) {
                Toast.makeText(mActivity, getString(R.string.please_enter_password), Toast.LENGTH_SHORT).show();
                mEt_password_email.requestFocus();
            } else if (!isAgree) {
                Toast.makeText(mActivity, getString(R.string.select_pact), Toast.LENGTH_SHORT).show();
            } else {
                // The password is hashed once. The same hash is sent to both the status check and
                // `login`, so the plain text never leaves this method.
                final String shaPassword = SHA256Util.getSHA256String(password);
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<? extends Object>> getObservable() {
                        // The parameters are identical to those in `login`; only the endpoint
                        // differs.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.login("account", null, emailAccount, null, shaPassword));
                        return ApiUtils.getApiService().checkLoginStatus(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> result) {
                        // The check passed, so the real login request follows immediately.
                        login(emailAccount, shaPassword);
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String message) {
                        // On a failed check, the server message is shown in a popup that the back
                        // button cannot dismiss. Its success callback still proceeds with `login`
                        // using the same credentials.
                        Builder builder = new Builder(mActivity);
                        builder.dismissOnBackPressed(false);
                        BasePopupView popupView = new CloseTranCenterPopup(mActivity, message);
                        builder.asCustom(popupView);
                        ((CloseTranCenterPopup) popupView.show()).setCallBackListener(new CallBackListener() {
                            @Override
                            public void success() {
                                login(emailAccount, shaPassword);
                            }
                        });
                    }
                });
            }
        } else if (i == R.id.register_email) {
            com.blankj.utilcode.util.ActivityUtils.startActivity(RegisterActivity.class);

        } else if (i == R.id.passwordHide) {
            // Toggles between masked and plain text. For example, from the initial state, one tap
            // shows the password and sets the open-eye icon.
            if (pwdIsVisible) {
                mPasswordHide.setImageResource(R.mipmap.icon_eye_hide);
                mEt_password_email.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                mPasswordHide.setImageResource(R.mipmap.icon_eye_show);
                mEt_password_email.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Changing the transformation method can reset the cursor, so it is moved back to the
            // end of the text.
            mEt_password_email.setSelection(mEt_password_email.getText().length());
            pwdIsVisible = !pwdIsVisible;
        } else if (i == R.id.iv_agree) {
            // Each tap flips the agreement state and swaps the checkbox image to match.
            if (isSelect) {
                isAgree = true;
                mIv_agree.setImageResource(R.mipmap.ic_register);
                isSelect = false;
            } else {
                isAgree = false;
                mIv_agree.setImageResource(R.mipmap.ic_unregister);
                isSelect = true;
            }
        }

    }

    /**
     * Sends the actual login request. A `null` `customData` means failure and only the server
     * message is shown.
     */
    private void login(String emailAccount, String shaPassword) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<LoginBean>() {
            @Override
            public Observable<? extends BaseResult<? extends LoginBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.login("account", null, emailAccount, null, shaPassword));//登陆
                return ApiUtils.getApiService().login(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<LoginBean>() {
            @Override
            public void onSuccess(BaseResult<? extends LoginBean> result) {
                LoginBean customData = result.customData;
                if (customData != null) {
                    // Search history is cleared before the new session is stored, so earlier
                    // searches do not carry over.
                    SearchViewActivity.cleanSearchHistory();
                    // A non-empty reactivate text is shown as a long toast; login continues either
                    // way.
                    if (!TextUtils.isEmpty(customData.getReactivate())) {
                        ToastUtils.showLong(customData.getReactivate());
                    }
                    // The user id, authorization and area are persisted, and the language id is
                    // applied, before `MainActivity` starts, so the new screen can read them.
                    LoginInfoUtil.saveLoginInfo(customData.getUserId(), customData.getAuthorization(), customData.getAreaId());//登陆成功保存用户信息
                    LanguageInfo.setLanguageId(customData.getLanguageId());
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    // `NEW_TASK | CLEAR_TASK` removes the login screens from the back stack, so
                    // Back from `MainActivity` does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(result.message);
                }

            }
        });
    }


    /**
     * Adapts a plain click listener to a text span. `onClick` forwards the widget that was tapped.
     */
    public class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    View.OnClickListener agreement1;
    View.OnClickListener agreement2;

}
