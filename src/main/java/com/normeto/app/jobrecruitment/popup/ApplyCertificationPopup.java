/*
 * Centered popup with cancel and submit buttons; cancel only closes it. Submit asks the server for
 * the logged-in user's account info and, based on the audit value, opens either the
 * verification-results screen or the personal-verification screen. A RepeatJumpUtil guard keyed on
 * the VerifyActivity class name stops repeated submits while that key is marked. The popup
 * dismisses itself as soon as the request is fired, so navigation happens later, from the success
 * callback.
 */
package com.normeto.app.jobrecruitment.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.normeto.app.R;
import com.normeto.app.activity.VerifyActivity;
import com.normeto.app.authentication.activity.PersonalVerActivity;
import com.normeto.app.authentication.activity.VerResultsActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.AccountInfoBean;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.CenterPopupView;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class ApplyCertificationPopup extends CenterPopupView implements View.OnClickListener {
    private BaseActivity mActivity;

    public ApplyCertificationPopup(Context context) {
        super(context);
        // The cast means this popup must be built with a BaseActivity as its context; any other
        // Context throws ClassCastException here.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.submit) {
            // JumpTo returns false while this key is already marked, so further taps return early
            // until cleanJump below releases the key.
            if (!RepeatJumpUtil.getSingleton().JumpTo(VerifyActivity.class.getName())) {
                return;
            }
            RequestUtil.request(mActivity, false, false,
                    new RequestUtil.ObservableProvider<AccountInfoBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends AccountInfoBean>> getObservable() {
                            RequestBody body = BaseRequestParams.hashMapParam
                                    (RequestParamsUtils.getUserInfo(LoginInfoUtil.getUid()));
                            return ApiUtils.getApiService().getUserInfo(body);
                        }
                    }, new RequestUtil.OnSuccessListener<AccountInfoBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends AccountInfoBean> result) {
                            AccountInfoBean accountInfoBean = result.customData;
                            if (accountInfoBean != null) {
                                // Any audit value other than 3 shows the results screen; only the
                                // value 3 leads to the verification form.
                                if (accountInfoBean.getIsAudited() != 3) {
                                    VerResultsActivity.invoke(accountInfoBean,true);
                                } else {
                                    Intent intent = new Intent(mActivity, PersonalVerActivity.class);
                                    mActivity.startActivity(intent);
                                }
                                // The guard is released only inside this non-null branch, after
                                // the next screen has been started.
                                RepeatJumpUtil.getSingleton().cleanJump
                                        (VerifyActivity.class.getName());
                            }
                        }
                    });
            // Dismissal does not wait for the response. The callbacks still work afterwards
            // because they use mActivity, which the popup keeps a reference to.
            dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Listeners are attached in onCreate because the cancel and submit views exist only after
        // the layout from getImplLayoutId has been inflated.
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_job_apply_certification;
    }
}
