/*
 * Lists the user's consumer bills in four swipeable tabs: all, unpaid, paid and failed. Each tab
 * is a ConsumerBillFragment given a status filter. Leaving by either the system back key or the
 * back arrow reopens MainActivity.
 */
package com.normeto.app.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.normeto.app.fragment.ConsumerBillFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.seldenex.android.module_library.app.BaseActivity;

public class ConsumerBillActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        String[] titles = {getString(R.string.order_all), getString(R.string.to_be_paid), getString(R.string.pay_yes_paid), getString(R.string.pay_fail)};
        // Filter values line up with the titles: null for all bills, then 0, 1 and 2. These are
        // the same status codes ConsumerBillDetailActivity maps to unpaid, paid and failed.
        Fragment[] fragments = {
                ConsumerBillFragment.newInstance(null),
                ConsumerBillFragment.newInstance("0"),
                ConsumerBillFragment.newInstance("1"),
                ConsumerBillFragment.newInstance("2")};
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        // Marks the first tab as selected so the tab strip matches the pager's starting page.
        tabLayout.onPageSelected(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_consumer_bill;
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen first and then starts MainActivity, so back always lands on the
        // main screen rather than on the previous one.
        super.onBackPressed();
        ActivityUtils.startActivity(MainActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
