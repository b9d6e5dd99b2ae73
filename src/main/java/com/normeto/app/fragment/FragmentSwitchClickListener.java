/*
 * Forwards a click to one of three handlers selected by the construction-time type. Each handler
 * receives the clicked view and the held fragment, cast to the class that handler takes.
 */
package com.normeto.app.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.paypal.pyplcheckout.utils.DialogMaker;

public final class FragmentSwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment target;

    public FragmentSwitchClickListener(Fragment fragment, int type) {
        this.type = type;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Fragment fragment = this.target;
        // Type 0 expects a SortFragment and 1 a TabLandMeFragment. A mismatch between type and
        // target class throws ClassCastException when the click arrives, not when the listener is
        // built.
        switch (type) {
            case 0:
                ((SortFragment) fragment).onBackClick(view);
                return;
            case 1:
                TabLandMeFragment.onHistoryClick((TabLandMeFragment) fragment, view);
                return;
            default:
                DialogMaker.a((DialogMaker) fragment, view);
                return;
        }
    }
}
