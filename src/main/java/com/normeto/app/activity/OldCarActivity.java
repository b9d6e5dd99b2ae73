/*
 * Hosts two tab fragments, a car tab at index 0 and a "me" tab at index 1, in one container, with
 * a bottom bar and a middle button for publishing. initData builds the fragment adapter that
 * initListener, onClick and onResume use. onClick switches tabs, sends the user to login, or runs
 * an auth check and a release-allowance check before the publishing step. onNewIntent replaces the
 * stored intent so that onResume can read its extras. Those extras can switch to the "me" tab and
 * set mAppMain, which changes what the back button does.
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
import com.normeto.app.fragment.TabCarFragment;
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
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class OldCarActivity extends BaseActivity implements View.OnClickListener {
    private FragmentTabAdapter tabAdapter;
    private ImageView mIv_tab_car, mIv_tab_me;
    private TextView mTv_tab_car, mTv_tab_me;
    /**
     * Set to true in onResume once the intent carries type "usedCar"; back then restarts
     * MainActivity in a fresh task instead of only finishing.
     */
    private boolean mAppMain;

    /**
     * Starts this activity with the given value stored as an int extra under "position".
     */
    public static void invoke(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        ActivityUtils.startActivity(bundle, OldCarActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_old_car;
    }

    @Override
    public void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Both fragments receive the value 7, the same value passed to checkRelease and
        // CommentJumpUtil.jumpTo below.
        fragments.add(TabCarFragment.newInstance(7));
        fragments.add(TabLandMeFragment.newInstance(7));
        // Fragments are shown in fl_car_layout; their list order gives the indexes 0 and 1 used by
        // setCurrentFragment.
        tabAdapter = new FragmentTabAdapter(mActivity, fragments, R.id.fl_car_layout);
    }

    @Override
    public void initView() {
        findViewById(R.id.tab_car).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_sendCar).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_me).setOnClickListener(new ClickProxy(this));
        mIv_tab_car = findViewById(R.id.iv_tab_car);
        mIv_tab_me = findViewById(R.id.iv_tab_me);
        mTv_tab_car = findViewById(R.id.tv_tab_car);
        mTv_tab_me = findViewById(R.id.tv_tab_me);
        // The "me" label depends on whether a login token exists.
        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
            mTv_tab_me.setText(getString(R.string.home_tab_text4));
        } else {
            mTv_tab_me.setText(getString(R.string.home_tab_text6));
        }
    }

    @Override
    public void onBackPressed() {
        // When mAppMain is set, MainActivity is started with NEW_TASK and CLEAR_TASK; otherwise
        // the activity finishes. super.onBackPressed runs in both cases.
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
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tab_car) {
            tabAdapter.setCurrentFragment(0);
        } else if (id == R.id.tab_sendCar) {
            if (!RepeatJumpUtil.getSingleton().JumpTo(SendCarActivity.class.getName()))
                return;
            // The release check below runs only after authCheck reports success.
            AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {

                @Override
                public void success() {
                    RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {

                        @Override
                        public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                            RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(7, LoginInfoUtil.getUid()));
                            return ApiUtils.getApiService().checkRelease(body);
                        }
                    }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {

                        @Override
                        public void onSuccess(BaseResult<? extends CheckReleaseBean> baseResult) {
                            final CheckReleaseBean result = (CheckReleaseBean) baseResult.customData;
                            if (result != null) {
                                // A value of 1 goes straight to the publishing jump; any other
                                // value opens a confirmation popup about buying permission. A null
                                // payload does nothing.
                                if (result.getHasReleaseNum() == 1) {
                                    CommentJumpUtil.jumpTo(mActivity, 7, 2);
                                } else {
                                    com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                                    builder.dismissOnTouchOutside(true);
                                    BasePopupView popupView = new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy));
                                    builder.asCustom(popupView);
                                    ((ConfirmCenterPopup) popupView.show()).setCallBackListener(new CallBackListener() {

                                        @Override
                                        public void success() {
                                            // The jump key is cleared before opening the VIP
                                            // screen, so a later tap passes the JumpTo check
                                            // again.
                                            RepeatJumpUtil.getSingleton().cleanJump(SendCarActivity.class.getName());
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
            // The "me" tab requires a login; without a token the user goes to LoginActivity and
            // the tab does not change.
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                ActivityUtils.startActivity(LoginActivity.class);
            } else {
                tabAdapter.setCurrentFragment(1);
            }
        }
    }

    @Override
    public void initListener() {
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {

            @Override
            public void OnTabChanged(int position) {
                // Both tabs are reset to their normal colour and icon first, then only the
                // selected one is highlighted; a position other than 0 or 1 leaves both normal.
                mTv_tab_car.setTextColor(getResources().getColor(R.color.color_constant_3));
                mTv_tab_me.setTextColor(getResources().getColor(R.color.color_constant_3));
                mIv_tab_car.setImageResource(R.mipmap.tab_car_normal);
                mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_normal);
                switch(position) {
                    case 0:
                        mTv_tab_car.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_car.setImageResource(R.mipmap.tab_car_selected);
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
        // Without this, getIntent in onResume would still return the intent from the first launch.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getIntent().getExtras() != null) {
            String type = (String) getIntent().getExtras().get("type");
            // The "type" and "param" values are cast to String, so a non-string extra under these
            // keys would throw ClassCastException.
            if (type != null && type.equals("usedCar")) {
                String param = (String) getIntent().getExtras().get("param");
                // "mine" switches to the "me" tab once; removing "param" stops later resumes from
                // switching again, but "type" remains, so mAppMain is set on every resume.
                if (param != null && param.equals("mine")) {
                    tabAdapter.setCurrentFragment(1);
                    getIntent().removeExtra("param");
                }
                mAppMain = true;
            }
        }
    }
}
