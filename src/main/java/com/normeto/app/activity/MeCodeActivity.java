/*
 * Hosts a code conversion page and a code inquiry page in a swipeable pager with sliding tab
 * titles, and closes on the back arrow. It also hides the soft keyboard when the user touches down
 * outside the focused view, so input fields in either page lose the keyboard on an outside tap.
 */
package com.normeto.app.activity;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.fragment.MeCodeConvertFragment;
import com.normeto.app.fragment.MeCodeInquiryFragment;
import com.normeto.app.utils.ClickProxy;
import com.flyco.tablayout.SlidingTabLayout;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.util.KeyBoardUtil;

public class MeCodeActivity extends BaseActivity implements View.OnClickListener {
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;


    @Override
    public int getContentView() {
        return R.layout.activity_me_code;
    }

    @Override
    public void initView() {
        // Makes the status bar transparent so the layout can draw behind it.
        BarUtils.transparentStatusBar(mActivity);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        // Pages and titles are paired by index: 0 is conversion and 1 is inquiry, so both arrays
        // must stay in the same order.
        Fragment[] fragments = new Fragment[]{
                MeCodeConvertFragment.newInstance(),
                MeCodeInquiryFragment.newInstance()
        };
        String[] tabArr = new String[]{
                getString(R.string.code_convert), getString(R.string.code_inquiry)
        };

        FragmentManager fragmentManager = getSupportFragmentManager();
        SimpleFragmentPagerAdapter simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(fragmentManager,
                fragments, tabArr);
        // The adapter is set before the tab layout is bound, since the tabs are built from the
        // pager's adapter.
        mViewPager.setAdapter(simpleFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Always opens on the conversion tab.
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

    // 添加这个方法来实现隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on finger-down, so each gesture triggers at most one keyboard check.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();  // 获取当前焦点的view
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                // Hides the keyboard using the window token of the focused view.
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        // The event is always passed on, so taps still reach their target views after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }
}
