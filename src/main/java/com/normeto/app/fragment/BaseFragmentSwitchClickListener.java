/*
 * Routes a view click to one of two fragment handlers. The integer type given at construction
 * picks the handler, and the held fragment is cast to the class that handler expects.
 */
package com.normeto.app.fragment;

import android.view.View;

import com.seldenex.android.module_library.app.BaseFragment;

public final class BaseFragmentSwitchClickListener implements View.OnClickListener {
    public final int type;
    public final BaseFragment target;

    public BaseFragmentSwitchClickListener(BaseFragment baseFragment, int type) {
        this.type = type;
        this.target = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        BaseFragment baseFragment = this.target;
        // Type 0 calls AccountFragment's instance handler. Every other value, negative ones
        // included, treats the target as a TabLandMeFragment, so a target of the wrong class
        // throws ClassCastException on click.
        switch (type) {
            case 0:
                ((AccountFragment) baseFragment).openSeaWaybill(view);
                return;
            default:
                TabLandMeFragment.onReleaseClick((TabLandMeFragment) baseFragment, view);
                return;
        }
    }
}
