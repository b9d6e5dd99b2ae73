/*
 * Supplies the fragment_idle_appliances layout to BaseFragment and does nothing else: newInstance
 * takes no arguments, and initView and initData are empty.
 */
package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

public class IdleAppliancesFragment extends BaseFragment {

    public static IdleAppliancesFragment newInstance() {
        return new IdleAppliancesFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_idle_appliances;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
