/*
 * Shows the fragment_renting_all layout with no view wiring and no data loading. newInstance
 * passes no arguments and the view model extras are empty.
 */
package com.normeto.app.fragment;

import androidx.annotation.NonNull;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

/**
 * Both lifecycle hooks are empty, so the layout is shown exactly as it is inflated.
 */
public class RentingAllFragment extends BaseFragment {

    public static RentingAllFragment newInstance() {
        return new RentingAllFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_renting_all;
    }

    @NonNull
    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
