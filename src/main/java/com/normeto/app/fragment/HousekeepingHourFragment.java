package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

public class HousekeepingHourFragment extends BaseFragment {
    public static HousekeepingHourFragment newInstance() {
        return new HousekeepingHourFragment();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_housekeeping_hour;
    }
}
