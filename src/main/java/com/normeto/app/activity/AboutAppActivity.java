/*
 * Shows the app's name and version and lets the user check for an update, open the user or privacy
 * agreement, or open the system notification screen. A version check sends the installed version
 * code and, when the server says a newer build exists, stores its download path in mAppFilePath
 * and shows an UpdateCenterPopup. The popup's callback checks whether this app may install
 * packages: if it may, the download starts at once, otherwise the unknown-sources settings screen
 * opens with request code 666 and onActivityResult starts the download once permission is granted.
 * upAPP reads mAppFilePath, so a download only has a URL after a check that reported an update.
 */
package com.normeto.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.CheckVersionBean;
import com.normeto.app.popup.UpdateCenterPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.SysAgreementBean;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.seldenex.android.module_library.util.SystemUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AboutAppActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mCheckVersion;
    private TextView mVersionName;
    /**
     * Download path of the newer build; stays null until a version check reports isLatest other
     * than 1, and each such check overwrites it.
     */
    private String mAppFilePath;

    @Override
    public int getContentView() {
        return R.layout.activity_about_app;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_present).setOnClickListener(new ClickProxy(this));
        mCheckVersion = findViewById(R.id.checkVersion);
        mCheckVersion.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.serviceAgreement).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.privacyAgreement).setOnClickListener(new ClickProxy(this));
        mVersionName = findViewById(R.id.versionName);
        TextView tvName = findViewById(R.id.tv_name);
        tvName.setText(getString(R.string.app_name));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        mVersionName.setText("Version " + SystemUtil.getAppVersionName(getApplicationContext()));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.tv_present) {
            ActivityUtils.startActivity(SystemNotificationActivity.class);
        } else if (viewId == R.id.checkVersion) {
            checkVersion();
        } else if (viewId == R.id.serviceAgreement) {
            // The quoted key is sent as the confValue of the agreement request and chooses which
            // document the server returns; the privacy branch below differs only in this key.
            loadAgreement("CAF_AGREEMENT_USER_AGREEMENT_CHN");
        } else if (viewId == R.id.privacyAgreement) {
            loadAgreement("CAF_AGREEMENT_PRIVACY_POLICY_CHN");
        }
    }

    private void checkVersion() {
        // The provider builds the request only when RequestUtil asks for it; only the success path
        // is handled here.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckVersionBean>() {
            @Override
            public Observable<? extends BaseResult<? extends CheckVersionBean>> getObservable() {
                return buildLatestReleaseRequest();
            }
        }, new RequestUtil.OnSuccessListener<CheckVersionBean>() {
            @Override
            public void onSuccess(BaseResult<? extends CheckVersionBean> result) {
                processCheckVersionResult(result);
            }
        });
    }

    private Observable buildLatestReleaseRequest() {
        // The installed version code from SystemUtil goes into the request body; the reply's
        // isLatest flag then decides the outcome in processCheckVersionResult.
        String requestMap = RequestParamsUtils.checkLatestRelease(2,
                SystemUtil.getAppVersionCode(getApplicationContext()));
        RequestBody body = BaseRequestParams.hashMapParam(requestMap);
        return ApiUtils.getApiService().checkLatestRelease(body);
    }

    private void processCheckVersionResult(BaseResult result) {
        // When the reply carries no CheckVersionBean, nothing happens: no toast and no popup.
        CheckVersionBean bean = (CheckVersionBean) result.customData;
        if (bean != null) {
            // Only the value 1 counts as up to date; any other value, such as 0, is treated as an
            // update being available.
            if (bean.getIsLatest() == 1) {
                ToastUtils.showShort(mActivity.getString(R.string.currently_latest_version));
                return;
            } else {
                mAppFilePath = bean.getAppFilePath();
                Log.e("mAppFilePath", "onSuccess:>>" + mAppFilePath);
                // The builder closes the popup on an outside touch, and asCustom binds the update
                // popup to it before show is called.
                com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                popupBuilder.dismissOnTouchOutside(true);
                BasePopupView basePopupView = new UpdateCenterPopup(mActivity);
                popupBuilder.asCustom(basePopupView);
                ((UpdateCenterPopup) basePopupView.show()).setCallBackListener(new UpdateCenterPopup.UpdateCallBackListener() {
                    @Override
                    public void toCallBackListener() {
                        startInstallPermissionCheck();
                    }
                });
            }
        }
    }

    private void startInstallPermissionCheck() {
        // If installs from this app are not allowed, the settings screen for this package is
        // opened; its result comes back to onActivityResult under request code 666.
        if (!mActivity.getPackageManager().canRequestPackageInstalls()) {
            Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            startActivityForResult(intent, 666);
        } else {
            // The cache is cleared only on this direct path; the path through onActivityResult
            // calls upAPP without clearing it.
            SystemUtil.clearCache();
            upAPP();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read; the permission is queried again instead, and if it is still
        // denied nothing happens and the user must start the update again.
        if (requestCode == 666) {
            if (mActivity.getPackageManager().canRequestPackageInstalls()) {
                upAPP();
            }
        }
    }

    private void loadAgreement(String confValue) {
        // When JumpTo returns false for WebViewActivity, the method returns before any request is
        // sent.
        if (!RepeatJumpUtil.getSingleton().JumpTo(WebViewActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SysAgreementBean>() {
            @Override
            public Observable<? extends BaseResult<? extends SysAgreementBean>> getObservable() {
                String requestMap = RequestParamsUtils.getNormetoSysAgreement(confValue);
                RequestBody body = BaseRequestParams.hashMapParam(requestMap);
                return ApiUtils.getApiService().getNormetoSysAgreement(body);
            }
        }, new RequestUtil.OnSuccessListener<SysAgreementBean>() {
            @Override
            public void onSuccess(BaseResult<? extends SysAgreementBean> result) {
                SysAgreementBean bean = result.customData;
                // A missing agreement bean opens no page; otherwise its file path and title are
                // passed to the web view screen.
                if (bean != null) {
                    WebViewActivity.invoke(bean.getFilePath(), bean.getTitle());
                }
            }
        });
    }

    private void upAPP() {
        // The download manager is a shared instance, created on first use
        com.azhon.appupdate.manager.DownloadManager.getInstance(this).setApkName("normeto.apk")
                .setApkUrl(mAppFilePath).setSmallIcon(R.mipmap.logo1).download();
    }
}
