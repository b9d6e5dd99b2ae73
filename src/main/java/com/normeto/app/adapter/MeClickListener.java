/*
 * Routes a view click to one of two static handlers, chosen by the integer kind and given the
 * stored target and view.
 */
package com.normeto.app.adapter;

import android.view.View;

import com.normeto.app.fragment.MainMeFragment;

public final class MeClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;

  public MeClickListener(int kind, Object target) {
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
      GridImageAdapter.openCamera((GridImageAdapter)target, view);
      return;
    // Any kind other than 0 lands here, so target must then be a MainMeFragment.
    default:
      MainMeFragment.verifyAccountClick((MainMeFragment)target, view);
      return;
    }
  }

}
