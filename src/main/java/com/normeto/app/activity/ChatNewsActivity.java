/*
 * Shows the news tab as a standalone screen: initView makes the status bar transparent and places
 * a TabNewsFragment, created with true, into the fragment container of activity_chat_news.
 */
package com.normeto.app.activity;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.fragment.TabNewsFragment;
import com.seldenex.android.module_library.app.BaseActivity;

/**
 * 新消息页面
 */
public class ChatNewsActivity extends BaseActivity {

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // replace removes any fragment already in that container, so it holds only this one.
        fragmentTransaction.replace(R.id.fragment, TabNewsFragment.newInstance(true));
        fragmentTransaction.commit();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_chat_news;
    }
}
