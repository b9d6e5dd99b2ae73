/*
 * Shows two tabbed lists, jobs and talent, each built with the tag passed to invoke, under a title
 * also passed to invoke. initView reads both extras and binds the views that initData then uses
 * for mTag and the pager, so initView must run first. Once setViewPager links them, the tab strip
 * follows the ViewPager's page.
 */
package com.normeto.app.jobrecruitment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.jobrecruitment.fragment.JobRecruitHotFragment;
import com.normeto.app.jobrecruitment.fragment.JobResumeHotFragment;
import com.normeto.app.utils.ClickProxy;
import com.flyco.tablayout.SlidingTabLayout;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseActivity;

public class JobHistoryCollectActivity extends BaseActivity implements View.OnClickListener {

    private SlidingTabLayout mFind_tabLayout;
    private ViewPager mFind_viewPager;
    private Fragment[] mFragments;
    private TextView title;
    private String mTitle, mTag;

    /**
     * Both values travel as extras named "title" and "tag", which initView reads back; a missing
     * extra gives null.
     */
    public static void invoke(String title, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("tag", tag);
        ActivityUtils.startActivity(bundle, JobHistoryCollectActivity.class);
    }

    @Override
    public void initData() {
        // The fragment array and the title array share indices, so title 0 labels the job list and
        // title 1 labels the talent list.
        mFragments = new Fragment[2];
        // 招聘职位
        mFragments[0] = JobRecruitHotFragment.newInstance(false, mTag, false);
        // 招聘人才
        mFragments[1] = JobResumeHotFragment.newInstance(false, mTag, false);
        String[] titles = new String[2];
        titles[0] = getString(R.string.work);
        titles[1] = getString(R.string.talent);
        SimpleFragmentPagerAdapter mAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), mFragments, titles);
        mFind_viewPager.setAdapter(mAdapter);
        mFind_tabLayout.setViewPager(mFind_viewPager);
        // Opens on the job list.
        mFind_tabLayout.setCurrentTab(0);
    }

    @Override
    public void initView() {
        mTitle = getIntent().getStringExtra("title");
        mTag = getIntent().getStringExtra("tag");
        mFind_tabLayout = findViewById(R.id.find_tabLayout);
        mFind_viewPager = findViewById(R.id.find_viewPager);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        title = findViewById(R.id.title);
        title.setText(mTitle);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled, and it simply finishes the activity.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public int getContentView() { return R.layout.activity_job_history_collect; }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() { return CreationExtras.Empty.INSTANCE; }
}
