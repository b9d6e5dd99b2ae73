/*
 * Stateless click dispatcher. The type set at construction selects one of four static handlers
 * across AccountFragment, JobMeFragment and RequestUtil, and each is given only the clicked view.
 */
package com.normeto.app.fragment;

import android.view.View;

import com.normeto.app.jobrecruitment.fragment.JobMeFragment;
import com.normeto.app.utils.RequestUtil;

public final class IndexSwitchClickListener implements View.OnClickListener {
    public final int type;

    public IndexSwitchClickListener(int type) {
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Values 0, 1 and 2 map to explicit cases. Anything else, including 3 or a negative value,
        // reaches RequestUtil.onViewClick.
        switch (this.type) {
            case 0:
                AccountFragment.openAirExpress(view);
                return;
            case 1:
                AccountFragment.openServiceHelp(view);
                return;
            case 2:
                JobMeFragment.openVipService(view);
                return;
            default:
                RequestUtil.onViewClick(view);
                return;
        }
    }
}
