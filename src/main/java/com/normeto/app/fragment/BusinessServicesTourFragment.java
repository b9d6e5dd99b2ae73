package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

/**
 * Static screen with only a layout and no data or listeners.
 */
public class BusinessServicesTourFragment extends BaseFragment {


    public static BusinessServicesTourFragment newInstance() {
        return new BusinessServicesTourFragment();
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_business_services_tour;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

    }
}
