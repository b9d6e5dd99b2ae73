/*
 * Hosts two tabs, a business-services list and a "me" tab, in one container, plus a publish button
 * between them. initData builds both fragments and a FragmentTabAdapter, and initListener, which
 * needs that adapter, recolors tab icons and labels on each change. The publish button passes a
 * repeat-jump guard and an auth check, then asks the server whether the user may publish in module
 * 10. It then either jumps to publishing or offers a VIP purchase. onResume reads intent extras so
 * a "businessSolutions" launch can open the me tab and make back return to MainActivity.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.adapter.FragmentTabAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.fragment.BusinessServicesFragment;
import com.normeto.app.fragment.TabLandMeFragment;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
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

import okhttp3.RequestBody;

import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import androidx.lifecycle.viewmodel.CreationExtras;

public class BusinessServicesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initData and used by initListener and the tab clicks, so initData must run first.
     */
    private FragmentTabAdapter tabAdapter;
    private ImageView mIv_tab_business;
    private ImageView mIv_tab_me;
    private TextView mTv_tab_business;
    private TextView mTv_tab_me;
    /**
     * Set only in onResume for a "businessSolutions" launch; it makes back restart MainActivity as
     * a fresh task.
     */
    private boolean mAppMain;

    public static void invoke(int position) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("position", position);
        ActivityUtils.startActivity(mBundle, BusinessServicesActivity.class);
    }

    @Override
    public void initData() {

        /*--------------------切换Fragment------------------------*/
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Both fragments get module 10, the same value the publish check and jump use.
        fragments.add(BusinessServicesFragment.newInstance(10));
        fragments.add(TabLandMeFragment.newInstance(10));
        tabAdapter = new FragmentTabAdapter(mActivity, fragments, R.id.fl_business_layout);
    }

    @Override
    public void initView() {
        findViewById(R.id.tab_business).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_sendBusiness).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_me).setOnClickListener(new ClickProxy(this));

        mIv_tab_business = findViewById(R.id.iv_tab_business);
        mIv_tab_me = findViewById(R.id.iv_tab_me);
        mTv_tab_business = findViewById(R.id.tv_tab_business);
        mTv_tab_me = findViewById(R.id.tv_tab_me);
        // An empty token means logged out, and the label differs between the logged-out and
        // logged-in states.
        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {//未登录
            mTv_tab_me.setText(getString(R.string.home_tab_text4));
        } else {
            mTv_tab_me.setText(getString(R.string.home_tab_text6));
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_business_services;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Tab switching listener
     */
    @Override
    public void initListener() {
        // Both tabs are first reset to normal, then only the chosen one is highlighted; a position
        // other than 0 or 1 leaves both normal.
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int position) {
                mTv_tab_business.setTextColor(getResources().getColor(R.color.color_constant_3));
                mTv_tab_me.setTextColor(getResources().getColor(R.color.color_constant_3));
                mIv_tab_business.setImageResource(R.mipmap.tab_business_normal);
                mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_normal);
                switch (position) {
                    case 0:
                        mTv_tab_business.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_business.setImageResource(R.mipmap.tab_business_selected);
                        break;
                    case 1:
                        mTv_tab_me.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_selected);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_business) {
            tabAdapter.setCurrentFragment(0);
        } else if (id == R.id.tab_sendBusiness) {
            // When JumpTo returns false, the click is dropped before any auth check or request.
            if (!RepeatJumpUtil.getSingleton().JumpTo(SendBusinessServicesActivity.class.getName()))
                return;
            // The permission request runs only from the auth check's success callback.
            AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                @Override
                public void success() {
                    //判断当前用户有无专区权限
                    RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                            // Asks about module 10 for the logged-in uid.
                            RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(10, LoginInfoUtil.getUid()));
                            return ApiUtils.getApiService().checkRelease(body);
                        }
                    }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends CheckReleaseBean> baseResult) {
                            CheckReleaseBean customData = baseResult.customData;
                            if (customData != null) {
                                // A HasReleaseNum of 1 jumps straight to publishing; any other
                                // value shows the buy-permission popup, and confirming it opens
                                // VipServiceActivity. A null customData does nothing.
                                if (customData.getHasReleaseNum() == 1) {
                                    CommentJumpUtil.jumpTo(mActivity, 10, 2);
                                } else {
                                    XPopup.Builder popupBuilder = new XPopup.Builder(mActivity);
                                    popupBuilder.dismissOnTouchOutside(true);
                                    ConfirmCenterPopup sendCountryPopup = new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy));
                                    popupBuilder.asCustom(sendCountryPopup);
                                    ((ConfirmCenterPopup) sendCountryPopup.show()).setCallBackListener(new CallBackListener() {
                                        @Override
                                        public void success() {
                                            startActivity(new Intent(mActivity, VipServiceActivity.class));
                                        }
                                    });

                                }
                            }
                        }
                    });
                }
            });

        } else if (id == R.id.tab_me) {
            // A logged-out user is sent to login and the current tab stays; only a logged-in user
            // switches to the me tab.
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                ActivityUtils.startActivity(LoginActivity.class);
            } else {
                tabAdapter.setCurrentFragment(1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The new-task and clear-task flags make MainActivity the only screen in a new task;
        // super.onBackPressed still runs after either branch.
        if (mAppMain) {
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume read the extras of the newest launch instead
        // of the first one.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Extras are checked on every resume, including those after onNewIntent. A
        // "businessSolutions" extra whose param is "mine" opens the second tab once: the param is
        // then removed, so a later resume keeps the tab the user chose.
        if (getIntent().getExtras() == null) return;
        // The extra is cast to String, so a "type" value of another type would throw
        // ClassCastException.
        String type = (String) getIntent().getExtras().get("type");
        if (type == null) return;
        if (type.equals("businessSolutions")) {
            String param = (String) getIntent().getExtras().get("param");
            // Removing "param" after switching means a later resume does not force the me tab
            // again.
            if (param != null && param.equals("mine")) {
                tabAdapter.setCurrentFragment(1);
                getIntent().removeExtra("param");
            }
            // Set for every "businessSolutions" launch, whether or not the param asked for the me
            // tab.
            mAppMain = true;
        }
    }
}
