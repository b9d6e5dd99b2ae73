/*
 * Opens a user's profile page by placing a TabFindMeFragment into this activity's container.
 * invoke stores the user id, display name and avatar path as extras, and initView reads them back
 * and passes them, with a true flag, to the fragment.
 */
package com.normeto.app.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.fragment.TabFindMeFragment;
import com.seldenex.android.module_library.app.BaseActivity;

public class FindHomePageActivity extends BaseActivity {

    public static void invoke(String userId, String name, String avatarPath) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("name", name);
        bundle.putString("avatarPath", avatarPath);
        // The keys must match those read in initView; a missing extra reaches the fragment as
        // null.
        ActivityUtils.startActivity(bundle, FindHomePageActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_find_home_page;
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        String userId = getIntent().getStringExtra("userId");
        String name = getIntent().getStringExtra("name");
        String avatarPath = getIntent().getStringExtra("avatarPath");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in R.id.fragment, so the container holds only
        // this profile.
        transaction.replace(R.id.fragment, TabFindMeFragment.newInstance(userId, true, name, avatarPath));
        transaction.commit();
    }

    @Override
    public void initData() {

    }
}
