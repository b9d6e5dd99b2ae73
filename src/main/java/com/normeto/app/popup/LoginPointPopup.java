/*
 * Shows a centred consent dialog whose text ends with two red, clickable agreement titles, and
 * records consent when the user agrees. onCreate sends the cancel and agree buttons through
 * ClickProxy to onClick, and builds the text once in setAgreement. Each title's span forwards to
 * agreement1 or agreement2. Each of these first passes a RepeatJumpUtil gate, then requests the
 * agreement record, and on a non-null result opens WebViewActivity with "url" and "title" extras.
 * Agreeing stores FIRST_LOGIN as false, dismisses, then notifies the RequestPermissionListener;
 * cancelling only notifies the CallBackListener.
 */
package com.normeto.app.popup;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.SysAgreementBean;
import com.seldenex.android.module_library.util.PrefUtils;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class LoginPointPopup extends CenterPopupView implements View.OnClickListener {

    /**
     * Text view found in onCreate; setAgreement appends to it, so it must be looked up before
     * setAgreement runs.
     */
    private TextView mShowTxt;

    /**
     * The BaseActivity passed in serves as the context for the string lookups, the agreement
     * requests and the WebViewActivity launches.
     */
    private BaseActivity mActivity;
    /**
     * Optional; only the cancel button uses it, and while it is null a cancel tap does nothing at
     * all.
     */
    private CallBackListener callBack;

    /**
     * Optional; called after the agree button has saved consent and dismissed the popup.
     */
    private RequestPermissionListener mRequestPermissionListener;

    public LoginPointPopup(BaseActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mShowTxt = findViewById(R.id.Agreement);
        // Both buttons share this popup's onClick, wrapped in ClickProxy, and are told apart there
        // by view id.
        findViewById(R.id.cancel).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.agree).setOnClickListener(new ClickProxy(this));
        // setAgreement appends rather than replaces, so calling it again on the same view would
        // add the whole sentence a second time.
        setAgreement();
    }
    /**
     * Initializes the user protocol
     */
    private void setAgreement() {
        // Each title gets its own SpannableString so that the colour and click spans cover exactly
        // its characters, from 0 to its length.
        String string_2 = mActivity.getString(R.string.service_agreement);
        SpannableString spannableString2 = new SpannableString(string_2);
        String str = mActivity.getString(R.string.privacy_policy);
        SpannableString spannableString = new SpannableString(str);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended beside a title outside its spans. The
        // service agreement title is coloured red and wired to agreement1.
        spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new Clickable(agreement1), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The privacy policy title gets the same red colour but is wired to agreement2.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new Clickable(agreement2), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // When the stored language is anything but "zh", both titles are also set in italic, style
        // value 2 being Typeface.ITALIC.
        if (!PrefUtils.getLanguage(mActivity).equals("zh")) {
            spannableString2.setSpan(new StyleSpan(2), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(2), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //服务协议
        mShowTxt.append(getContext().getString(R.string.main_policy));
        // The final order is: intro string, space, agreement title, space, the "and" string,
        // space, privacy title. The single spaces keep the titles from running into the plain
        // text.
        mShowTxt.append(" ");
        mShowTxt.append(spannableString2);
        //隐私政策
        mShowTxt.append(" ");
        mShowTxt.append(mActivity.getString(R.string.and));
        mShowTxt.append(" ");
        mShowTxt.append(spannableString);

        // LinkMovementMethod is what routes taps on the ClickableSpans to their onClick; without
        // it the titles would be coloured but would not respond to taps.
        mShowTxt.setClickable(true);
        mShowTxt.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 is fully transparent, so a tapped title shows no selection
        // background.
        mShowTxt.setHighlightColor(0);
        // Returning true consumes long presses on the text, so they go no further than this
        // listener.
        mShowTxt.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    /**
     * User agreement
     */
    View.OnClickListener agreement1 = new View.OnClickListener() {
        // The request and navigation run only when RepeatJumpUtil.JumpTo returns true for
        // WebViewActivity; otherwise the tap ends here.
        public void onClick(View view) {
            if (!RepeatJumpUtil.getSingleton().JumpTo(WebViewActivity.class.getName()))
                return;
            // The provider builds the request body only when RequestUtil asks for the observable,
            // and the success listener receives its result.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SysAgreementBean>() {
                @Override
                public Observable<? extends BaseResult<? extends SysAgreementBean>> getObservable() {
                    // Asks for the user agreement by a fixed id. The response is only checked for
                    // non-null data; the page opened below uses a constant URL carrying the same
                    // id.
                    String hashMap = RequestParamsUtils.getNormetoSysAgreement("CAF_AGREEMENT_USER_AGREEMENT_CHN");
                    RequestBody body = BaseRequestParams.hashMapParam(hashMap);
                    return ApiUtils.getApiService().getNormetoSysAgreement(body);
                }
            }, new RequestUtil.OnSuccessListener<SysAgreementBean>() {
                @Override
                public void onSuccess(BaseResult<? extends SysAgreementBean> result) {
                    // A null customData opens nothing and leaves the popup as it is.
                    if (result.customData != null) {
                        Bundle bundle = new Bundle();
                        // The extras are keyed "url" and "title"; agreement2 uses the same keys.
                        bundle.putString("url", "https://www.agreements.example/privacy?languageId=cn&accessSysCode=NORMETO_INFO_ANDROID&agreementId=CAF_AGREEMENT_USER_AGREEMENT_CHN");
                        bundle.putString("title", "《用户协议》");
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);
                    }
                }
            });
        }
    };
    /**
     * Privacy policy
     */
    View.OnClickListener agreement2 = new View.OnClickListener() {
        // Same gate and request flow as agreement1, but for the privacy policy id.
        public void onClick(View view) {
            if (!RepeatJumpUtil.getSingleton().JumpTo(WebViewActivity.class.getName()))
                return;
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SysAgreementBean>() {
                @Override
                public Observable<? extends BaseResult<? extends SysAgreementBean>> getObservable() {
                    String hashMap = RequestParamsUtils.getNormetoSysAgreement("CAF_AGREEMENT_PRIVACY_POLICY_CHN");
                    RequestBody body = BaseRequestParams.hashMapParam(hashMap);
                    return ApiUtils.getApiService().getNormetoSysAgreement(body);
                }
            }, new RequestUtil.OnSuccessListener<SysAgreementBean>() {
                @Override
                public void onSuccess(BaseResult<? extends SysAgreementBean> result) {
                    // Unlike agreement1, the page URL here comes from the response's
                    // getFilePath(), so what opens depends on the returned data.
                    SysAgreementBean customData = result.customData;
                    if (customData != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", customData.getFilePath());
                        bundle.putString("title", "《隐私政策》");
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);
                    }
                }
            });
        }
    };

    /**
     * User agrees to the agreement sign
     *
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel does not dismiss in this class; whatever happens next is up to the
        // CallBackListener.
        if (id == R.id.cancel) {
            if (callBack != null) {
                callBack.success();
            }
        } else if (id == R.id.agree) {
            // Consent is written before dismissal and before the listener runs, so the listener
            // already sees FIRST_LOGIN as false.
            SPUtils.getInstance().put("FIRST_LOGIN", false);
            dismiss();
            if (mRequestPermissionListener != null) {
                mRequestPermissionListener.requestResult();
            }
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_point;
    }

    /**
     * Both setters may run before or after the popup is shown, because the fields are read only at
     * click time.
     */
    public void setCallBack(CallBackListener callBack) {
        this.callBack = callBack;
    }

    /**
     * 同意协议后的回调
     */
    public interface RequestPermissionListener {
        /**
         * Invoked once per agree tap, after dismiss(), and only if a listener is set.
         */
        void requestResult();
    }
    public void setRequestPermissionListener(RequestPermissionListener requestPermissionListener) {
        this.mRequestPermissionListener = requestPermissionListener;
    }

    /**
     * Adapts a View.OnClickListener to a ClickableSpan so that agreement1 and agreement2 can be
     * attached as spans. The listener must be non-null, because onClick calls it without a check.
     */
    public class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;
        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }
        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
        /**
         * 重写父类updateDrawState
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // super.updateDrawState is not called, so the span sets no link colour of its own; the
            // colour comes from the ForegroundColorSpan and only the underline is removed here.
            ds.setUnderlineText(false);    //去掉下划线
        }
    }
}
