/*
 * Shows the fixed fragment_find_home_town layout and nothing else: no arguments, data loading,
 * views or listeners are set up.
 */
package com.normeto.app.fragment;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseFragment;

public class FindHomeTownFragment extends BaseFragment {

    @Override
    public int getContentView() {
        return R.layout.fragment_find_home_town;
    }

    public static FindHomeTownFragment newInstance() {
        FindHomeTownFragment fragment = new FindHomeTownFragment();
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }


}
