/*
 * Shows the account security menu and sends each row tap to its own screen, with all taps passing
 * through ClickProxy wrappers into onClick. Each time the screen resumes, it requests the profile
 * for the logged-in uid. The success callback fills the phone and mail labels and caches the
 * masked phone and the pet name in fields. The replace-phone and lock-password taps read those
 * cached fields, so a tap before the first successful response passes null.
 */
package com.normeto.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.NumberUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.SystemUtil;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class SetSafetyActivity  extends BaseActivity implements View.OnClickListener {
    /**
     * Masked phone number from the latest profile response, handed to SafeReplaceActivity when the
     * replace row is tapped.
     */
    private String mPhoneHide;
    /**
     * Pet name from the latest profile response, passed with the device model to
     * LockPasswordActivity.
     */
    private String mPetName;
    private TextView mTv_phoneNum;
    private TextView mTv_mail;

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);

        findViewById(R.id.safe_replace).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.safe_amend).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.safe_log).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.safe_manage).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.safe_lock).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.safe_logout).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.changeMail).setOnClickListener(new ClickProxy(this));
        // Looked up once here and written later from the profile success callback in onResume.
        mTv_phoneNum = findViewById(R.id.tv_phoneNum);

        mTv_mail = findViewById(R.id.tv_mail);

    }

    @Override
    public void initData() {


    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.safe_replace) {
            SafeReplaceActivity.invoke(mPhoneHide);
        } else if (id == R.id.safe_amend) {
            ResetPasswordsActivity.invoke(1);
        } else if (id == R.id.safe_log) {
            ActivityUtils.startActivity(AccountLogActivity.class);
        } else if (id == R.id.safe_manage) {
            ActivityUtils.startActivity(DeviceManageActivity.class);
        } else if (id == R.id.safe_lock) {
            // The device model from SystemUtil and the cached pet name go along with the lock
            // screen request.
            LockPasswordActivity.invoke(SystemUtil.getSystemModel(), mPetName);
        } else if (id == R.id.safe_logout) {
            // a stored logoff failure reason opens the logoff screen instead of the logout flow
            String look = SPUtils.getInstance().getString("REASON_LOGOFF_FAILURE");
            if (!TextUtils.isEmpty(look)) {
                ActivityUtils.startActivity(LoginOffActivity.class);
            } else {
                ActivityUtils.startActivity(LogoutActivity.class);
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
        else if (id == R.id.changeMail) {
            ChangeMailActivity.invoke(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Running the request in onResume rather than initData refetches the profile whenever the
        // user returns from a sub-screen such as the phone or mail change, so the labels show the
        // latest values.
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<MineInfoBean>(){

            @Override
            public Observable<? extends BaseResult<? extends MineInfoBean>> getObservable() {
                // The request body is built from the uid stored by LoginInfoUtil at call time, so
                // it always targets the currently logged-in account.
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.showMeInfo(LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().showMeInfo(body);
            }
        }, new RequestUtil.OnSuccessListener<MineInfoBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MineInfoBean> result) {

                MineInfoBean mineBean = result.customData;
                // A response without customData leaves the labels and both cached fields at their
                // previous values.
                if (mineBean == null) {
                    return;
                }
                // The phone is masked by NumberUtil before it is shown or cached, so only the
                // masked form is kept in this activity.
                mPhoneHide = NumberUtil.phoneHide(mineBean.getPhone());
                mPetName = mineBean.getPetName();
                mTv_phoneNum.setText(mPhoneHide);
                mTv_mail.setText(mineBean.getMail());
            }
        });

    }

    @Override
    public int getContentView() {
        return R.layout.activity_set_safety;
    }
}
