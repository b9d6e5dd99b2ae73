/*
 * Fills a horizontal list with twenty empty LandHearBean rows and opens LandRentDetailsActivity
 * when any row is tapped. initView finds the RecyclerView, initData creates the adapter and sets
 * the layout manager and rows, and initListener attaches the click listener.
 */
package com.normeto.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.activity.LandRentDetailsActivity;
import com.normeto.app.adapter.LandHearAdapter;
import com.normeto.app.model.LandHearBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LandHearFragment extends BaseFragment {

    private RecyclerView mLandHear_recyclerView;
    private LandHearAdapter mHearAdapter;

    public static LandHearFragment newInstance() {
        LandHearFragment fragment = new LandHearFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        mLandHear_recyclerView = view.findViewById(R.id.landHear_recyclerView);
    }


    @Override
    protected void initData() {
        // All twenty beans are built with the no-argument constructor, so every row comes from
        // default-constructed data.
        List<LandHearBean> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            LandHearBean landHearBean = new LandHearBean();
            list.add(landHearBean);
        }
        // The adapter is created here rather than in initView, so initListener works only after
        // initData has run.
        mHearAdapter = new LandHearAdapter();
        mLandHear_recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mLandHear_recyclerView.setAdapter(mHearAdapter);
        mHearAdapter.setList(list);
    }


    @Override
    protected void initListener() {
        mHearAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The detail screen is started with no extras, so it receives nothing about which
                // row was tapped.
                ActivityUtils.startActivity(LandRentDetailsActivity.class);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_land_hear;
    }
}
