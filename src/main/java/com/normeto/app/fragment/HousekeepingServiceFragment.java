/*
 * Supplies the fragment_housekeeping_service layout to BaseFragment and does nothing else:
 * newInstance takes no arguments, and initView and initData are empty.
 */
package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

public class HousekeepingServiceFragment extends BaseFragment {

    public static HousekeepingServiceFragment newInstance() {
        return new HousekeepingServiceFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_housekeeping_service;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
