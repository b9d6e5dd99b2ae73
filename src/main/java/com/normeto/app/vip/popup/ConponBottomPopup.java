/*
 * Shows a bottom popup that lists coupons in a RecyclerView and hands the tapped coupon to a
 * DataListener. onCreate wires the cancel button, puts an extra leading entry in front of the
 * given coupons and fills the adapter. An item tap reports the item and closes the popup, but only
 * when a listener was supplied.
 */
package com.normeto.app.vip.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.listener.DataListener;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.vip.adapter.ConponPopupAdapter;
import com.seldenex.android.module_library.model.CouponBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class ConponBottomPopup extends BottomPopupView implements View.OnClickListener {

    /**
     * This is the caller's own list, not a copy, so the entry inserted in onCreate also appears in
     * the caller's list.
     */
    private List<CouponBean> mResult;
    private DataListener listener;

    public ConponBottomPopup(Context context, List<CouponBean> mResult, DataListener listener) {
        super(context);
        this.mResult = mResult;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_bottom_coupon;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Cancel clicks go through ClickProxy wrapping this popup, so onClick gets them and
        // dismisses the popup.
        findViewById(R.id.cancel).setOnClickListener(new ClickProxy(this));
        RecyclerView pv = findViewById(R.id.recyclerView);
        pv.setLayoutManager(new LinearLayoutManager(getContext()));
        ConponPopupAdapter adapter = new ConponPopupAdapter();
        pv.setAdapter(adapter);
        // A CouponBean built from "-1" goes in at index 0, so three passed coupons show as four
        // rows. The tap handler reports that entry the same way as any real coupon.
        mResult.add(0, new CouponBean("-1"));
        adapter.setList(mResult);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // With a null listener a tap does nothing, and the popup also stays open.
            if (listener != null) {
                listener.resultData(adapter1.getData().get(position));
                dismiss();
            }
        });
    }


}
