/*
 * Shows the renting section as two switchable tabs, a renting page and a personal page, both
 * created with 6. A middle button opens a release flow only after a repeat-click guard, an auth
 * check and a server check. initData builds the FragmentTabAdapter, which the click handler, the
 * tab-change listener and onResume all use, so it must exist before they run. Every tab switch
 * goes through the adapter, and the adapter's change callback recolours the bottom bar. Launch
 * extras are read again on every resume, and onNewIntent replaces the stored intent so that a
 * reused instance sees the new extras.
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
import com.normeto.app.fragment.TabRentingFragment;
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

import okhttp3.RequestBody;

public class RentingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIv_tab_renting, mIv_tab_me;
    private TextView mTv_tab_renting, mTv_tab_me;
    private FragmentTabAdapter tabAdapter;
    private boolean mAppMain;//set when opened with type "rentingHouse"; back then returns to MainActivity

    /**
     * Starts this screen through ActivityUtils, passing the given index as an int extra under the
     * "position" key.
     */
    public static void invoke(int positions) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", positions);
        ActivityUtils.startActivity(bundle, RentingActivity.class);
    }

    @Override
    public void initData() {
        // The list order sets the tab index used everywhere else: 0 is the renting tab and 1 is
        // the personal tab. The setCurrentFragment calls in onClick and onResume and the cases in
        // the tab listener all match this order.
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(TabRentingFragment.newInstance(6));
        fragmentList.add(TabLandMeFragment.newInstance(6));
        tabAdapter = new FragmentTabAdapter(mActivity, fragmentList, R.id.fl_renting_layout);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_renting;
    }

    @Override
    public void initView() {
        findViewById(R.id.tab_renting).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_sendHome).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_me).setOnClickListener(new ClickProxy(this));

        mIv_tab_renting = findViewById(R.id.iv_tab_renting);
        mIv_tab_me = findViewById(R.id.iv_tab_me);
        mTv_tab_renting = findViewById(R.id.tv_tab_renting);
        mTv_tab_me = findViewById(R.id.tv_tab_me);
        //当前是否登录
        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
            mTv_tab_me.setText(getString(R.string.home_tab_text4));
        } else {
            mTv_tab_me.setText(getString(R.string.home_tab_text6));
        }
    }

    @Override
    public void onBackPressed() {
        // With mAppMain true, MainActivity starts with NEW_TASK and CLEAR_TASK, which removes
        // every activity in the task, this one included, so MainActivity becomes the root.
        // Otherwise the screen finishes. super.onBackPressed runs after either branch.
        if (mAppMain) {
            Intent intent = new Intent(mActivity, MainActivity.class); //跳转到主页面
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            this.finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tab_renting) {
            tabAdapter.setCurrentFragment(0);
        }else if (i == R.id.tab_sendHome) {
            //防止连续点击
            if (!RepeatJumpUtil.getSingleton().JumpTo(SendCarRentalActivity.class.getName())) {
                return;
            }
            // The release request below starts only when authCheck calls success.
            AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                @Override
                public void success() {
                    RequestUtil.request(mActivity, true, false
                            , new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                                    // getObservable builds the body from 6 and the user id read at
                                    // that moment, so it uses whoever is logged in when the
                                    // request is made.
                                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(6, LoginInfoUtil.getUid()));
                                    return ApiUtils.getApiService().checkRelease(body);
                                }
                            }
                            , new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends CheckReleaseBean> result) {
                                    CheckReleaseBean data = result.customData;
                                    if (data != null) {
                                        // A hasReleaseNum of 1 opens the release flow through
                                        // CommentJumpUtil with 6 and 2. Any other value shows a
                                        // confirm popup instead. A null customData does nothing at
                                        // all.
                                        if (data.getHasReleaseNum() == 1) {
                                            CommentJumpUtil.jumpTo(mActivity, 6, 2);
                                        } else {
                                            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                                            builder.dismissOnTouchOutside(true);
                                            BasePopupView basePopupView =
                                                    new ConfirmCenterPopup(mActivity,  getString(R.string.not_enough_permissions_need_buy));
                                            builder.asCustom(basePopupView);
                                            ((ConfirmCenterPopup) (basePopupView.show())).setCallBackListener(new CallBackListener() {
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
        }else if (i == R.id.tab_me) {
            // Without a token, LoginActivity opens instead and the current tab stays selected.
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
                // Both tabs first go back to the normal colour and icon, and then only the
                // selected one gets red text and the selected icon. An index other than 0 or 1
                // leaves both tabs normal.
                mTv_tab_renting.setTextColor(getResources().getColor(R.color.color_constant_3));
                mTv_tab_me.setTextColor(getResources().getColor(R.color.color_constant_3));
                mIv_tab_renting.setImageResource(R.mipmap.tab_renting_normal);
                mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_normal);
                switch (position) {
                    case 0:
                        mTv_tab_renting.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_renting.setImageResource(R.mipmap.tab_renting_selected);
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
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent, which onResume reads next, since
        // onResume follows onNewIntent. Without it, a reused instance would keep acting on the
        // first launch's extras.
        setIntent(intent);
    }

    /**
     * Reads the launch extras on every resume, not only on create. The "mine" param of a
     * "rentingHouse" intent is removed once applied, so a return to this screen keeps the user's tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getIntent().getExtras() != null) {
            String type = (String) getIntent().getExtras().get("type");
            if (type != null) {
                if (type.equals("rentingHouse")) {
                    String param = (String) getIntent().getExtras().get("param");
                    if (param != null) {
                        if (param.equals("mine")) {
                            tabAdapter.setCurrentFragment(1);
                            getIntent().removeExtra("param");
                        }
                    }
                    // This is set for any rentingHouse launch, with or without param. Since "type"
                    // is never removed and nothing in this class clears the flag, it stays true
                    // for the life of this instance.
                    mAppMain = true;
                }
            }
        }
    }

}
