/*
 * Searches within the same five status tabs as the list screen, with a tab strip and ViewPager
 * built and kept in step the same way and selectType from the intent passed to each of five
 * IdleSoldBoughtFragment pages. Pressing the search button reads the text field, trims it, and
 * hands it to every page through setNewSearch, so all tabs filter by the same term. Activity
 * results are forwarded to each fragment held by the support fragment manager, and back simply
 * finishes.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.IdleSoldBoughtTabAdapter;
import com.normeto.app.fragment.IdleSoldBoughtFragment;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class IdleSoldBoughtSearchActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager mVp;
    private RecyclerView recyclerView;
    private IdleSoldBoughtTabAdapter adapter;
    private List<IdleSoldBoughtActivity.TabBean> titles;
    private List<Fragment> fragments;
    private SimpleFragmentPagerAdapter simpleFragmentPagerAdapter;
    private EditText search_text;
    private TextView search;
    private int selectType;

    /**
     * Only selectType is passed; initView reads it back under the same key with a default of 1.
     */
    public static void invoke(int selectType) {
        Bundle bundle = new Bundle();
        bundle.putInt("selectType",selectType);
        ActivityUtils.startActivity(bundle,IdleSoldBoughtSearchActivity.class);
    }

    @Override
    public void initListener() {
        // Tab click and page change both clear every select flag and set the one at position, so
        // exactly one label is highlighted; position indexes titles and fragments alike, so both
        // lists must keep five entries in the same order.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for(IdleSoldBoughtActivity.TabBean s : titles){
                    s.setSelect(false);
                }
                titles.get(position).setSelect(true);
                mVp.setCurrentItem(position);
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition((int) position);
            }
        });

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for(IdleSoldBoughtActivity.TabBean s : titles){
                    s.setSelect(false);
                }
                titles.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        findViewById(R.id.top_view).setPadding(0, BarUtils.getStatusBarHeight(),0,0);
        selectType = getIntent().getIntExtra("selectType",1);
        recyclerView = findViewById(R.id.recyclerView);
        mVp = findViewById(R.id.viewPager);
        search_text = findViewById(R.id.search_text);

        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));

        titles = new ArrayList<>();
        // The labels differ from the list screen (news_all and pending_receipt in the first and
        // fourth slots), but the count and order of pages match.
        titles.add(new IdleSoldBoughtActivity.TabBean(getString(R.string.news_all),true));
        titles.add(new IdleSoldBoughtActivity.TabBean(getString(R.string.pending_payment),false));
        titles.add(new IdleSoldBoughtActivity.TabBean(getString(R.string.be_delivered),false));
        titles.add(new IdleSoldBoughtActivity.TabBean(getString(R.string.pending_receipt),false));
        titles.add(new IdleSoldBoughtActivity.TabBean(getString(R.string.completed),false));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new IdleSoldBoughtTabAdapter(titles);
        recyclerView.setAdapter(adapter);

        fragments = new ArrayList<>();
        // Pages start with an empty string as their first argument and receive the typed term
        // later through setNewSearch; the third argument is the tab index plus one.
        fragments.add(new IdleSoldBoughtFragment("", selectType,  1));
        fragments.add(new IdleSoldBoughtFragment("", selectType,  2));
        fragments.add(new IdleSoldBoughtFragment("", selectType, 3));
        fragments.add(new IdleSoldBoughtFragment("", selectType,4));
        fragments.add(new IdleSoldBoughtFragment("", selectType,5));
        simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(this.getSupportFragmentManager(), fragments);
        mVp.setAdapter(simpleFragmentPagerAdapter);

        search = findViewById(R.id.search);
        search.setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // This local list comes from the fragment manager and shadows the field, so only the
        // fragments the manager currently holds are told of the result; each one receives every
        // request code without filtering.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }

    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            // Back from here just closes the search screen and returns to whatever started it.
            finish();
        } else if (i == R.id.search) {
            // The cast holds because initView fills this list only with IdleSoldBoughtFragment
            // instances; an empty field sends an empty string after trim, and every page gets the
            // same text, not just the one shown.
            for (Fragment fragment : fragments) {
                IdleSoldBoughtFragment fragment1 = (IdleSoldBoughtFragment) fragment;
                fragment1.setNewSearch(search_text.getText().toString().trim());
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.actiivty_idle_sold_bought_search;
    }
}
