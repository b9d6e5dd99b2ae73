/*
 * Shows coupons in four swipeable tabs. Each tab is a MeCouponAllFragment created with its own
 * integer argument, and the pager is bound to a sliding tab strip with matching titles. The back
 * arrow closes the screen.
 */
package com.normeto.app.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.ViewPager;

import com.normeto.app.R;
import com.normeto.app.fragment.MeCouponAllFragment;
import com.normeto.app.utils.ClickProxy;
import com.flyco.tablayout.SlidingTabLayout;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseActivity;

public class MeCouponActivity extends BaseActivity implements View.OnClickListener {
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public int getContentView() {
        return R.layout.activity_me_coupon;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        // Arguments pair with titles by position: 4 with coupon_all, 1 with coupon_uisable, 2 with
        // coupon_used and 3 with coupon_expired. Reordering one array without the other mislabels
        // the tabs.
        Fragment[] fragments = new Fragment[]{
                MeCouponAllFragment.newInstance(4),
                MeCouponAllFragment.newInstance(1),
                MeCouponAllFragment.newInstance(2),
                MeCouponAllFragment.newInstance(3)
        };
        String[] tabArr = new String[]{
                getString(R.string.coupon_all), getString(R.string.coupon_uisable),
                getString(R.string.coupon_used), getString(R.string.coupon_expired)
        };

        FragmentManager fragmentManager = getSupportFragmentManager();
        SimpleFragmentPagerAdapter simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(fragmentManager,
                fragments, tabArr);
        // The adapter is set before setViewPager so the tab strip can build its tabs from it.
        mViewPager.setAdapter(simpleFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Always opens on the first tab, the one created with argument 4.
        mTabLayout.setCurrentTab(0);
    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        }
    }
}
