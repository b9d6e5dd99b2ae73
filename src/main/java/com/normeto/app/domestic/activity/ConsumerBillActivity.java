/*
 * Bill list screen with four swipeable tabs over one ViewPager: all, to be paid, paid and failed.
 * Each tab is a ConsumerBillFragment, given null for the first tab and "0", "1" and "2" for the
 * rest. The pager adapter pairs titles with fragments by index. Going back, from the button or the
 * system, runs the default back handling and then starts MainActivity.
 */
package com.normeto.app.domestic.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.ViewPager;

import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.domestic.fragment.ConsumerBillFragment;
import com.normeto.app.utils.ClickProxy;
import com.flyco.tablayout.SlidingTabLayout;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseActivity;

public class ConsumerBillActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);

        String[] titles_main = new String[]{
                getString(R.string.order_all),
                getString(R.string.to_be_paid),
                getString(R.string.pay_yes_paid),
                getString(R.string.pay_fail)
        };

        // Must stay in the same order as titles_main; index i of both arrays forms one tab.
        Fragment[] swipe_fragments = new Fragment[]{
                ConsumerBillFragment.newInstance(null),
                ConsumerBillFragment.newInstance("0"),
                ConsumerBillFragment.newInstance("1"),
                ConsumerBillFragment.newInstance("2")
        };

        SimpleFragmentPagerAdapter pagerAdapter_main = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), swipe_fragments, titles_main);
        viewPager.setAdapter(pagerAdapter_main);
        tabLayout.setViewPager(viewPager);
        // Marks tab 0 as selected right after binding, so the strip matches the page the pager
        // opens on.
        tabLayout.onPageSelected(0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_consumer_bill;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Routed through onBackPressed so the back button and system back both end up starting
            // MainActivity.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and MainActivity is started after it.
        super.onBackPressed();
        Intent startMain = new Intent(mActivity, MainActivity.class);
        startActivity(startMain);
    }
}
