/*
 * Inflates fragment_me_coupon_usable and does nothing else: initView and initData are empty, and
 * newInstance passes no arguments.
 */
package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

public class MeCouponUsableFragment extends BaseFragment {


    public static MeCouponUsableFragment newInstance() {
        return new MeCouponUsableFragment();
    }

    @Override
    public void initView() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_me_coupon_usable;
    }

    @Override
    public void initData() {

    }
}
