package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

public class FindTribeFragment extends BaseFragment {
    public static FindTribeFragment newInstance() {
        return new FindTribeFragment();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_find_tribe;
    }
}
