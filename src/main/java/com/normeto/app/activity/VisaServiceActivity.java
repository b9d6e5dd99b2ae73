/*
 * Two-tab screen that places VisaServiceFragment and TabLandMeFragment, both created with 9, in
 * fl_visa_layout through a FragmentTabAdapter, and recolours the bottom bar on each tab change.
 * The middle send tab does not switch fragments. Instead it checks authorisation, asks
 * checkRelease whether the user may publish, and then either jumps on or offers a popup leading to
 * VipServiceActivity. Extras read in onResume can open the me tab and make Back rebuild
 * MainActivity as a fresh task.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.base.BaseRequestParams;
import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.adapter.FragmentTabAdapter;
import com.normeto.app.fragment.TabLandMeFragment;
import com.normeto.app.fragment.VisaServiceFragment;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.CheckReleaseBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.utils.AuthCheckUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.CommentJumpUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;

import java.util.ArrayList;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class VisaServiceActivity extends BaseActivity implements View.OnClickListener {

    private FragmentTabAdapter tabAdapter;
    private ImageView mIv_tab_visa, mIv_tab_me;
    private TextView mTv_tab_visa, mTv_tab_me;
    /**
     * Set in onResume once the intent carries type "visaServices" and never reset, so after that
     * Back always starts MainActivity.
     */
    private boolean mAppMain;

    public static void invoke(int position) {
        Bundle bundle = new Bundle();
        // Only the position extra is put in the launch bundle; with no type extra, onResume leaves
        // mAppMain false and Back simply finishes.
        bundle.putInt("position", position);
        ActivityUtils.startActivity(bundle, VisaServiceActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_visa_service;
    }

    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        // View-model factories receive the empty CreationExtras singleton, so no intent extras
        // reach them through this path.
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initData() {
        // List order fixes the tab indexes: 0 is the visa fragment and 1 the me fragment, matching
        // the setCurrentFragment calls and the OnTabChanged switch.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(VisaServiceFragment.newInstance(9));
        fragmentList.add(TabLandMeFragment.newInstance(9));

        // tabAdapter is dereferenced in initListener, onResume and onClick, so this must have run
        // before any of them.
        tabAdapter = new FragmentTabAdapter(mActivity, fragmentList, R.id.fl_visa_layout);
    }

    @Override
    public void initView() {
        // All three tabs share onClick through ClickProxy wrappers, and onClick tells them apart
        // by view id.
        findViewById(R.id.tab_visa).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_sendVisa).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_me).setOnClickListener(new ClickProxy(this));
        mIv_tab_visa = findViewById(R.id.iv_tab_visa);
        mIv_tab_me = findViewById(R.id.iv_tab_me);
        mTv_tab_visa = findViewById(R.id.tv_tab_visa);
        mTv_tab_me = findViewById(R.id.tv_tab_me);

        // The me label is chosen once here from the login token: a null or empty token shows
        // home_tab_text4, while any token shows home_tab_text6.
        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
            mTv_tab_me.setText(getString(R.string.home_tab_text4));
        } else {
            mTv_tab_me.setText(getString(R.string.home_tab_text6));
        }
    }

    @Override
    public void onBackPressed() {
        if (mAppMain) {
            Intent intent = new Intent(mActivity, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK drops the existing task, so MainActivity becomes
            // the only screen instead of sitting above this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void initListener() {
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int index) {
                // Both tabs are reset to the normal colour and icon first, and then only the index
                // tab is highlighted; an index other than 0 or 1 leaves both unhighlighted.
                mTv_tab_visa.setTextColor(getResources().getColor(R.color.color_constant_3));
                mTv_tab_me.setTextColor(getResources().getColor(R.color.color_constant_3));
                mIv_tab_visa.setImageResource(R.mipmap.tab_visa_normal);
                mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_normal);

                switch (index) {
                    case 0:
                        mTv_tab_visa.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_visa.setImageResource(R.mipmap.tab_visa_selected);
                        break;
                    case 1:
                        mTv_tab_me.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_selected);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would keep returning the first launch intent
        // and miss the new extras.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: type "visaServices" with param "mine" selects tab 1 and sets mAppMain; any
        // other param only sets mAppMain; a missing type changes nothing.
        if (getIntent().getExtras() != null) {
            String type = (String) getIntent().getExtras().get("type");
            if (type != null && type.equals("visaServices")) {
                String param = (String) getIntent().getExtras().get("param");
                if (param != null && param.equals("mine")) {
                    tabAdapter.setCurrentFragment(1);
                    // Removing param stops later resumes from forcing the me tab again; type
                    // stays, so mAppMain is set again on every resume.
                    getIntent().removeExtra("param");
                }
                mAppMain = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tab_visa) {
            tabAdapter.setCurrentFragment(0);
        } else if (viewId == R.id.tab_sendVisa) {
            // JumpTo, keyed by SendVisaServiceActivity's class name, returns false to suppress a
            // repeated jump; the popup's success clears that key before opening
            // VipServiceActivity.
            if (!RepeatJumpUtil.getSingleton().JumpTo(SendVisaServiceActivity.class.getName())) {
                return;
            }
            AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                @Override
                public void success() {
                    RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends  CheckReleaseBean>> getObservable() {
                            // The release check sends 9 and the logged-in uid, which
                            // BaseRequestParams.hashMapParam wraps into a RequestBody.
                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(9, LoginInfoUtil.getUid()));
                            return ApiUtils.getApiService().checkRelease(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends CheckReleaseBean> result) {
                            CheckReleaseBean bean = result.customData;
                            // A null customData does nothing; hasReleaseNum 1 jumps through
                            // CommentJumpUtil with 9 and 2, while any other count, 0 for example,
                            // shows the need-to-buy popup.
                            if (bean != null) {
                                if (bean.getHasReleaseNum() == 1) {
                                    CommentJumpUtil.jumpTo(mActivity, 9, 2);
                                } else {
                                    com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                                    builder.dismissOnTouchOutside(true);
                                    ConfirmCenterPopup centerPopup = new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy));
                                    builder.asCustom(centerPopup);
                                    ((ConfirmCenterPopup) centerPopup.show()).setCallBackListener(new CallBackListener() {
                                        @Override
                                        public void success() {
                                            RepeatJumpUtil.getSingleton().cleanJump(SendVisaServiceActivity.class.getName());
                                            startActivity(new Intent(mActivity, VipServiceActivity.class));
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            });
        } else if (viewId == R.id.tab_me) {
            // Logged-out users are sent to LoginActivity instead of the me tab, decided by the
            // same empty-token test as initView.
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                ActivityUtils.startActivity(LoginActivity.class);
            } else {
                tabAdapter.setCurrentFragment(1);
            }
        }
    }
}
