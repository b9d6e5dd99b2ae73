package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

public class HousekeepingCleanFragment extends BaseFragment {
    public static HousekeepingCleanFragment newInstance() {
        return new HousekeepingCleanFragment();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_housekeeping_clean;
    }
}
