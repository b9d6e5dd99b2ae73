/*
 * Forwards a click to one of two static handlers picked by type, passing only the view; no
 * fragment is held, and every type except 0 goes to JobMeFragment.openMyResume.
 */
package com.normeto.app.fragment;

import android.view.View;

import com.normeto.app.jobrecruitment.fragment.JobMeFragment;

/**
 * "我"模块通用点击回调，按 type 转发
 */
public final class MeClickListener implements View.OnClickListener {
    public final int type;

    public MeClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                MainMeFragment.onRedemptionCodeClick(view);
                break;
            default:
                JobMeFragment.openMyResume(view);
        }

    }
}
