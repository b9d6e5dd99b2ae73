/*
 * Supplies the fragment_idle_phone layout to BaseFragment with no other behavior; newInstance
 * takes no arguments, and initView and initData are empty.
 */
package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

public class IdlePhoneFragment extends BaseFragment {

    public static IdlePhoneFragment newInstance() {
        return new IdlePhoneFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_idle_phone;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
