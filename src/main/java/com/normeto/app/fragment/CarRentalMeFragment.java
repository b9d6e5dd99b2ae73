package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

/**
 * Static screen with only a layout and no data or listeners.
 */
public class CarRentalMeFragment extends BaseFragment {


    public static CarRentalMeFragment newInstance() {
        return new CarRentalMeFragment();
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_car_rental_me;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

    }
}
