/*
 * Fragment that provides only its layout resource. Nothing happens in initView or initData, and
 * newInstance has no parameters.
 */
package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

/**
*签证服务->旅游fragment
*/
public class VisaServiceTourFragment extends BaseFragment {

    public static VisaServiceTourFragment newInstance() {
        return new VisaServiceTourFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_visa_service_tour;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
