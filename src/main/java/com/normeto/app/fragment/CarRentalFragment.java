package com.normeto.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Host screen that builds one tab per car-rental tag, each a CarRentalRecommendFragment, and keeps
 * the unread message badge up to date.
 */
public class CarRentalFragment extends BaseFragment implements View.OnClickListener {

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private ImageView mChange;
    private TextView mMessageBadgeTxt;
    private int mPosition;

    public static CarRentalFragment newInstance(int position) {

        CarRentalFragment landDealFragment = new CarRentalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        landDealFragment.setArguments(bundle);
        return landDealFragment;
    }

    @Override
    public void initView() {
        EventBusUtils.register(this);
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        mPosition = getArguments().getInt("position");
        FrameLayout topView = view.findViewById(R.id.top_view);
        // Top padding makes room for the status bar above the header.
        topView.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        view.findViewById(R.id.back).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.search_view).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.iv_news).setOnClickListener(new ClickProxy(this));
        mTabLayout = view.findViewById(R.id.tabLayout);
        mViewPager = view.findViewById(R.id.viewPager);
        mMessageBadgeTxt = view.findViewById(R.id.messageBadgeTxt);
        mChange = view.findViewById(R.id.change);
        mChange.setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            mActivity.onBackPressed();
        } else if (id == R.id.search_view) {
            SearchViewActivity.invoke(mPosition);
        } else if (id == R.id.iv_news) {
            if (LoginInfoUtil.isLogin()) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(ChatNewsActivity.class);
            } else {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
            }
        } else if (id == R.id.change) {
            // Every child fragment is cast to CarRentalRecommendFragment, so this works only while
            // the pager holds nothing else.
            for (Fragment tab : getChildFragmentManager().getFragments()) {
                CarRentalRecommendFragment carRentalRecommendFragment = (CarRentalRecommendFragment) tab;
                carRentalRecommendFragment.changeView(mChange);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LoginInfoUtil.isLogin()) {
            // The saved unread count falls back to 0 when nothing is stored, which hides the
            // badge.
            setUnMessage(com.blankj.utilcode.util.SPUtils.getInstance().getInt("UN_MESSAGE_COUNT", 0));
        }
    }

    public void setUnMessage(int mMessageCount) {
        if (mMessageCount > 0) {
            mMessageBadgeTxt.setVisibility(View.VISIBLE);
            // Counts above 99 are shown as "99+" so the badge keeps a fixed width.
            mMessageBadgeTxt.setText(mMessageCount > 99 ? "99+" : String.valueOf(mMessageCount));
        } else {
            mMessageBadgeTxt.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_car_rental;
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                        RequestBody mRequestParam = BaseRequestParams.hashMapParam(RequestParamsUtils.getAllCarRentalTag(LanguageInfo.getLanguageId()));
                        return ApiUtils.getApiService().getAllCarRentalTag(mRequestParam);
                    }
                }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> value) {
                        final List<LandDealTagsBean> mResult = value.customData;
                        if (mResult != null && mResult.size() > 0) {
                            // Slot 0 holds the recommend tab with an empty tag id, and each server
                            // tag i is placed at i + 1.
                            String[] mTitle = new String[mResult.size() + 1];
                            Fragment[] mFragments = new Fragment[mResult.size() + 1];
                            mTitle[0] = getString(R.string.land_recommend);
                            mFragments[0] = CarRentalRecommendFragment.newInstance("", true, "", false);

                            for (int i = 0; i < mResult.size(); i++) {
                                mTitle[i + 1] = mResult.get(i).getName();
                                mFragments[i + 1] = CarRentalRecommendFragment.newInstance(mResult.get(i).getId(), true, "", true);
                            }

                            SimpleFragmentPagerAdapter simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitle);
                            mViewPager.setAdapter(simpleFragmentPagerAdapter);
                            // Every tab is kept alive, so layout changes reach all of them through
                            // the child fragment manager.
                            mViewPager.setOffscreenPageLimit(mResult.size() + 1);
                        } else {
                            Fragment[] mFragments = new Fragment[1];
                            String[] mTitle = new String[1];
                            // When there are no tags, a single recommend tab is shown that also
                            // requests second-level tags.
                            mFragments[0] = CarRentalRecommendFragment.newInstance("", true, "", true);
                            mTitle[0] = getString(R.string.land_recommend);
                            SimpleFragmentPagerAdapter simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitle);
                            mViewPager.setAdapter(simpleFragmentPagerAdapter);
                        }
                        mTabLayout.setViewPager(mViewPager);
                        mTabLayout.setCurrentTab(0);
                    }
                });

    }


    /**
     * Runs on the main thread, so the badge can be updated directly from a message event.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void pageEvent(ReceptionMqEvent event) {
        setUnMessage(com.blankj.utilcode.util.SPUtils.getInstance().getInt("UN_MESSAGE_COUNT"));
    }
}
