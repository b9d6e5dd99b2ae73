/*
 * Shows one order page-break preview in three language tabs, each tab a PreviewOrderFragment built
 * from the same DTO and module id plus a lowercase language code. invoke packs these values into
 * launch extras that initView reads back under the same keys, and currentTab chooses which tab
 * opens first. The back button closes the screen.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.fragment.PreviewOrderFragment;
import com.normeto.app.model.OrderCenterBean;
import com.normeto.app.utils.ClickProxy;
import com.flyco.tablayout.SegmentTabLayout;
import com.seldenex.android.module_library.app.BaseActivity;

import java.util.ArrayList;

public class PreviewOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab labels are matched by index to the fragments added in initView, so both lists must keep
     * the same order.
     */
    private final String[] mTitles = {"CN", "EN", "FR"};

    private final ArrayList<Fragment> fragments = new ArrayList<>();


    /**
     * The bundle keys here must match the ones initView reads from the intent.
     */
    public static void invoke(OrderCenterBean.PageBreakListDTO pageBreakListDTO, int moduleId, int currentTab) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pageBreakListDTO", pageBreakListDTO);
        bundle.putInt("moduleId", moduleId);
        bundle.putInt("currentTab", currentTab);
        ActivityUtils.startActivity(bundle, PreviewOrderActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_preview_order;
    }

    @Override
    public void initView() {
        OrderCenterBean.PageBreakListDTO pageBreakListDTO = (OrderCenterBean.PageBreakListDTO) getIntent().getSerializableExtra("pageBreakListDTO");
        int moduleId = getIntent().getIntExtra("moduleId", 0);
        // A missing extra falls back to 0, so the first tab (CN) is shown.
        int currentTab = getIntent().getIntExtra("currentTab", 0);

        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));

        SegmentTabLayout segmentTabLayout = findViewById(R.id.tabLayout);
        // 传递数据到 Fragment
        fragments.add(PreviewOrderFragment.newInstance(pageBreakListDTO, moduleId,"cn"));
        fragments.add(PreviewOrderFragment.newInstance(pageBreakListDTO, moduleId,"en"));
        fragments.add(PreviewOrderFragment.newInstance(pageBreakListDTO, moduleId,"fr"));
        // The layout places the fragment of the selected tab inside frameLayout.
        segmentTabLayout.setTabData(mTitles, this, R.id.frameLayout, fragments);
        segmentTabLayout.setCurrentTab(currentTab);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Returns empty extras, so default view models get no intent-derived creation data.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
