/*
 * Binds payment-method rows, loading each method's image with Glide and marking the row at the
 * stored position as selected.
 */
package com.normeto.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.model.PayWayBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * summary：支付方式adapter
 */
public final class PayWayAdapter extends BaseQuickAdapter<PayWayBean, BaseViewHolder> {
    /**
     * Layout position of the chosen method; -1 selects none.
     */
    private int mPosition = -1;

    public PayWayAdapter() {
        super(R.layout.item_pay_way);
    }

    @Override
    public void convert(BaseViewHolder holder, PayWayBean item) {
        final int position = holder.getLayoutPosition();
        // The placeholder shows while the image loads, and the error drawable replaces it if
        // loading fails.
        Glide.with(getContext())
                .load(item.getAppImgPath())
                .placeholder(R.drawable.ic_defult)
                .error(R.drawable.ic_error)
                .into((ImageView) holder.getView(R.id.iv_payImg));
        holder.setText(R.id.payName, item.getPaymentWayName());
        holder.getView(R.id.iv_payImg).setSelected(mPosition == position);
    }

    /**
     * Only stores the position; rows show the new selection when they are next bound.
     */
    public final void changePosition(int position) {
        mPosition = position;
    }
}
