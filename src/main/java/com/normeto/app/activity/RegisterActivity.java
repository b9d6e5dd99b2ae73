/*
 * Runs the sign-up screen: it collects a phone number with its area code, an SMS verification
 * code, a password typed twice and consent to the user agreement and privacy policy, then
 * registers the account and opens MainActivity. The overridden hooks give the layout
 * (getContentView), bind views and build the agreement text (initView), attach password watchers
 * (initListener) and load the country list (initData). initListener reads fields that initView
 * binds, so initView has to run first. A single onClick handles every tap by view id. The fields
 * areaCode, isAgree and the two password visibility flags carry state between taps, the country
 * picker result and the network callbacks.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataBackListener;
import com.normeto.app.model.CountryCodeBean;
import com.normeto.app.model.MobileCodeBean;
import com.normeto.app.utils.CheckInfoUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.CountDownUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SHA256Util;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.model.LoginBean;
import com.seldenex.android.module_library.model.SysAgreementBean;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.PrefUtils;
import com.seldenex.android.module_library.util.RepeatJumpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTxt_getCode;
    private EditText mEt_code;
    private EditText mEt_password;
    private EditText mEt_passwordAgain;
    private ImageView mPasswordHide;
    private ImageView mPasswordHideAgain;

    private ArrayList<String> cardItem = new ArrayList<>();
    private EditText mEt_phoneNumber;
    /**
     * Sent with both the code request and registration. SystemUtil's callback in initView and the
     * country picker result in onActivityResult overwrite it. It is compared with "86" to decide
     * whether the number's format is checked.
     */
    private String areaCode = "225";//默认找本地电话号，如果找不到，默认是+225
    private LinearLayout mPassword_sign;
    /**
     * True while the matching password field shows plain text; the eye-icon branches in onClick
     * flip each flag after every tap.
     */
    private boolean pwdIsVisible = false;
    private boolean pwdIsVisibleAgain = false;

    private LinearLayout mEt_areaCode_register;
    private TextView mTv_country;
    private TextView mTv_countryCode;
    private ImageView mIv_agree;
    /**
     * isSelect and isAgree start opposite, and each tap on the agreement icon flips both, so
     * isSelect always equals !isAgree. Only isAgree is checked before sending a code or
     * registering.
     */
    private boolean isSelect = true;
    private boolean isAgree = false;
    private TextView Agreement;
    private List<CountryCodeBean> mCountryCodeBeans;
    /**
     * Passed unchanged as the first argument of RequestParamsUtils.registerAccount.
     */
    private String mTx = "CIV";

    /**
     * On each finger-down, hides the soft keyboard when KeyBoardUtil.isShouldHideKeyboard approves
     * for the focused view. Every event, down or not, is then passed to super so taps still reach
     * their targets.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_register;
    }

    /**
     * Attaches watchers to both password fields. It reads mEt_password, mEt_passwordAgain,
     * mPassword_sign and the eye icons, so initView must have bound them first.
     */
    @Override
    public void initListener() {
        /**
         * 登录密码*/
        mEt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit in either password field shows the password hint row; nothing in this
                // class hides it again.
                mPassword_sign.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text decides the eye icon, so a field holding only spaces hides it.
                // INVISIBLE keeps the icon's layout space, so the field does not shift when it
                // appears.
                if (TextUtils.isEmpty(mEt_password.getText().toString().trim())) {
                    mPasswordHide.setVisibility(View.INVISIBLE);
                } else {
                    mPasswordHide.setVisibility(View.VISIBLE);
                }
            }
        });

        /**
         * 再次输入密码*/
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
                // Same rule as the first field, applied to the confirmation field's own eye icon.
                if (TextUtils.isEmpty(mEt_passwordAgain.getText().toString().trim())) {
                    mPasswordHideAgain.setVisibility(View.INVISIBLE);
                } else {
                    mPasswordHideAgain.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * Builds the consent sentence as agree_read, the service agreement link, "and" and the privacy
     * policy link, joined by spaces and appended to whatever Agreement already shows. Each link
     * fetches its document and opens it in WebViewActivity. It is called once from initView after
     * Agreement is found; a second call would append the sentence again.
     */
    private void setAgreement() {
        agreement1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RepeatJumpUtil guards the jump to WebViewActivity. When it returns false, the
                // tap is dropped before any request is made.
                if (!RepeatJumpUtil.getSingleton().JumpTo(WebViewActivity.class.getName()))
                    return;

                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SysAgreementBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends SysAgreementBean>> getObservable() {
                        // Asks for the entry keyed CAF_AGREEMENT_USER_AGREEMENT_CHN. The body is
                        // built inside getObservable, at the time RequestUtil asks for it.
                        String hashMap = RequestParamsUtils.getNormetoSysAgreement("CAF_AGREEMENT_USER_AGREEMENT_CHN");
                        RequestBody requestBody = BaseRequestParams.hashMapParam(hashMap);
                        return ApiUtils.getApiService().getNormetoSysAgreement(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<SysAgreementBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends SysAgreementBean> result) {
                        SysAgreementBean data = result.customData;
                        // A null payload opens nothing; otherwise the file path and title are
                        // handed to WebViewActivity.
                        if (data != null)
                            WebViewActivity.invoke(data.getFilePath(), data.getTitle());
                    }
                });
            }
        };

        // Same flow as agreement1, but with the privacy policy key.
        agreement2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RepeatJumpUtil.getSingleton().JumpTo(WebViewActivity.class.getName()))
                    return;

                //隐私政策
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SysAgreementBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends SysAgreementBean>> getObservable() {
                        String hashMap = RequestParamsUtils.getNormetoSysAgreement("CAF_AGREEMENT_PRIVACY_POLICY_CHN");
                        RequestBody requestBody = BaseRequestParams.hashMapParam(hashMap);
                        return ApiUtils.getApiService().getNormetoSysAgreement(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<SysAgreementBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends SysAgreementBean> result) {
                        SysAgreementBean data = result.customData;
                        if (data != null)
                            WebViewActivity.invoke(data.getFilePath(), data.getTitle());
                    }
                });
            }
        };

        SpannableString service_agreement = new SpannableString(mActivity.getString(R.string.service_agreement));
        SpannableString privacy_policy = new SpannableString(mActivity.getString(R.string.privacy_policy));
        // Each span covers the whole string, from 0 to its length. EXCLUSIVE_EXCLUSIVE keeps a
        // span from growing over text inserted at either edge.
        service_agreement.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, service_agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        service_agreement.setSpan(new Clickable(agreement1), 0, service_agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy_policy.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, privacy_policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy_policy.setSpan(new Clickable(agreement2), 0, privacy_policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only languages other than zh get italic links; a zh setting leaves them upright.
        if (!PrefUtils.getLanguage(mActivity).equals("zh")) {
            service_agreement.setSpan(new StyleSpan(Typeface.ITALIC), 0, service_agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacy_policy.setSpan(new StyleSpan(Typeface.ITALIC), 0, privacy_policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Agreement.append(mActivity.getString(R.string.agree_read));
        Agreement.append(" ");
        Agreement.append(service_agreement);
        Agreement.append(" ");
        Agreement.append(mActivity.getString(R.string.and));
        Agreement.append(" ");
        Agreement.append(privacy_policy);
        Agreement.setClickable(true);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // would not respond.
        Agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight removes the tint LinkMovementMethod draws over a tapped link.
        Agreement.setHighlightColor(Color.TRANSPARENT);
        // Returning true consumes long presses, so they trigger nothing further on the sentence.
        Agreement.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

    }

    /**
     * Set by setAgreement and wrapped in Clickable spans; both are null until setAgreement runs.
     */
    View.OnClickListener agreement1;
    View.OnClickListener agreement2;

    /**
     * Adapts a View.OnClickListener into a text span. The span's onClick also satisfies the
     * listener interface and just forwards the tapped view.
     */
    public class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * Not calling super skips ClickableSpan's default link colour and underline. The red
         * ForegroundColorSpan therefore sets the colour, and no underline is drawn.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Binds views and sends taps on next, back, area code, get code, both eye icons and the
     * agreement icon through ClickProxy to this class's onClick. It then builds the agreement text
     * and starts the device area-code lookup.
     */
    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        mEt_phoneNumber = findViewById(R.id.et_phoneNumber);
        // Limits the phone field to digits, plus and minus; any other character is rejected.
        mEt_phoneNumber.setKeyListener(DigitsKeyListener.getInstance("0123456789+-"));
        mEt_code = findViewById(R.id.et_code);

        mEt_password = findViewById(R.id.et_password);
        mEt_passwordAgain = findViewById(R.id.et_passwordAgain);

        mPassword_sign = findViewById(R.id.password_sign);

        findViewById(R.id.tv_next).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mEt_areaCode_register = findViewById(R.id.et_areaCode);
        mEt_areaCode_register.setOnClickListener(new ClickProxy(this));
        mTxt_getCode = findViewById(R.id.txt_getCode);
        mTxt_getCode.setOnClickListener(new ClickProxy(this));
        mTv_country = findViewById(R.id.tv_country);
        mTv_countryCode = findViewById(R.id.tv_countryCode);
        mPasswordHide = findViewById(R.id.passwordHide);
        mPasswordHide.setOnClickListener(new ClickProxy(this));
        mPasswordHideAgain = findViewById(R.id.passwordHideAgain);
        mPasswordHideAgain.setOnClickListener(new ClickProxy(this));
        mIv_agree = findViewById(R.id.iv_agree);
        mIv_agree.setOnClickListener(new ClickProxy(this));
        Agreement = findViewById(R.id.Agreement);
        setAgreement();

        //获取手机国家码
        SystemUtil.getCountryCode(mActivity, new DataBackListener() {
            @Override
            public void success(String msg) {
                // Replaces the default 225 whenever SystemUtil reports a code; if it never calls
                // back, the default stays.
                areaCode = msg;
                mTv_countryCode.setText(areaCode);
            }
        });
    }

    /**
     * 选择国家后返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 777 is the request code used when the area-code tap opens
        // ChooseCountryCodeActivity; any other result is ignored. The picked countryId becomes
        // areaCode and the displayed code.
        if (resultCode == -1 && requestCode == 777) {
            areaCode = data.getStringExtra("countryId");
            data.getStringExtra("countryName");
            mTv_countryCode.setText(areaCode);
        }
    }

    /**
     * Loads the country list. Each entry is kept in mCountryCodeBeans and added to cardItem as its
     * name and mobile code joined by one space; for example, name X with code 225 gives "X 225". A
     * null list leaves both untouched.
     */
    @Override
    public void initData() {
        /**
         * 获取国家码*/
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<List<CountryCodeBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<CountryCodeBean>>> getObservable() {
                String hashMap = RequestParamsUtils.mobileCode();
                RequestBody requestBody = BaseRequestParams.hashMapParam(hashMap);
                return ApiUtils.getApiService().mobileCode(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<CountryCodeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CountryCodeBean>> result) {
                final List<CountryCodeBean> data = result.customData;
                if (null != data) {
                    mCountryCodeBeans = data;
                    CountryCodeBean bean;
                    for (int index = 0; index < mCountryCodeBeans.size(); index++) {
                        bean = mCountryCodeBeans.get(index);
                        cardItem.add(bean.getName() + " " + bean.getMobileCode());
                    }
                }
            }
        });
    }


    /**
     * Dispatches every proxied tap by view id. The next and get-code branches validate input in a
     * fixed order and stop at the first failure, showing a toast and, for field errors, focusing
     * the field at fault.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_next) {//下一步
            // When RepeatJumpUtil refuses the jump to MainActivity, the tap is ignored before any
            // validation.
            if (!RepeatJumpUtil.getSingleton().JumpTo(MainActivity.class.getName()))
                return;

            String mobile = mEt_phoneNumber.getText().toString();//手机号
            String code = util.TextUtil.getText(mEt_code);//验证码
            String password = mEt_password.getText().toString();//密码

            String passwordAgain = mEt_passwordAgain.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort(getString(R.string.please_enter_phone_number));
                mEt_phoneNumber.requestFocus();
                return;
            }

            // The number's format is checked only when areaCode is "86"; for any other area code,
            // a non-empty number is enough.
            if ("86".equals(areaCode) && !CheckInfoUtil.validateMobileNumber(mobile)) {
                ToastUtils.showShort(getString(R.string.please_enter_right_phone_number));
                mEt_phoneNumber.requestFocus();
                return;
            }

            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.please_enter_code));
                mEt_code.requestFocus();
                return;
            }

            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(getString(R.string.please_enter_password));
                mEt_password.requestFocus();
                return;
            }

            // The format rules live in CheckInfoUtil.validatePassword. Emptiness is tested first
            // so an empty field gets its own message.
            if (!CheckInfoUtil.validatePassword(password)) {
                ToastUtils.showShort(getString(R.string.sign_password));
                mEt_password.requestFocus();
                return;
            }

            // This comparison is exact, so a trailing space in only one field counts as a
            // mismatch.
            if (!password.equals(passwordAgain)) {
                ToastUtils.showShort(getString(R.string.inconsistent_passwords));
                mEt_passwordAgain.requestFocus();
                return;
            }

            // Consent is checked last, after every field has passed.
            if (!isAgree) {
                ToastUtils.showShort(getString(R.string.select_pact));
                return;
            }
            //注册
            String mPassword = SHA256Util.getSHA256String(passwordAgain);
            // Only the SHA-256 string of the password is sent. Hashing passwordAgain gives the
            // same value as hashing password, because the equality check above passed. The
            // language id is read from the SPUtils key LANGUAGE_ID.
            String mLanguageId = SPUtils.getInstance().getString("LANGUAGE_ID");
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<LoginBean>() {
                @Override
                public Observable<? extends BaseResult<? extends LoginBean>> getObservable() {
                    // The null and empty-string arguments between the mobile number and the hash
                    // are sent exactly as given, in registerAccount's parameter order.
                    String hashMap = RequestParamsUtils.registerAccount(mTx, mLanguageId, areaCode, mobile, null, "", "",
                            null, mPassword, code);
                    RequestBody requestBody = BaseRequestParams.hashMapParam(hashMap);
                    return ApiUtils.getApiService().registerAccount(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<LoginBean>() {
                @Override
                public void onSuccess(BaseResult<? extends LoginBean> result) {
                    LoginBean data = result.customData;
                    // Every side effect below runs only when the result carries a LoginBean; a
                    // null payload leaves the user on this screen.
                    if (data != null) {
                        //清除搜索历史
                        SearchViewActivity.cleanSearchHistory();

                        //显示帐号还原
                        if (!TextUtils.isEmpty(data.getReactivate()))
                            ToastUtils.showLong(data.getReactivate());

                        //存储登录信息
                        LoginInfoUtil.saveLoginInfo(data.getUserId(), data.getAuthorization(), data.getAreaId());
                        //存储语言id
                        LanguageInfo.setLanguageId(data.getLanguageId());

                        Intent intent = new Intent(mActivity, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task and
                        // finishes every activity of the old one, this screen included, so Back
                        // cannot return to sign-up.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            });

        } else if (id == R.id.iv_back) {//返回
            finish();

        } else if (id == R.id.txt_getCode) {//发送验证码
            // The phone checks and the consent check mirror the registration branch; the code and
            // password are not required here.
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(mActivity);
            String mobile_txtGetCode = mEt_phoneNumber.getText().toString();//手机号
            if (TextUtils.isEmpty(mobile_txtGetCode)) {
                ToastUtils.showShort(getString(R.string.please_enter_phone_number));
                mEt_phoneNumber.requestFocus();
                return;
            }

            if ("86".equals(areaCode) && !CheckInfoUtil.validateMobileNumber(mobile_txtGetCode)) {
                ToastUtils.showShort(getString(R.string.please_enter_right_phone_number));
                mEt_phoneNumber.requestFocus();
                return;
            }

            if (!isAgree) {
                ToastUtils.showShort(getString(R.string.select_pact));
                return;
            }
            //获取验证码
            RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<MobileCodeBean>() {
                @Override
                public Observable<? extends BaseResult<? extends MobileCodeBean>> getObservable() {
                    String hashMap = RequestParamsUtils.sendMobileCode(areaCode, mobile_txtGetCode);
                    RequestBody requestBody = BaseRequestParams.hashMapParam(hashMap);
                    return ApiUtils.getApiService().sendMobileCode(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<MobileCodeBean>() {
                @Override
                public void onSuccess(BaseResult<? extends MobileCodeBean> result) {
                    // Shows the server's message and starts CountDownUtil on the get-code button,
                    // only after the request succeeds.
                    ToastUtils.showShort(result.message);
                    CountDownUtil.countDownTime(mTxt_getCode);
                }
            });

        } else if (id == R.id.et_areaCode) {//点击切换国家区号
            Intent intent = new Intent(mActivity, ChooseCountryCodeActivity.class);
            // 777 has to match the request code checked in onActivityResult.
            startActivityForResult(intent, 777);

        } else if (id == R.id.passwordHide) {//设置密码/显示密码
            // pwdIsVisible holds the state before this tap. If the text is shown, it is masked and
            // the closed-eye icon is set; otherwise it is revealed. The flag flips afterwards.
            if (pwdIsVisible) {
                mPasswordHide.setImageResource(R.mipmap.icon_eye_hide);
                mEt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                mPasswordHide.setImageResource(R.mipmap.icon_eye_show);
                mEt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the transformation method is
            // swapped.
            mEt_password.setSelection(mEt_password.getText().length());
            pwdIsVisible = !pwdIsVisible;

        } else if (id == R.id.passwordHideAgain) {//设置密码/显示密码
            // Same toggle as above, driven by pwdIsVisibleAgain for the confirmation field.
            if (pwdIsVisibleAgain) {
                mPasswordHideAgain.setImageResource(R.mipmap.icon_eye_hide);
                mEt_passwordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                mPasswordHideAgain.setImageResource(R.mipmap.icon_eye_show);
                mEt_passwordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            mEt_passwordAgain.setSelection(mEt_passwordAgain.getText().length());
            pwdIsVisibleAgain = !pwdIsVisibleAgain;
        } else if (id == R.id.iv_agree) {
            // isSelect true means the box is currently unticked. The tap ticks it and sets
            // isAgree; otherwise it unticks it and clears isAgree.
            if (isSelect == true) {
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
}
