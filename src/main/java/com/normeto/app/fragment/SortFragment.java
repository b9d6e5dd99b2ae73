package com.normeto.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public class SortFragment extends BaseFragment {

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private LinearLayout mSearch_view;
    private int mPosition;
    private TextView mMessageBadgeTxt;

    public static SortFragment newInstance(int position) {
        SortFragment fragment = new SortFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initListener() {
        view.findViewById(R.id.back).setOnClickListener(this::onBackClick);
        mSearch_view.setOnClickListener(this::onSearchClick);
        view.findViewById(R.id.iv_news).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (LoginInfoUtil.isLogin()) {
                    ActivityUtils.startActivity(ChatNewsActivity.class);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        });
    }

    @Override
    public void initView() {
        EventBusUtils.register(this);
        BarUtils.transparentStatusBar(mActivity);
        mPosition = getArguments().getInt("position", 0);
        FrameLayout topView = view.findViewById(R.id.top_view);
        topView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        mTabLayout = view.findViewById(R.id.tabLayout);
        mViewPager = view.findViewById(R.id.viewPager);
        mSearch_view = view.findViewById(R.id.search_view);
        mMessageBadgeTxt = view.findViewById(R.id.messageBadgeTxt);

    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                final String languageId = LanguageInfo.getLanguageId();
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getArticleTags(languageId));
                return ApiUtils.getApiService().getArticleTags(body);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                List<LandDealTagsBean> customData = result.customData;
                if (customData != null && customData.size() > 0) {
                    String[] mTitles = new String[customData.size() + 1];
                    Fragment[] fragments = new Fragment[customData.size() + 1];
                    mTitles[0] = getString(R.string.land_recommend);  //推荐
                    fragments[0] = SortNewsFragment.newInstance("", "");
                    for (int i = 0; i < customData.size(); i++) {
                        mTitles[i + 1] = customData.get(i).getName();
                        fragments[i + 1] = SortNewsFragment.newInstance(customData.get(i)
                                .getId(), "");
                    }
                    SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments, mTitles);
                    mViewPager.setAdapter(adapter);
                    mViewPager.setOffscreenPageLimit(customData.size() + 1);
                } else {
                    String[] mTitles = new String[1];
                    mTitles[0] = getString(R.string.land_recommend);
                    Fragment[] fragments = new Fragment[1];
                    fragments[0] = SortNewsFragment.newInstance("", "");
                    SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments, mTitles);

                    mViewPager.setAdapter(adapter);
                }
                mTabLayout.setViewPager(mViewPager);
                mTabLayout.setCurrentTab(0);
            }
        });
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void pageEvent(ReceptionMqEvent action) {
        setUnMessage(SPUtils.getInstance().getInt("UN_MESSAGE_COUNT"));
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
            setUnMessage(SPUtils.getInstance().getInt("UN_MESSAGE_COUNT", 0));
        }
    }

    public void setUnMessage(int count) {
        if (count > 0) {
            mMessageBadgeTxt.setVisibility(View.VISIBLE);
            mMessageBadgeTxt.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            mMessageBadgeTxt.setVisibility(View.INVISIBLE);
        }
    }


    void onBackClick(View view) {
        mActivity.onBackPressed();
    }

    void onSearchClick(View view) {
        SearchViewActivity.invoke(mPosition);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_sort;
    }

}
