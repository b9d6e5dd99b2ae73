/*
 * Hosts three fragments (sort list, collection, read) in fl_sort_layout through
 * FragmentTabAdapter, switched by three tab buttons. Tab 0 is open to everyone. Tabs 1 and 2 open
 * LoginActivity instead while no token is stored. initData creates the adapter that initListener
 * and onClick use, so it must run before either. The tab change listener resets all three tabs to
 * their normal look and then highlights the selected one. If the activity was opened with type
 * "articles", back starts MainActivity in a cleared task instead of simply finishing.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.adapter.FragmentTabAdapter;
import com.normeto.app.fragment.SortCollectFragment;
import com.normeto.app.fragment.SortFragment;
import com.normeto.app.fragment.SortReadFragment;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.ArrayList;

public class SortActivity extends BaseActivity implements View.OnClickListener {
    private FragmentTabAdapter tabAdapter;
    private TextView mTv_tab_land;
    private TextView mTv_tab_me;
    private ImageView mIv_tab_land;
    private ImageView mIv_tab_me;
    private ImageView iv_tab_collect;
    private TextView tv_tab_collect;
    /**
     * Set in initData when the extras carry type "articles". It decides whether back returns to
     * MainActivity.
     */
    private boolean mAppMain;


    /**
     * Starts the screen with the given value in the "position" extra.
     */
    public static void invoke(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        ActivityUtils.startActivity(bundle, SortActivity.class);
    }


    @Override
    public void initView() {
        findViewById(R.id.tab_land).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_sendLand).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tab_me).setOnClickListener(new ClickProxy(this));
        mIv_tab_land = findViewById(R.id.iv_tab_land);
        mIv_tab_me = findViewById(R.id.iv_tab_me);
        mTv_tab_land = findViewById(R.id.tv_tab_land);
        mTv_tab_me = findViewById(R.id.tv_tab_me);
        iv_tab_collect = findViewById(R.id.iv_tab_collect);
        tv_tab_collect = findViewById(R.id.tv_tab_collect);
        // The third tab's label is chosen once, from the login state when the view is built:
        // home_tab_text4 without a token, text_read with one.
        if (TextUtils.isEmpty(LoginInfoUtil.getToken()))
            mTv_tab_me.setText(getString(R.string.home_tab_text4));
        else
            mTv_tab_me.setText(getString(R.string.text_read));
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            String type = (String) getIntent().getExtras().get("type");
            if (type != null && type.equals("articles"))
                mAppMain = true;
        }
        // List order fixes the indices used by setCurrentFragment and OnTabChanged: 0 is
        // SortFragment, 1 is the collection and 2 is the read list.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(SortFragment.newInstance(1));
        fragments.add(SortCollectFragment.newInstance());
        fragments.add(SortReadFragment.newInstance());
        tabAdapter = new FragmentTabAdapter(mActivity, fragments, R.id.fl_sort_layout);

    }

    @Override
    public void onBackPressed() {
        if (mAppMain) {
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            finish();
        }
        // super.onBackPressed runs in both branches, so this activity closes even after
        // MainActivity has been started.
        super.onBackPressed();
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tab_land) {
            tabAdapter.setCurrentFragment(0);
        } else if (i == R.id.tab_sendLand) {
            // A missing or empty token sends the user to log in, and the current tab stays as it
            // was.
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                ActivityUtils.startActivity(LoginActivity.class);
            } else {
                tabAdapter.setCurrentFragment(1);
            }
        } else if (i == R.id.tab_me) {
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                ActivityUtils.startActivity(LoginActivity.class);
            } else {
                tabAdapter.setCurrentFragment(2);
            }
        }
    }

    @Override
    public void initListener() {
        // The adapter is dereferenced here, so tabAdapter must already have been created by
        // initData or this throws a NullPointerException.
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int pos) {
                // All three tabs are reset to red-free text and normal icons first, so only the
                // tab selected below ends up highlighted.
                mTv_tab_land.setTextColor(mActivity.getResources().getColor(R.color.color_constant_3));
                tv_tab_collect.setTextColor(mActivity.getResources().getColor(R.color.color_constant_3));
                mTv_tab_me.setTextColor(mActivity.getResources().getColor(R.color.color_constant_3));
                mIv_tab_land.setImageResource(R.mipmap.tab_news_normal);
                iv_tab_collect.setImageResource(R.mipmap.tab_news_collect_normal);
                mIv_tab_me.setImageResource(R.mipmap.tab_news_read_normal);

                // A pos outside 0 to 2 matches no case and leaves every tab in the normal state.
                switch (pos) {
                    case 0:
                        mTv_tab_land.setTextColor(mActivity.getResources().getColor(R.color.color_red));
                        mIv_tab_land.setImageResource(R.mipmap.tab_news_selected);
                        break;
                    case 1:
                        tv_tab_collect.setTextColor(mActivity.getResources().getColor(R.color.color_red));
                        iv_tab_collect.setImageResource(R.mipmap.tab_news_collect_selected);
                        break;
                    case 2:
                        mTv_tab_me.setTextColor(mActivity.getResources().getColor(R.color.color_red));
                        mIv_tab_me.setImageResource(R.mipmap.tab_news_read_selected);
                        break;
                }
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_sort;
    }
}
