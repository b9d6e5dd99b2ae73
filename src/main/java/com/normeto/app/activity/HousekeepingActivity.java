/*
 * Hosts two tabbed fragments, a housekeeping list and a personal page, plus a middle button that
 * checks publishing rights before opening the publish flow. initData builds the FragmentTabAdapter
 * that swaps the fragments inside fl_house_layout. initListener recolors the tab bar whenever the
 * tab switches. Both onClick and onResume drive that adapter, so initData must have run first. The
 * "type" and "param" intent extras, refreshed by onNewIntent, can open the personal tab and decide
 * whether back relaunches MainActivity.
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
import com.normeto.app.fragment.HousekeepingFragment;
import com.normeto.app.fragment.TabLandMeFragment;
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
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;

import io.reactivex.Observable;

import com.lxj.xpopup.XPopup.Builder;

import okhttp3.RequestBody;

public class HousekeepingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onResume when the intent carries type "houseKeeping". It makes onBackPressed relaunch
     * MainActivity in a cleared task instead of only finishing.
     */
    private boolean mAppMain;
    private FragmentTabAdapter tabAdapter;
    private ImageView mIv_tab_house;
    private ImageView mIv_tab_me;
    private TextView mTv_tab_house;
    private TextView mTv_tab_me;

    public static void invoke(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        ActivityUtils.startActivity(bundle, HousekeepingActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_housekeeping;
    }

    @Override
    public void initView() {
        findViewById(R.id.tab_house).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_sendHouse).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_me).setOnClickListener(new ClickProxy(this));
        mIv_tab_house = findViewById(R.id.iv_tab_house);
        mIv_tab_me = findViewById(R.id.iv_tab_me);
        mTv_tab_house = findViewById(R.id.tv_tab_house);
        mTv_tab_me = findViewById(R.id.tv_tab_me);

        // The personal tab's label depends on whether a login token exists when the view is built.
        // Nothing in this class changes it later.
        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
            mTv_tab_me.setText(getString(R.string.home_tab_text4));
        } else {
            mTv_tab_me.setText(getString(R.string.home_tab_text6));
        }
    }

    @Override
    public void initData() {
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        HousekeepingFragment houseFragment = HousekeepingFragment.newInstance(5);
        fragmentArrayList.add(houseFragment);
        TabLandMeFragment mineFragment = TabLandMeFragment.newInstance(5);
        fragmentArrayList.add(mineFragment);

        // The fragment order sets the tab indices used below: 0 is the housekeeping fragment and 1
        // is the personal one.
        tabAdapter = new FragmentTabAdapter(mActivity, fragmentArrayList, R.id.fl_house_layout);
    }

    @Override
    public void initListener() {
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int position) {
                // Both tabs are first reset to their normal color and icon, so only the selected
                // tab ends up highlighted. An index other than 0 or 1 leaves both tabs normal.
                mTv_tab_house.setTextColor(getResources().getColor(R.color.color_constant_3));
                mTv_tab_me.setTextColor(getResources().getColor(R.color.color_constant_3));
                mIv_tab_house.setImageResource(R.mipmap.tab_house_normal);
                mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_normal);

                switch (position) {
                    case 0:
                        mTv_tab_house.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_house.setImageResource(R.mipmap.tab_house_selected);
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
        if (v.getId() == R.id.tab_house) {
            tabAdapter.setCurrentFragment(0);
        } else if (v.getId() == R.id.tab_sendHouse) {
            // The repeat-jump guard can veto this tap, in which case nothing else happens.
            if (!RepeatJumpUtil.getSingleton().JumpTo(SendHouseKeepingActivity.class.getName())) {
                return;
            }
            // The server is asked whether the user may publish only after the auth check succeeds.
            AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                @Override
                public void success() {
                    RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(5, LoginInfoUtil.getUid()));
                            return ApiUtils.getApiService().checkRelease(requestBody);
                        }


                    }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends CheckReleaseBean> result) {
                            CheckReleaseBean data = result.customData;
                            // A null payload does nothing, so the tap ends without any feedback.
                            if (data != null) {
                                //如果有发布权限
                                if (data.getHasReleaseNum() == 1) {
                                    // Only a value of exactly 1 opens the publish flow. Any other
                                    // value shows a confirm popup, whose confirm action opens
                                    // VipServiceActivity.
                                    CommentJumpUtil.jumpTo(mActivity, 5, 2);
                                } else {
                                    Builder popupBuilder = new Builder(mActivity);
                                    popupBuilder.dismissOnTouchOutside(true);
                                    BasePopupView popupView = new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy));
                                    popupBuilder.asCustom(popupView);
                                    // show() returns the popup view, which is cast back to
                                    // ConfirmCenterPopup so the confirm callback can be attached.
                                    final ConfirmCenterPopup confirmCenterPopup = (ConfirmCenterPopup) popupView.show();
                                    confirmCenterPopup.setCallBackListener(new CallBackListener() {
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

        } else if (v.getId() == R.id.tab_me) {
            // Without a login token, the login screen opens instead of the personal tab, and the
            // current tab stays selected.
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                ActivityUtils.startActivity(LoginActivity.class);
            } else {
                tabAdapter.setCurrentFragment(1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume against the latest intent, which onNewIntent may have replaced.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("type") != null) {
            String type = (String) getIntent().getExtras().get("type");
            if (type.equals("houseKeeping")) {
                if (getIntent().getExtras().get("param") != null
                        && ((String) getIntent().getExtras().get("param")).equals("mine")) {
                    // The "param" extra is removed after use so later resumes do not force the
                    // personal tab again. For example, "mine" switches to tab 1 only once.
                    tabAdapter.setCurrentFragment(1);
                    getIntent().removeExtra("param");
                }
                // Any "houseKeeping" type sets the flag, whether or not a "param" extra was
                // present.
                mAppMain = true;
            }
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the following onResume read the new extras instead of
        // those from the first launch.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        if (mAppMain) {
            // NEW_TASK combined with CLEAR_TASK clears the existing activities in the task and
            // starts MainActivity as its root.
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            finish();
        }
        // The default back handling runs after both branches.
        super.onBackPressed();
    }
}
