/*
 * Fragment that only supplies its layout resource. Both initView and initData do nothing, and
 * newInstance takes no arguments.
 */
package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

/**
 *签证服务->签证代办fragment
 */
public class VisaServiceLabourFragment extends BaseFragment {

    public static VisaServiceLabourFragment newInstance() {
        return new VisaServiceLabourFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_visa_service_labour;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
