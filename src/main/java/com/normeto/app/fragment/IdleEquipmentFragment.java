/*
 * Supplies the fragment_idle_equipment layout to BaseFragment with no other behavior; newInstance
 * takes no arguments, and initView and initData are empty.
 */
package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

public class IdleEquipmentFragment extends BaseFragment {

    public static IdleEquipmentFragment newInstance() {
        return new IdleEquipmentFragment();
    }
    @Override
    public int getContentView() {
        return R.layout.fragment_idle_equipment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
