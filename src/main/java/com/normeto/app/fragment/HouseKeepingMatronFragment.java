package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

public class HouseKeepingMatronFragment extends BaseFragment {
    public static HouseKeepingMatronFragment newInstance() {
        return new HouseKeepingMatronFragment();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_house_keeping_matron;
    }
}
