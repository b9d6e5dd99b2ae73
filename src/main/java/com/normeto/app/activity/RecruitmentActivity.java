/*
 * Shows a two-tab screen where FragmentTabAdapter swaps the fl_recruit_layout container between a
 * recruit fragment and a personal fragment, both built with the position passed to invoke.
 * initView reads that position and wires the three bottom-bar buttons, initData builds the
 * adapter, and initListener restyles the bar on each tab change, so the adapter must exist before
 * initListener runs. The middle button does not switch tabs: after an auth check it asks the
 * server whether the user may publish, then opens the publishing flow or offers a VIP purchase.
 * The personal tab sends users without a login token to the login screen instead.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.FragmentTabAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.fragment.TabLandMeFragment;
import com.normeto.app.fragment.TabRecruitFragment;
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
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;

import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class RecruitmentActivity extends BaseActivity implements View.OnClickListener {
    private FragmentTabAdapter tabAdapter;
    private TextView mTv_tab_recruit;
    private TextView mTv_tab_me;
    private ImageView mIv_tab_recruit;
    private ImageView mIv_tab_me;
    /**
     * Holds the launching intent's "position" extra, 0 when absent; it is passed to both fragments
     * and to CommentJumpUtil when publishing.
     */
    private int mPosition;

    /**
     * Stores the position under the "position" key that initView reads back.
     */
    public static void invoke(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        ActivityUtils.startActivity(bundle, RecruitmentActivity.class);
    }

    @Override
    public void initData() {
        // Reads mPosition, which initView sets, so this must run after initView for the fragments
        // to get the launching position. The list order fixes the tab indexes: 0 for recruiting
        // and 1 for the personal tab, matching onClick and the tab change listener.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(TabRecruitFragment.newInstance(mPosition));
        fragments.add(TabLandMeFragment.newInstance(mPosition));
        tabAdapter = new FragmentTabAdapter(mActivity, fragments, R.id.fl_recruit_layout);
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        mPosition = getIntent().getIntExtra("position", 0);
        // All three buttons send their clicks through ClickProxy back to this activity's onClick.
        findViewById(R.id.tab_recruit).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_sendRecruit).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_me).setOnClickListener(new ClickProxy(this));

        mIv_tab_recruit = findViewById(R.id.iv_tab_recruit);
        mIv_tab_me = findViewById(R.id.iv_tab_me);
        mTv_tab_recruit = findViewById(R.id.tv_tab_recruit);
        mTv_tab_me = findViewById(R.id.tv_tab_me);

        // Picks the personal tab label from login state: home_tab_text4 without a token,
        // home_tab_text6 with one. It is set only here, so a later login or logout does not change
        // it in this class.
        if(TextUtils.isEmpty(LoginInfoUtil.getToken())){
            mTv_tab_me.setText(getString(R.string.home_tab_text4));
        }else{
            mTv_tab_me.setText( getString(R.string.home_tab_text6));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The recruit tab opens without any check; only tab 1 requires a login.
        if (id == R.id.tab_recruit) {
            tabAdapter.setCurrentFragment(0);
        } else if (id == R.id.tab_sendRecruit) {
            // The server check runs only after AuthCheckUtil reports success.
            AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
                @Override
                public void success() {
                    RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                            RequestBody bodyRequest = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(8, LoginInfoUtil.getUid()));
                            return ApiUtils.getApiService().checkRelease(bodyRequest);
                        }
                    }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends CheckReleaseBean> result) {
                            // A null customData ends handling with no feedback. A hasReleaseNum of
                            // exactly 1 opens the publishing flow through CommentJumpUtil with
                            // mPosition and 2. Any other value, such as 0, shows a confirm popup
                            // that leads to VipServiceActivity when confirmed.
                            if(result.customData!=null){
                                if(result.customData.getHasReleaseNum() == 1){
                                    CommentJumpUtil.jumpTo(mActivity, mPosition, 2);
                                }else{
                                    XPopup.Builder builder = new XPopup.Builder(mActivity);
                                    // Lets the back key close the popup without starting the
                                    // purchase screen.
                                    builder.dismissOnBackPressed(Boolean.TRUE);
                                    BasePopupView popupView = new ConfirmCenterPopup(mActivity,
                                            getString(R.string.not_enough_permissions_need_buy));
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
        } else if (id == R.id.tab_me) {
            // A logged-out user is sent to LoginActivity and the selected tab stays unchanged.
            if(TextUtils.isEmpty(LoginInfoUtil.getToken())){
                ActivityUtils.startActivity(LoginActivity.class);
            }else{
                tabAdapter.setCurrentFragment(1);
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_recruitment;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies empty CreationExtras instead of the activity's default set, so ViewModel
        // factories that rely on these defaults get no extras from this activity.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initListener() {
        // Each change first resets both labels and icons to their normal state, then highlights
        // only the one at the new index. An index other than 0 or 1 leaves both unselected.
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int index) {
                mTv_tab_recruit.setTextColor(getResources().getColor(R.color.color_constant_3));
                mTv_tab_me.setTextColor(getResources().getColor(R.color.color_constant_3));

                mIv_tab_recruit.setImageResource(R.mipmap.tab_recruit_normal);
                mIv_tab_me.setImageResource(R.mipmap.tab_renting_me_normal);
                switch (index) {
                    case 0:
                        mTv_tab_recruit.setTextColor(getResources().getColor(R.color.color_red));
                        mIv_tab_recruit.setImageResource(R.mipmap.tab_recruit_selected);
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
