package com.normeto.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.fragment.EmailLoginFragment;
import com.normeto.app.fragment.PhoneLoginFragment;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseActivity;

/**
 * 登录: page 0 logs in with the phone number, page 1 with the e-mail.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView mPhone_tv, mEmail_tv;
    private ViewPager mViewPager;

    private void initTab(int i) {
        mPhone_tv.setTextColor(getResources().getColor(i == 0 ? R.color.color_red1 : R.color.color_hint_6));
        mEmail_tv.setTextColor(getResources().getColor(i == 1 ? R.color.color_red1 : R.color.color_hint_6));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        mViewPager = findViewById(R.id.viewPager);
        mPhone_tv = findViewById(R.id.phone_tv);
        mEmail_tv = findViewById(R.id.email_tv);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mPhone_tv.setOnClickListener(new ClickProxy(this));
        mEmail_tv.setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void initData() {
        Fragment[] fragments = {PhoneLoginFragment.newInstance(), EmailLoginFragment.newInstance()};
        mViewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, null));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                initTab(position);
            }
        });
        initTab(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.phone_tv) {
            mViewPager.setCurrentItem(0);
        } else if (id == R.id.email_tv) {
            mViewPager.setCurrentItem(1);
        }
    }
}
