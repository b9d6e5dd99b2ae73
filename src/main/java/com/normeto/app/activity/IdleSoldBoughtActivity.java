/*
 * Shows a list screen with five status tabs: a horizontal RecyclerView of TabBean labels sits
 * above a ViewPager of five IdleSoldBoughtFragment pages, and the two are kept in step by index.
 * The selectType extra picks the title (isold for 1, ibought otherwise) and is passed to every
 * page, while the mark extra decides what back does. Tab clicks move the pager and page swipes
 * move the highlight. Both do it by clearing every select flag, setting one, and redrawing the
 * strip. initView must build the lists and adapters before initListener attaches listeners to
 * them.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.IdleSoldBoughtTabAdapter;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.popup.ShipmentsCenterPopup;
import com.normeto.app.event.IntentEvent;
import com.normeto.app.fragment.IdleSoldBoughtFragment;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;


public class IdleSoldBoughtActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager mVp;
    private RecyclerView recyclerView;
    private IdleSoldBoughtTabAdapter adapter;
    private List<TabBean> titles;
    private List<Fragment> fragments;
    private int selectType;
    private boolean mark;
    private TextView top_title;

    private static final int REQUEST_CODE_SCAN_ONE = 1;

    /**
     * Starts this screen through ActivityUtils with the two extras that initView reads back; the
     * keys "selectType" and "mark" must match those reads, and a missing selectType falls back to
     * 1.
     */
    public static void invoke(int selectType, boolean mark ) {
        Bundle bundle = new Bundle();
        bundle.putInt("selectType",selectType);
        bundle.putBoolean("mark",mark);
        ActivityUtils.startActivity(bundle,IdleSoldBoughtActivity.class);
    }

    @Override
    public void initListener() {
        // The index of the clicked label is used unchanged as the pager index, so titles and
        // fragments must keep the same length and order.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for(TabBean s : titles){
                    s.setSelect(false);
                }
                titles.get(position).setSelect(true);
                // Moving the pager to another page also fires onPageSelected below, which repeats
                // this marking; clicking the tab already shown leaves the pager where it is.
                mVp.setCurrentItem(position);
                // The adapter redraws every label so that the one with select set shows as chosen.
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
                for(TabBean s : titles){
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
        // The default of 1 means a start without the extra shows the isold title and passes 1 to
        // each page.
        selectType = getIntent().getIntExtra("selectType",1);
        mark = getIntent().getBooleanExtra("mark",false);
        recyclerView = findViewById(R.id.recyclerView);
        mVp = findViewById(R.id.viewPager);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        top_title = findViewById(R.id.top_title);
        if (selectType == 1) {
            top_title.setText(getString(R.string.isold));
        } else {
            top_title.setText(getString(R.string.ibought));
        }

        // Five labels in the same order as the five pages below; the first starts selected to
        // match the pager's first page.
        titles = new ArrayList<>();
        titles.add(new TabBean(getString(R.string.coupon_all),true));
        titles.add(new TabBean(getString(R.string.pending_payment),false));
        titles.add(new TabBean(getString(R.string.be_delivered),false));
        titles.add(new TabBean(getString(R.string.shipped),false));
        titles.add(new TabBean(getString(R.string.completed),false));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new IdleSoldBoughtTabAdapter(titles);
        recyclerView.setAdapter(adapter);

        fragments = new ArrayList<>();
        // The third argument runs from 1 to 5, one above the tab index, so tab 0 uses 1 and tab 4
        // uses 5; the first argument is null here, whereas the search screen passes an empty
        // string.
        fragments.add(new IdleSoldBoughtFragment(null, selectType,  1));
        fragments.add(new IdleSoldBoughtFragment(null, selectType,  2));
        fragments.add(new IdleSoldBoughtFragment(null, selectType, 3));
        fragments.add(new IdleSoldBoughtFragment(null, selectType,4));
        fragments.add(new IdleSoldBoughtFragment(null, selectType,5));
        SimpleFragmentPagerAdapter simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(this.getSupportFragmentManager(), fragments);
        mVp.setAdapter(simpleFragmentPagerAdapter);

        findViewById(R.id.search_view).setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result, whatever its request code, goes to ShipmentsCenterPopup.postScanResult
        // after the base handling.
        ShipmentsCenterPopup.postScanResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            onBackPressed();
        } else if (i == R.id.search_view) {
            // The search screen receives only selectType; the mark flag is not passed on.
            IdleSoldBoughtSearchActivity.invoke(selectType);
        }
    }

    @Override
    public void onBackPressed() {
        // With mark set, an IntentEvent(true) is posted and IdleActivity is started before the
        // base back handling runs; without it the screen finishes.
        if (mark){
            EventBusUtils.sendObject(new IntentEvent(true));
            ActivityUtils.startActivity(IdleActivity.class);
        }else{
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public int getContentView() {
        return R.layout.actiivty_idle_sold_bought;
    }

    /**
     * Label and selection state for one tab in the strip; both activities create it with the
     * two-argument constructor, so id and childSelectPosition keep their defaults of null and 0
     * there.
     */
    public static class TabBean{
        private String title;
        private boolean select = false;
        private String id;
        private int childSelectPosition = 0;

        public TabBean(String title) {
            this.title = title;
        }


        public TabBean(String title, boolean select) {
            this.title = title;
            this.select = select;
        }

        public TabBean(String title, boolean select, String id) {
            this.title = title;
            this.select = select;
            this.id = id;
        }


        public int getChildSelectPosition() {
            return childSelectPosition;
        }

        public void setChildSelectPosition(int childSelectPosition) {
            this.childSelectPosition = childSelectPosition;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
