/*
 * Selects one of three static click handlers from the integer type set in the constructor and
 * passes it the clicked view.
 */
package com.normeto.app.fragment;

import android.view.View;

public final class MeSwitchClickListener implements View.OnClickListener {
    public final int type;

    public MeSwitchClickListener(int type) {
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any type other than 0 or 1 falls to TabLandMeFragment.onMeApplyClick.
        switch (this.type) {
            case 0:
                AccountFragment.openMeCode(view);
                return;
            case 1:
                MainMeFragment.onFeedbackClick(view);
                return;
            default:
                TabLandMeFragment.onMeApplyClick(view);
                return;
        }
    }
}
