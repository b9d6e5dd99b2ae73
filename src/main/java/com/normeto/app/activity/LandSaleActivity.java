/*
 * Hosts a two-tab land screen with a bottom bar: FragmentTabAdapter swaps a listing tab and a
 * personal tab inside fl_land_layout, and a middle button starts the publishing flow. Publishing
 * passes a repeat-jump guard, an authorization check and a server call that reports whether the
 * user may still publish; if not, a confirm popup offers the VIP service page. The personal tab
 * needs a login token, and without one the login screen opens. onNewIntent and onResume read the
 * type and param extras to pick the tab on entry and to make back return to MainActivity.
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
import com.normeto.app.fragment.TabLandFragment;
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

import java.util.ArrayList;

import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class LandSaleActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTv_tab_land;
    private TextView mTv_tab_me;
    private ImageView mIv_tab_land;
    private ImageView mIv_tab_me;
    private FragmentTabAdapter tabAdapter;
    /**
     * Set in onResume once a landDeal intent has been seen; from then on, back restarts
     * MainActivity in a fresh task instead of only finishing.
     */
    private boolean mAppMain;

    public static void invoke(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        ActivityUtils.startActivity(bundle, LandSaleActivity.class);
    }

    @Override
    public void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Both fragments get 2 as their argument, the same number sent to checkRelease and jumpTo
        // in onClick; index 0 is the listing tab and index 1 the personal tab, the order that the
        // click handler and onResume rely on.
        fragments.add(TabLandFragment.newInstance(2));
        fragments.add(TabLandMeFragment.newInstance(2));
        // tabAdapter is created here and used by initListener, onClick and onResume, so it must
        // exist before any of them runs.
        tabAdapter = new FragmentTabAdapter(mActivity, fragments, R.id.fl_land_layout);
    }

    @Override
    public void initListener() {
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int index) {
                // Both tabs are first reset to the normal colour and icon, then only the one at
                // index is painted red with its selected icon; an index other than 0 or 1 leaves
                // both tabs plain.
                mTv_tab_land.setTextColor(getResources().getColor(R.color.color_constant_3));
                mTv_tab_me.setTextColor(getResources().getColor(R.color.color_constant_3));
                mIv_tab_land.setImageResource(R.mipmap.tab_land_normal);
                mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_normal);
                switch (index) {
                    case 0:
                        mTv_tab_land.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_land.setImageResource(R.mipmap.tab_land_selected);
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
    public void initView() {
        findViewById(R.id.tab_land).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_sendLand).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_me).setOnClickListener(new ClickProxy(this));

        mIv_tab_land = findViewById(R.id.iv_tab_land);
        mIv_tab_me = findViewById(R.id.iv_tab_me);

        mTv_tab_land = findViewById(R.id.tv_tab_land);
        mTv_tab_me = findViewById(R.id.tv_tab_me);

        // The personal tab label is chosen once, from whether a token exists, so logging in later
        // does not change it while this screen lives; the tab_me click checks the token again each
        // time.
        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
            mTv_tab_me.setText(getString(R.string.home_tab_text4));
        } else {
            mTv_tab_me.setText(getString(R.string.home_tab_text6));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_land) {
            tabAdapter.setCurrentFragment(0);
        } else if (id == R.id.tab_sendLand) {
            // If JumpTo returns false, the click stops here; in the code below, only the popup's
            // confirm path clears this guard.
            if (!RepeatJumpUtil.getSingleton().JumpTo(SendLandActivity.class.getName())) {
                return;
            }

            AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                @Override
                public void success() {
                    // The request runs only after authCheck reports success; the two boolean flags
                    // are passed to RequestUtil unchanged.
                    RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                            RequestBody body_detail = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(2, LoginInfoUtil.getUid()));
                            return ApiUtils.getApiService().checkRelease(body_detail);
                        }
                    }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends CheckReleaseBean> result) {
                            // A null customData does nothing, so the user stays here with no
                            // message.
                            CheckReleaseBean checkReleaseBean = result.customData;
                            if (checkReleaseBean != null) {
                                // Only a count of exactly 1 opens the publishing page through
                                // CommentJumpUtil; any other value, such as 0 or 2, shows the
                                // popup instead.
                                if (checkReleaseBean.getHasReleaseNum() == 1) {
                                    CommentJumpUtil.jumpTo(mActivity, 2, 2);
                                } else {
                                    ((ConfirmCenterPopup) new XPopup.Builder(mActivity)
                                            .dismissOnTouchOutside(true)
                                            .asCustom(new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy)))
                                            .show())
                                            .setCallBackListener(new CallBackListener() {
                                                @Override
                                                public void success() {
                                                    // Clearing the SendLandActivity record before
                                                    // opening VipServiceActivity lets the publish button
                                                    // pass the repeat guard again on return.
                                                    RepeatJumpUtil.getSingleton().cleanJump(SendLandActivity.class.getName());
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
            // A missing or empty token sends the user to log in and leaves the current tab
            // unchanged.
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                ActivityUtils.startActivity(LoginActivity.class);
            } else {
                tabAdapter.setCurrentFragment(1);
            }
        }
    }

    /**
     * When opened from outside the app's main flow, going back returns to the main screen.
     */
    @Override
    public void onBackPressed() {
        // The new MainActivity clears the whole task; the base back handling still runs afterwards
        // in both branches.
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
        // Replacing the stored intent lets the following onResume see the new type and param
        // extras rather than those from the first launch.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opened with a "landDeal" type: optionally show the "mine" tab
        if (getIntent().getExtras() != null) {
            String type = (String) getIntent().getExtras().get("type");
            if (type != null && type.equals("landDeal")) {
                String param = (String) getIntent().getExtras().get("param");
                if (param != null && param.equals("mine")) {
                    tabAdapter.setCurrentFragment(1);
                    // Removing param means later resumes, such as returning from another screen,
                    // do not force the personal tab again, while type stays and keeps mAppMain
                    // set.
                    getIntent().removeExtra("param");
                }
                mAppMain = true;
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_land_sale;
    }
}
