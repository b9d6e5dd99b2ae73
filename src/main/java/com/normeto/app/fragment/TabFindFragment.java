/*
 * Fragment screen with a collapsing app bar that holds a banner, and below it a tab row driving a
 * ViewPager of recommendation pages. initView binds the views and installs an offset listener that
 * fades a background in as the bar collapses and swaps the colours once it is fully collapsed.
 * initData sends two independent requests: one for tags, which builds the pager pages, and one for
 * ad links, which feeds the banner. onActivityResult sets needRefresh and passes each result on to
 * the child page fragments.
 */
package com.normeto.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.ModuleAdLinksBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class TabFindFragment extends BaseFragment implements View.OnClickListener {
    private SlidingTabLayout mTabLayout1;
    private ViewPager mViewPager;
    private View back_view;
    private boolean needRefresh = false;

    /**
     * Takes no arguments and sets no fragment arguments; the pages and banner are filled later, by
     * initData.
     */
    public static TabFindFragment newInstance() {
        TabFindFragment tabFindFragment = new TabFindFragment();
        return tabFindFragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_tab_find;
    }

    @Override
    public void initView() {
        //激活状态栏设置
        BarUtils.transparentStatusBar(mActivity);
        ImageView back = view.findViewById(R.id.back);
        back.setOnClickListener(new ClickProxy(this));
        mTabLayout1 = view.findViewById(R.id.tabLayout1);
        mViewPager = view.findViewById(R.id.viewPager);
        back_view = view.findViewById(R.id.back_view);
        TextView title = view.findViewById(R.id.title);
        LinearLayout backGround = view.findViewById(R.id.backGround);
        backGround.setAlpha(0f);
        // Pushes the tab row and back button below the status bar, whose height
        // BarUtils.getStatusBarHeight() returns, because the layout draws behind it.
        back_view.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        AppBarLayout mAppbarLayout = view.findViewById(R.id.appBarLayout);
        // Fades the background from the appbar offset, e.g. appbar height 600 and back_view height
        // 150 give a range of 450, so an offset of 225 sets alpha 0.5.
        mAppbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int mOffset = Math.abs(verticalOffset);
            int mScrollRange = appBarLayout.getHeight() - back_view.getHeight();
            float offset = (float) mOffset / (float) mScrollRange;
            backGround.setAlpha(offset);
            // 是否完全收缩
            boolean mIsCollapsed = offset == 1f;
            if (mIsCollapsed) {
                // Light mode gives dark status-bar icons, readable on the white header set below;
                // this branch and the next run on every offset change, not only on the transition.
                BarUtils.setStatusBarLightMode(mActivity, true);
                back_view.setBackgroundColor(getResources().getColor(R.color.white));
                mTabLayout1.setIndicatorColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.black));
                mTabLayout1.setTextSelectColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.black));
                mTabLayout1.setTextUnselectColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_divider_9));
                title.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_constant_3));
                Glide.with(mActivity).load(R.mipmap.back_find).into(back);
            } else {
                //false 代表着手机深色还是浅色
                BarUtils.setStatusBarLightMode(mActivity, false);
                // Fully transparent, so the banner behind the bar shows through, with white tabs,
                // title and back icon drawn over it.
                back_view.setBackgroundColor(Color.parseColor("#00000000"));
                mTabLayout1.setIndicatorColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.white));
                mTabLayout1.setTextSelectColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.white));
                mTabLayout1.setTextUnselectColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.unselect_color));
                title.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.white));
                Glide.with(mActivity).load(R.mipmap.back_find_white).into(back);
            }
        });
    }

    @Override
    public void initData() {
        //获取品类
        RequestUtil.request(mActivity, true, false,
                () -> {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getDiscoverTags());
                    return ApiUtils.getApiService().getDiscoverTags(requestBody);
                }, (RequestUtil.OnSuccessListener<List<LandDealTagsBean>>) result -> {
                    // Builds the pages from the server's tag list: when tags are present they are
                    // used, and a null or empty list drops to the else branch.
                    List<LandDealTagsBean> beanList = result.customData;
                    if (beanList != null && beanList.size() > 0) {
                        // One extra slot because index 0 is always the recommend page with an
                        // empty id; tag i goes to slot i + 1, so 3 tags give 4 pages and the tag
                        // at index 2 lands in slot 3.
                        String[] mTitles = new String[beanList.size() + 1];
                        Fragment[] mFragments = new Fragment[beanList.size() + 1];
                        mTitles[0] = getString(R.string.land_recommend);
                        mFragments[0] = FindRecommendFragment.newInstance("");
                        for (int i = 0; i < beanList.size(); i++) {
                            mTitles[i + 1] = beanList.get(i).getName();
                            mFragments[i + 1] = FindRecommendFragment.newInstance(beanList.get(i).getId());
                        }
                        // Uses the child fragment manager, so the pages belong to this fragment
                        // and are reached again by the loop in onActivityResult.
                        SimpleFragmentPagerAdapter pagerAdapter1 = new SimpleFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
                        mViewPager.setAdapter(pagerAdapter1);
                    } else {
                        // With no tags the pager still gets a single recommend page, so the tab
                        // row is never bound to an empty adapter.
                        Fragment[] mFragments = new Fragment[1];
                        String[] mTitles = new String[1];
                        mFragments[0] = FindRecommendFragment.newInstance("");
                        mTitles[0] = getString(R.string.land_recommend);
                        SimpleFragmentPagerAdapter pagerAdapter1 = new SimpleFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
                        mViewPager.setAdapter(pagerAdapter1);
                    }
                    // Binds the tabs only after the adapter is set, so their titles come from
                    // mTitles; then selects the first, recommend, tab.
                    mTabLayout1.setViewPager(mViewPager);
                    mTabLayout1.setCurrentTab(0);
                });

        //获取热门轮播图
        RequestUtil.request(mActivity, true, false,
                () -> {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getModuleAdLinks(11, null));
                    return ApiUtils.getApiService().getModuleAdLinks(requestBody);
                }, (RequestUtil.OnSuccessListener<List<ModuleAdLinksBean>>) result -> {
                    // Collects each ad's image URL in list order, which becomes the banner order.
                    List<ModuleAdLinksBean> mBannerList = result.customData;
                    List<String> images = new ArrayList<>();
                    // A null customData leaves the image list empty, like the tag list above,
                    // which is checked first.
                    if (mBannerList != null) {
                        for (ModuleAdLinksBean b : mBannerList) {
                            images.add(b.getAdImg());
                        }
                    }
                    // Called even when the list is empty, so the banner is still set up with no
                    // pages.
                    setBanner(images);
                });
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Gives ViewModels built through this fragment's default factory an empty set of creation
        // extras.
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * 设置banner
     */
    public void setBanner(List<String> banners) {
        // Ties the banner's auto-loop to this fragment's lifecycle, with each slide shown for 3000
        // ms.
        Banner mBanner = view.findViewById(R.id.banner);
        mBanner.addBannerLifecycleObserver(this)
                .setLoopTime(3000L)
                .setAdapter(new BannerImageAdapter<String>(banners) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                        // Loads each URL into its page, with the same bundled image shown while
                        // loading and when loading fails.
                        Glide.with(holder.itemView)
                                .load(data)
                                .placeholder(R.mipmap.ic_banner1)
                                .error(R.mipmap.ic_banner1)
                                .into(holder.imageView);
                    }
                })
                .setIndicator(new CircleIndicator(mActivity));
    }

    @Override
    public void onClick(View v) {
        // Only the back image is given this listener, through ClickProxy in initView.
        if (v.getId() == R.id.back) {
            mActivity.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sets the flag and then sends the same request code, result code and data to every child
        // fragment, so each page fragment gets the result too.
        needRefresh = true;
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
