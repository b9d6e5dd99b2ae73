/*
 * Picks one of four static click handlers by the constructor's type and hands it the clicked view.
 * No fragment instance is held, so the handlers must work from the view alone.
 */
package com.normeto.app.fragment;

import android.view.View;

import com.normeto.app.jobrecruitment.fragment.JobMeFragment;

public final class MeActionClickListener implements View.OnClickListener {
    public final int type;

    public MeActionClickListener(int type) {
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases 0 to 2 are explicit. Any other type value falls through to
        // JobMeFragment.openJobApply.
        switch (this.type) {
            case 0:
                AccountFragment.openFocusIndustry(view);
                return;
            case 1:
                MainMeFragment.onConsumerBillClick(view);
                return;
            case 2:
                MainMeFragment.openAirExpressClick(view);
                return;
            default:
                JobMeFragment.openJobApply(view);
                return;
        }
    }
}
