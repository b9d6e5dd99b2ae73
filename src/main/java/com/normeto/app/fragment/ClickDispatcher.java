/*
 * Forwards a View.OnClickListener callback to one of three static handlers, chosen by the type set
 * at construction, passing along the stored target and the clicked view.
 */
package com.normeto.app.fragment;

import android.view.View;

import com.normeto.app.jobrecruitment.fragment.JobMeFragment;
import com.paypal.pyplcheckout.info.view.customviews.PYPLTransactionDetailsView;

/**
 * 通用 OnClickListener 分发器——按 type 转发点击事件
 *
 *  - type=0: MainMeFragment::onBuyServiceClick
 *  - type=1: JobMeFragment::openMyCollection
 *  - 其他:   PYPLTransactionDetailsView 中的点击委托
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Any type other than 0 and 1 reaches the default branch, so there the target must be a
        // PYPLTransactionDetailsView or the cast throws.
        switch (type) {
            case 0:
                MainMeFragment.onBuyServiceClick((MainMeFragment) target, v);
                break;
            case 1:
                JobMeFragment.openMyCollection((JobMeFragment) target, v);
                break;
            default:
                PYPLTransactionDetailsView.c((PYPLTransactionDetailsView) target, v);
        }
    }

}
