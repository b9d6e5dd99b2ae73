/*
 * Fragment that contributes just its layout resource. Its init hooks are empty, and newInstance
 * builds it without any arguments.
 */
package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

/**
 * 签证服务->我的fragment
 */
public class VisaServiceMeFragment extends BaseFragment {


    public static VisaServiceMeFragment newInstance() {
        return new VisaServiceMeFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_visa_service_me;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
