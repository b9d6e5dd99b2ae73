/*
 * Dispatches a view click to one of three static handlers chosen by the type fixed at
 * construction. It keeps no reference to any fragment.
 */
package com.normeto.app.fragment;

import android.view.View;

import com.normeto.app.jobrecruitment.fragment.JobMeFragment;

public final class MeIndexClickListener implements View.OnClickListener {
    public final int type;

    public MeIndexClickListener(int type) {
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 and 1 have their own cases. Every other value goes to
        // JobMeFragment.openResumeManagement.
        switch (this.type) {
            case 0:
                AccountFragment.openMeCoupon(view);
                return;
            case 1:
                MainMeFragment.onServiceHelpClick(view);
                return;
            default:
                JobMeFragment.openResumeManagement(view);
                return;
        }
    }
}
