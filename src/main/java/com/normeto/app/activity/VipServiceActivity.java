/*
 * Services page with one tab per commodity category, each backed by a VipCenterServiceFragment
 * built from the category, the member level id and the currency shown in the top view. initData
 * fetches the categories and rebuilds the ViewPager and tab strip. Picking a new currency in the
 * top view calls initData again, so every tab is recreated with that currency. Back navigation
 * restarts MainActivity as a fresh task when the page was opened with the commoditiesPrice type
 * extra, and otherwise just closes the page.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataBackListener;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.VipCenterTopView;
import com.normeto.app.vip.fragment.VipCenterServiceFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 服务
 */
public class VipServiceActivity extends BaseActivity {

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private VipCenterTopView vc_topView;
    /**
     * Set true only in onResume; nothing sets it back to false.
     */
    private boolean mAppMain;

    @Override
    public int getContentView() {
        return R.layout.activity_vip_service;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        vc_topView = findViewById(R.id.vc_topView);
        // The top view's back control goes through onBackPressed, so it makes the same
        // MainActivity-or-finish choice as system back.
        vc_topView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vc_topView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        vc_topView.setCurrencyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the new currency is stored in the top view, initData reloads the
                // categories so the fragments are built with it.
                vc_topView.getCurrencyData(mActivity, vc_topView.getCurrencyView(), new DataBackListener() {
                    @Override
                    public void success(String data) {
                        vc_topView.setCurrency(data);
                        initData();
                    }
                });
            }
        });
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<MineInfoBean.CommoditiesCategoryVOSDTO>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<MineInfoBean.CommoditiesCategoryVOSDTO>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.findCommodities());
                return ApiUtils.getApiService().findCommodities(body);
            }
        }, new RequestUtil.OnSuccessListener<List<MineInfoBean.CommoditiesCategoryVOSDTO>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<MineInfoBean.CommoditiesCategoryVOSDTO>> data) {
                final List<MineInfoBean.CommoditiesCategoryVOSDTO> categoryVOSDTOS = data.customData;
                // A null or empty category list leaves the current pager and tabs as they are.
                if (categoryVOSDTOS != null && categoryVOSDTOS.size() > 0) {
                    String[] mTitles = new String[categoryVOSDTOS.size()];

                    Fragment[] fragments = new Fragment[categoryVOSDTOS.size()];
                    // Titles and fragments share the index. For example, three categories give
                    // titles[0..2] and fragments[0..2] in response order.
                    for (int i = 0; i < categoryVOSDTOS.size(); i++) {
                        final MineInfoBean.CommoditiesCategoryVOSDTO dto = categoryVOSDTOS.get(i);
                        mTitles[i] = dto.getCategoryName();
                        // Each fragment receives the currency and currency name current at the
                        // moment of this rebuild.
                        fragments[i] = VipCenterServiceFragment.newInstance(dto, LoginInfoUtil.getMemberLevelId(), vc_topView.getCurrency(), vc_topView.getCurrencyName());
                    }
                    FragmentManager fm = getSupportFragmentManager();
                    SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(fm, fragments, mTitles);
                    mViewPager.setAdapter(pagerAdapter);
                    // The limit equals the tab count, so every category page stays alive once
                    // created instead of being rebuilt on swipe.
                    mViewPager.setOffscreenPageLimit(categoryVOSDTOS.size());
                    mTabLayout.setViewPager(mViewPager);
                    // Selects the first category after each rebuild.
                    mTabLayout.setCurrentTab(0);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mAppMain) {
            Intent intent = new Intent(mActivity, MainActivity.class);
            // These flags clear the existing task and start MainActivity as its new root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            finish();
        }
        // Runs in both branches, after the explicit navigation.
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The launch type extra is checked on every resume; only the value commoditiesPrice
        // switches back navigation to MainActivity.
        if (getIntent().getExtras() != null) {
            String type = (String) getIntent().getExtras().get("type");
            if (type != null && type.equals("commoditiesPrice")) {
                mAppMain = true;
            }
        }
    }
}
