package com.normeto.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.activity.ChatNewsActivity;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.activity.SearchViewActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.ReceptionMqEvent;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class HousekeepingFragment extends BaseFragment implements View.OnClickListener {
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private int mPosition;
    //更改显示方式
    private ImageView mChange;
    //消息数量
    private TextView mMessageBadgeTxt;

    public static HousekeepingFragment newInstance(int p_dto) {
        HousekeepingFragment mFragment = new HousekeepingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", p_dto);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void initView() {
        EventBusUtils.register(this);
        //设置状态栏
        BarUtils.transparentStatusBar(mActivity);
        mPosition = getArguments().getInt("position");
        //设置状态栏高度
        FrameLayout top_view = view.findViewById(R.id.top_view);
        top_view.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        view.findViewById(R.id.back).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.search_view).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.iv_news).setOnClickListener(new ClickProxy(this));
        mTabLayout = view.findViewById(R.id.tabLayout);
        mViewPager = view.findViewById(R.id.viewPager);

        mMessageBadgeTxt = view.findViewById(R.id.messageBadgeTxt);

        //更改视图
        mChange = view.findViewById(R.id.change);
        mChange.setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            mActivity.onBackPressed();
        } else if (i == R.id.search_view) {
            SearchViewActivity.invoke(mPosition);
        } else if (i == R.id.iv_news) {
            // 点击消息
            if (LoginInfoUtil.isLogin()) {
                ActivityUtils.startActivity(ChatNewsActivity.class);
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        } else if (i == R.id.change) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                ((HousekeepingRecommendFragment) fragment).changeView(mChange);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    /**
     * 观察者
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(ReceptionMqEvent event) {
        //加载未读消息
        int unMessageCount = SPUtils.getInstance().getInt("UN_MESSAGE_COUNT");
        setUnMessage(unMessageCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        //加载未读消息
        if (LoginInfoUtil.isLogin()) {
            int unMessageCount = SPUtils.getInstance().getInt("UN_MESSAGE_COUNT", 0);
            setUnMessage(unMessageCount);
        }
    }

    /**
     * 设置未读消息
     *
     * @param unMessageCount
     */
    public void setUnMessage(int unMessageCount) {
        //显示未读消息
        if (unMessageCount > 0) {
            mMessageBadgeTxt.setVisibility(View.VISIBLE);
            mMessageBadgeTxt.setText(unMessageCount > 99 ? "99+" : String.valueOf(unMessageCount));
        } else {
            mMessageBadgeTxt.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_housekeeping;
    }

    @Override
    public void initData() {
        /**
         * 获取家政页的标签
         */
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.
                                hashMapParam(RequestParamsUtils.getHouseKeepingFirstTags(LanguageInfo.getLanguageId()));

                        return ApiUtils.getApiService().getHouseKeepingFirstTags(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                        List<LandDealTagsBean> mList = result.customData;
                        SimpleFragmentPagerAdapter pagerAdapter;
                        if (mList != null && mList.size() > 0) {
                            Fragment[] fragments = new Fragment[mList.size() + 1];
                            String[] titles = new String[mList.size() + 1];
                            titles[0] = getString(R.string.land_recommend);
                            fragments[0] = HousekeepingRecommendFragment.newInstance("",
                                    true, "", false);
                            for (int i = 0; i < mList.size(); i++) {
                                titles[i + 1] = mList.get(i).getName();
                                fragments[i + 1] = HousekeepingRecommendFragment.newInstance(mList.get(i).getId(),
                                        true, "", true);
                            }
                            pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
                            mViewPager.setAdapter(pagerAdapter);
                            mViewPager.setOffscreenPageLimit(fragments.length);
                        } else {
                            Fragment[] fragments = new Fragment[1];
                            String[] titles = new String[1];
                            titles[0] = getString(R.string.land_recommend);
                            fragments[0] = HousekeepingRecommendFragment.newInstance("",
                                    true, "", true);
                            pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
                            mViewPager.setAdapter(pagerAdapter);
                        }

                        mTabLayout.setViewPager(mViewPager);
                        mTabLayout.setCurrentTab(0);
                    }
                }
        );
    }
}
