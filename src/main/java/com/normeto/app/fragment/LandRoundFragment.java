/*
 * Inflates fragment_land_round and nothing more: initView and initData are empty, and newInstance
 * passes no arguments.
 */
package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

public class LandRoundFragment extends BaseFragment {


    public static LandRoundFragment newInstance() {
        return new LandRoundFragment();
    }

    @Override
    public void initView() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_land_round;
    }

    @Override
    public void initData() {

    }
}
