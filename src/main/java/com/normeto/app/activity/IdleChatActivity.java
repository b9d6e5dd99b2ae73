/*
 * Hosts a single IdleShoppingCartFragment in the fragment container of the activity_chat_news
 * layout, under a transparent status bar. It loads no data, and its click handler does nothing.
 */
package com.normeto.app.activity;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.fragment.IdleShoppingCartFragment;
import com.seldenex.android.module_library.app.BaseActivity;

public class IdleChatActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses replace rather than add, so the container holds only this one fragment instance.
        fragmentTransaction.replace(R.id.fragment, IdleShoppingCartFragment.newInstance());
        fragmentTransaction.commit();
    }


    @Override
    public int getContentView() {
        return R.layout.activity_chat_news;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
    }
}
