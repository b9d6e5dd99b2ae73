/*
 * Shows a password screen with two pages, phone and email, held in a ViewPager and mirrored by two
 * header tabs. The int "mark" extra is read in initView and used by initData to pick the title and
 * page labels and to build both fragments. So initView must run before initData, which also needs
 * mTv_title. Header clicks and page swipes both end in initTab, which keeps the highlighted header
 * in step with the shown page. A touch outside the focused input can hide the soft keyboard.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.fragment.EmailRecoveryFragment;
import com.normeto.app.fragment.PhoneRecoveryFragment;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.util.KeyBoardUtil;

/**
 * @feature 密码恢复
 */
public class ResetPasswordsActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mPhone_find, mEmail_find;
    private TextView mPhone_tv, mEmail_tv,mTv_title;
    private ImageView mPhone_iv, mEmail_iv;
    private HorizontalScrollView scrollView;

    private ViewPager mViewPager;
    private int mMark = 0;//0：登录的重设，1：账户修改的重设
    private String[] mTitles;

    /**
     * Both headers first go back to the hint colour with hidden indicators, and then only the
     * given index is highlighted. 0 is phone and 1 is email, matching the page order in initData;
     * any other value leaves both headers plain.
     */
    private void initTab(int i) {
        mPhone_tv.setTextColor(getResources().getColor(R.color.color_hint_6));
        mEmail_tv.setTextColor(getResources().getColor(R.color.color_hint_6));
        mPhone_iv.setVisibility(View.GONE);
        mEmail_iv.setVisibility(View.GONE);
        switch (i) {
            case 0:
                mPhone_tv.setTextColor(getResources().getColor(R.color.color_red1));
                mPhone_iv.setVisibility(View.VISIBLE);
                break;
            case 1:
                mEmail_tv.setTextColor(getResources().getColor(R.color.color_red1));
                mEmail_iv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Starts this screen with mark as an int extra. initView reads it back with 0 as the default
     * when the extra is absent.
     */
    public static void invoke(int mark) {
        Bundle bundle = new Bundle();
        bundle.putInt("mark", mark);
        ActivityUtils.startActivity(bundle, ResetPasswordsActivity.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN, once per gesture, can hide the keyboard. The event still goes to super
        // in every case, so the touched view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(currentFocus, ev)) {
                KeyBoardUtil.hideKeyboard(currentFocus.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData() {
        // A mMark other than 0 or 1 sets no title text and leaves mTitles null, and that null is
        // passed to the adapter as is.
        if (mMark == 0) {
            mTv_title.setText(getString(R.string.reset_password));
            mTitles = new String[]{getString(R.string.phone_recovery), getString(R.string.email_recovery)};
        } else if (mMark == 1) {
            mTv_title.setText(getString(R.string.change_password));
            mTitles = new String[]{getString(R.string.phone_modification), getString(R.string.email_modification)};
        }
        // Page 0 is the phone fragment and page 1 is the email fragment, and both receive mMark.
        Fragment[] fragments = {PhoneRecoveryFragment.newInstance(mMark), EmailRecoveryFragment.newInstance(mMark)};
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(supportFragmentManager, fragments, mTitles);
        mViewPager.setAdapter(adapter);
        // initTab(0) highlights the phone header for the first page without waiting for a page
        // callback.
        initTab(0);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_reset_passwords;
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);

        mMark = getIntent().getIntExtra("mark", 0);
        mViewPager = findViewById(R.id.viewPager);

        mTv_title = findViewById(R.id.tv_title);

        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));

        mPhone_find = findViewById(R.id.phone_find);
        mPhone_find.setOnClickListener(new ClickProxy(this));
        mEmail_find = findViewById(R.id.email_find);
        mEmail_find.setOnClickListener(new ClickProxy(this));
        mPhone_tv = findViewById(R.id.phone_tv);
        mEmail_tv = findViewById(R.id.email_tv);
        mPhone_iv = findViewById(R.id.phone_iv);
        mEmail_iv = findViewById(R.id.email_iv);

        scrollView = findViewById(R.id.scrollView);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.phone_find) {
            // A header click highlights its tab and moves the pager. When the page actually
            // changes, onPageSelected also fires and runs initTab again with the same index.
            initTab(0);
            mViewPager.setCurrentItem(0);
            scrollView.scrollTo(0, 0);
        } else if (i == R.id.email_find) {
            initTab(1);
            mViewPager.setCurrentItem(1);
            // HorizontalScrollView clamps scrollTo to its child's width, so 1000 simply scrolls as
            // far right as the content allows. The phone branch uses 0 to return to the left edge.
            scrollView.scrollTo(1000, 0);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach the header only through this callback, which keeps the highlighted
                // tab on the shown page. The interface requires the two empty methods.
                initTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
