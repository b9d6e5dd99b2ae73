/*
 * Hosts four pages of port orders behind a sliding tab strip, and on back decides where the user
 * goes based on the flag passed at launch. initView reads the flag and binds the tab layout and
 * pager. initData builds the pages and links the pager to the tabs, so it needs those views
 * already bound.
 */
package com.normeto.app.express.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.express.fragment.PortOrderFragment;
import com.normeto.app.utils.ClickProxy;
import com.flyco.tablayout.SlidingTabLayout;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseActivity;

import androidx.lifecycle.viewmodel.CreationExtras;

public class PortOrderActivity extends BaseActivity implements View.OnClickListener {

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private int mFlag;

    public static void invoke(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        ActivityUtils.startActivity(bundle, PortOrderActivity.class);
    }

    @Override
    public void initData() {
        String[] titles = {getString(R.string.news_all), getString(R.string.be_collected),
                getString(R.string.processing), getString(R.string.mailed)};
        // Each fragment is created with its tab index, 0 to 3, matching the titles array position
        // by position. Adding a tab means extending both arrays in the same order.
        Fragment[] fragments = {PortOrderFragment.newInstance(0), PortOrderFragment.newInstance(1),
                PortOrderFragment.newInstance(2), PortOrderFragment.newInstance(3)};
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        // The tab strip is linked only after the pager has its adapter, so it can read the page
        // titles from it.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setCurrentTab(0);
    }

    @Override
    public void initView() {
        // The flag defaults to 0 when the launch bundle has none.
        mFlag = getIntent().getIntExtra("flag", 0);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // The back arrow goes through onBackPressed, so it follows the same flag rules as the
            // system back key.
            onBackPressed();
        }
    }
    @Override
    public void onBackPressed() {
        // Flag 0 finishes the screen, flag 1 first opens AirExpressActivity, and any other value
        // adds nothing. In every case super.onBackPressed still runs afterwards.
        switch (mFlag) {
            case 0:
                finish();
                break;
            case 1:
                ActivityUtils.startActivity(AirExpressActivity.class);
                break;
            default:
        }
        super.onBackPressed();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_port_order;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
