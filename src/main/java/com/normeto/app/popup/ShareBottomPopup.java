/*
 * Bottom sheet of share choices that turns each tapped row into a number for the
 * OnSelectMonthListener passed at construction: ll_img gives 1, ll_link gives 2 and ll_more gives
 * 3, while iv_close only closes the sheet. onCreate registers this class as the click handler of
 * those four views, and onClick dispatches on the view id.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;

import com.normeto.app.R;
import com.normeto.app.listener.OnSelectMonthListener;
import com.lxj.xpopup.core.BottomPopupView;

public class ShareBottomPopup extends BottomPopupView implements View.OnClickListener {
    private OnSelectMonthListener mOnSelectMonthListener;

    public ShareBottomPopup(Context context, OnSelectMonthListener onSelectMonthListener) {
        super(context);
        mOnSelectMonthListener = onSelectMonthListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_img:
                // Each option row closes the sheet before reporting its code; with a null listener
                // the option rows do nothing and the sheet stays open.
                if (mOnSelectMonthListener != null) {
                    dismiss();
                    mOnSelectMonthListener.onSelect(1);
                }
                break;
            case R.id.ll_link:
                if (mOnSelectMonthListener != null) {
                    dismiss();
                    mOnSelectMonthListener.onSelect(2);
                }
                break;
            case R.id.ll_more:
                if (mOnSelectMonthListener != null) {
                    dismiss();
                    mOnSelectMonthListener.onSelect(3);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_share_bottom;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.ll_img).setOnClickListener(this);
        findViewById(R.id.ll_link).setOnClickListener(this);
        findViewById(R.id.ll_more).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }
}
