package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

/**
 * Static screen with only a layout and no data or listeners.
 */
public class CarSellFragment extends BaseFragment {


    public static CarSellFragment newInstance() {
        return new CarSellFragment();
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_car_sell;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

    }
}
