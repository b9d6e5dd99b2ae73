/*
 * Inflates fragment_me_coupon_used and does nothing else: initView and initData are empty, and
 * newInstance passes no arguments.
 */
package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

public class MeCouponUsedFragment extends BaseFragment {


    public static MeCouponUsedFragment newInstance() {
        return new MeCouponUsedFragment();
    }

    @Override
    public void initView() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_me_coupon_used;
    }

    @Override
    public void initData() {

    }
}
