/*
 * Hosts a two-tab screen with a find tab (TabFindFragment) and a me tab (TabFindMeFragment)
 * switched by FragmentTabAdapter inside fl_find_layout, plus a share button that leads to
 * FindPostActivity. initData builds the fragments and adapter, and initListener uses that adapter
 * to recolor the tab labels and icons, so it needs initData to have run. onResume reads the "type"
 * and "param" extras, which onNewIntent keeps current, to jump to the me tab and set mAppMain,
 * which changes what back does. Sharing passes a repeat-jump guard, an auth check and a server
 * check before opening the post screen or a purchase prompt.
 */
package com.normeto.app.activity;

import android.content.Intent;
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
import com.normeto.app.fragment.TabFindFragment;
import com.normeto.app.fragment.TabFindMeFragment;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.CheckReleaseBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.utils.AuthCheckUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;

import io.reactivex.Observable;

public class TabFindActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Swaps fragments in fl_find_layout; index 0 is the find tab and 1 is the me tab.
     */
    private FragmentTabAdapter tabAdapter;
    private ArrayList<Fragment> mFragments;
    /**
     * False by default. It becomes true in onResume when the intent's "type" is "discover", and it
     * makes back relaunch MainActivity.
     */
    private boolean mAppMain;
    private ImageView mIv_tab_find;
    private ImageView mIv_tab_me;
    private TextView mTv_tab_find;
    private TextView mTv_tab_me;

    @Override
    public int getContentView() {
        return R.layout.activity_tab_find;
    }

    @Override
    public void initListener() {
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int index) {
                // Every change first resets both tabs to their normal color and icon, then
                // highlights only the chosen index; any other index leaves both tabs normal.
                mTv_tab_find.setTextColor(getResources().getColor(R.color.color_constant_3));
                mTv_tab_me.setTextColor(getResources().getColor(R.color.color_constant_3));
                mIv_tab_find.setImageResource(R.mipmap.home_tab_02_normal);
                mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_normal);
                switch (index) {
                    case 0:
                        mTv_tab_find.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_find.setImageResource(R.mipmap.home_tab_02_selected);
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
    public void initView() {
        findViewById(R.id.tab_find).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_share).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_me).setOnClickListener(new ClickProxy(this));
        mIv_tab_find = findViewById(R.id.iv_tab_find);
        mIv_tab_me = findViewById(R.id.iv_tab_me);
        mTv_tab_find = findViewById(R.id.tv_tab_find);
        mTv_tab_me = findViewById(R.id.tv_tab_me);
        // The label is chosen once from whether a token exists when the view is built; nothing in
        // this class updates it after a later login.
        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
            mTv_tab_me.setText(getString(R.string.home_tab_text4));
        } else {
            mTv_tab_me.setText(getString(R.string.home_tab_text6));
        }
    }

    @Override
    public void initData() {
        mFragments = new ArrayList<>();
        mFragments.add(TabFindFragment.newInstance());
        // The me fragment receives the uid as it is at creation time, plus false and two empty
        // strings.
        mFragments.add(TabFindMeFragment.newInstance(LoginInfoUtil.getUid(), false, "", ""));
        tabAdapter = new FragmentTabAdapter(mActivity, mFragments, R.id.fl_find_layout);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 switches to the find tab before the result is forwarded.
        if (resultCode == 1) {
            tabAdapter.setCurrentFragment(0);
        }
        // Every result, including the 111 request from the share flow, is forwarded only to the
        // find fragment, whatever its request code.
        Fragment fragment = mFragments.get(0);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When opened through a "discover" intent, back starts MainActivity as a fresh task that
        // clears the existing stack, instead of only closing this screen.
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_find) {
            tabAdapter.setCurrentFragment(0);
        } else if (id == R.id.tab_share) {
            // A false return from JumpTo ignores the tap. The mark is cleared again through
            // cleanJump when the purchase prompt is confirmed.
            if (!RepeatJumpUtil.getSingleton().JumpTo(FindPostActivity.class.getName()))
                return;
            // The server check only runs after the auth check reports success.
            AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                @Override
                public void success() {
                    RequestUtil.request(mActivity,
                            false,
                            false,
                            new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                                    // Sends 11 and the current uid as the check parameters.
                                    return ApiUtils.getApiService().checkRelease(BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(11, LoginInfoUtil.getUid())));
                                }
                            }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends CheckReleaseBean> o) {
                                    CheckReleaseBean customData = o.customData;
                                    if (customData != null) {
                                        // Only a value of exactly 1 opens the post screen, for
                                        // request code 111. Any other value shows the purchase
                                        // prompt, and a null payload does nothing.
                                        if (customData.getHasReleaseNum() == 1) {
                                            ActivityUtils.startActivityForResult(mActivity, FindPostActivity.class, 111);
                                        } else {
                                            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                                            builder.dismissOnTouchOutside(true);

                                            BasePopupView basePopupView = new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy));
                                            builder.asCustom(basePopupView);

                                            ((ConfirmCenterPopup) basePopupView.show())
                                                    .setCallBackListener(new CallBackListener() {
                                                        @Override
                                                        public void success() {
                                                            RepeatJumpUtil.getSingleton().cleanJump(FindPostActivity.class.getName());
                                                            startActivity(new Intent(mActivity, VipServiceActivity.class));
                                                        }
                                                    });
                                        }
                                    }
                                }
                            });
                }
            });
        } else if (id == R.id.tab_me) { //自己的
            // Without a token the login screen opens and the tab does not change.
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) { //需要登录
                ActivityUtils.startActivity(LoginActivity.class);
            } else { //已登录
                tabAdapter.setCurrentFragment(1);
            }
        }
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
        if (getIntent().getExtras() != null) {
            String type = (String) getIntent().getExtras().get("type");
            if (type != null && type.equals("discover")) {
                String param = (String) getIntent().getExtras().get("param");
                if (param != null && param.equals("mine")) {
                    tabAdapter.setCurrentFragment(1);
                    // Only "param" is removed, so later resumes do not force the me tab again,
                    // while "type" stays and keeps mAppMain true.
                    getIntent().removeExtra("param");
                }
                mAppMain = true;
            }
        }
    }
}
