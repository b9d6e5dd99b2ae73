/*
 * Hosts the car-rental section as a two-tab screen: a rental fragment and a personal fragment
 * share one container and are switched through a FragmentTabAdapter, while a middle button starts
 * a publishing flow instead of opening a tab. initView wires the tab buttons, and initListener
 * repaints the tab bar whenever the adapter reports a change. Publishing first passes an auth
 * check, then asks the server whether the user may still publish, and either jumps on or offers a
 * VIP purchase. onResume reads the launch extras to preselect the personal tab and to record a
 * launch from the main entry, which decides what back does.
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
import com.normeto.app.fragment.CarRentalFragment;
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

import okhttp3.RequestBody;

/**
 * @desc : 租车
 */
public class CarRentalActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Switches the two fragments built in initData; index 0 is the rental fragment and 1 the
     * personal one, matching the indices used in onClick, onResume and the tab-change listener.
     */
    private FragmentTabAdapter tabAdapter;
    private ImageView mIv_tab_me;
    private ImageView mIv_tab_rental;
    private TextView mTv_tab_me;
    private TextView mTv_tab_rental;
    /**
     * Set true in onResume when the launch extras carry type "carRental"; onBackPressed then
     * restarts MainActivity in a fresh task instead of only finishing. No code here ever sets it
     * back to false.
     */
    private boolean mAppMain;


    /**
     * Puts the given id under the "position" extra; nothing in this class reads that extra.
     */
    public static void invoke(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", id);
        ActivityUtils.startActivity(bundle, CarRentalActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_car_rental;
    }


    @Override
    public void initData() {
        // List order fixes the tab indices: the rental fragment is index 0 and the personal
        // fragment index 1. Both receive 3, the same value passed as the first argument to
        // checkRelease and to CommentJumpUtil.jumpTo.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(CarRentalFragment.newInstance(3));
        list.add(TabLandMeFragment.newInstance(3));


        // Fragments go into the fl_rental_layout container; initListener dereferences tabAdapter,
        // so this must have run before it.
        tabAdapter = new FragmentTabAdapter(mActivity, list, R.id.fl_rental_layout);
    }

    @Override
    public void initView() {
        findViewById(R.id.tab_rental).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_sendRental).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_me).setOnClickListener(new ClickProxy(this));
        mIv_tab_rental = findViewById(R.id.iv_tab_rental);
        mIv_tab_me = findViewById(R.id.iv_tab_me);
        mTv_tab_rental = findViewById(R.id.tv_tab_rental);
        mTv_tab_me = findViewById(R.id.tv_tab_me);
        // The personal tab label depends on login state: no stored token shows home_tab_text4, a
        // stored token shows home_tab_text6.
        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
            mTv_tab_me.setText(getString(R.string.home_tab_text4));
        } else {
            mTv_tab_me.setText(getString(R.string.home_tab_text6));
        }

    }


    @Override
    public void onBackPressed() {
        // When launched from the main entry, back clears the task and starts MainActivity as its
        // new root, so the user lands on the main screen instead of leaving; otherwise the
        // activity finishes. super.onBackPressed runs in both cases.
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
        switch (v.getId()) {
            case R.id.tab_rental:
                // 租车
                tabAdapter.setCurrentFragment(0);
                break;
            case R.id.tab_sendRental:
                // 发布信息
                if (!RepeatJumpUtil.getSingleton().JumpTo(SendCarRentalActivity.class.getName())) {
                    // When JumpTo returns false the tap is ignored before any auth check or
                    // request starts.
                    return;
                }

                // The release-permission request runs only from the success callback of the auth
                // check.
                AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                    @Override
                    public void success() {
                        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                                // The body carries 3 and the current user id, wrapped as a
                                // hash-map parameter for checkRelease.
                                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(3, LoginInfoUtil.getUid()));
                                return ApiUtils.getApiService().checkRelease(body);
                            }
                        }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends CheckReleaseBean> t) {
                                CheckReleaseBean bean = t.customData;
                                // A null customData ends the flow with nothing shown.
                                // getHasReleaseNum equal to exactly 1 jumps straight on through
                                // CommentJumpUtil; any other value, such as 0, shows a confirm
                                // popup with the not-enough-permissions text.
                                if (bean != null) {
                                    if (bean.getHasReleaseNum() == 1) {
                                        CommentJumpUtil.jumpTo(mActivity, 3, 2);
                                    } else {
                                        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                                        builder.dismissOnTouchOutside(true);
                                        BasePopupView popupView = new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy));
                                        builder.asCustom(popupView);
                                        ((ConfirmCenterPopup) popupView.show()).setCallBackListener(new CallBackListener() {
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

                break;
            case R.id.tab_me:
                // 我的
                if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    tabAdapter.setCurrentFragment(1);
                }
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets the following onResume read its extras, so a relaunch
        // carrying param "mine" into an existing instance still switches tabs.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume; a "param" of "mine" switches to tab 1 once and is then removed,
        // so the screen keeps the user's tab when it comes back.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Extras are acted on only for type "carRental"; other types leave both the tab and
            // mAppMain untouched. Example: type "carRental" with param "mine" selects index 1 and
            // sets mAppMain; the same type without param only sets mAppMain.
            String main = (String) getIntent().getExtras().get("type");
            if (main != null) {
                if (main.equals("carRental")) {
                    String param = (String) bundle.get("param");
                    if (param != null) {
                        if (param.equals("mine")) {
                            tabAdapter.setCurrentFragment(1);
                            getIntent().removeExtra("param");
                        }
                    }
                    // 是否来自app_main
                    mAppMain = true;
                }
            }
        }
    }

    @Override
    public void initListener() {
        // On every change both tabs are first reset to the normal color and icon, then only the
        // new index is painted red with its selected icon; an index other than 0 or 1 leaves both
        // tabs normal.
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int now) {
                mTv_tab_rental.setTextColor(getResources().getColor(R.color.color_constant_3));
                mTv_tab_me.setTextColor(getResources().getColor(R.color.color_constant_3));
                mIv_tab_rental.setImageResource(R.mipmap.tab_rental_normal);
                mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_normal);
                switch (now) {
                    case 0:
                        mTv_tab_rental.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_rental.setImageResource(R.mipmap.tab_rental_selected);
                        break;
                    case 1:
                        mTv_tab_me.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_selected);
                        break;
                }
            }
        });
    }
}
