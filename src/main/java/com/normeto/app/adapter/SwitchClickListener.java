/*
 * Routes a view click to one of three static handlers, chosen by the integer kind and given the
 * stored target and the clicked view.
 */
package com.normeto.app.adapter;

import android.view.View;

import com.normeto.app.fragment.AccountFragment;
import com.normeto.app.jobrecruitment.fragment.JobMeFragment;

public final class SwitchClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;

  public SwitchClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  // kind selects which handler receives the click for the given target
  @Override
  public final void onClick(View view) {
    final int kind = this.kind;
    final Object target = this.target;
    switch(kind) {
    case 0:
      GridImageAdapter.openGallery((GridImageAdapter)target, view);
      return;
    case 1:
      AccountFragment.openPersonalVerification((AccountFragment)target, view);
      return;
    // Every kind other than 0 and 1 lands here, so target must then be a JobMeFragment or the cast
    // throws.
    default:
      JobMeFragment.openHistoryRecord((JobMeFragment)target, view);
      return;
    }
  }

}
