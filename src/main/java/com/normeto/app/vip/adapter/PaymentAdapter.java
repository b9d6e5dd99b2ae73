/*
 * Lists payment methods with icon and name. The row at mPosition gets a check mark, and the
 * divider under the last row is hidden. changePosition only stores the selected index, so the
 * caller must refresh the list to show a change.
 */
package com.normeto.app.vip.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.normeto.app.R;
import com.normeto.app.model.PayWayBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**支付适配器
 *
 */
public final class PaymentAdapter extends BaseQuickAdapter<PayWayBean, BaseViewHolder> {

    /**
     * -1 means nothing is selected, since no layout position equals -1. The field is public and
     * can also be written directly.
     */
    public int mPosition = -1;

    public PaymentAdapter() {
        super(R.layout.item_vip_center_payment);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PayWayBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        GlideUtil.setImageWithPicPlaceholder(getContext(),item.getAppImgPath(), holder.getView(R.id.icon));
        holder.setText(R.id.name, item.getPaymentWayName());

        int position = holder.getLayoutPosition();
        ImageView  imageView = holder.getView(R.id.checked_iv);
        if(mPosition == position){
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }

        // In a list of 3 methods only position 2 hides its divider.
        if (position == getData().size() -1){
            holder.setGone(R.id.line,true);
        }else {
            holder.setGone(R.id.line,false);
        }
    }

    /**
     * Only stores the index; the caller must notify the adapter to redraw the check marks.
     */
    public final void changePosition(int position){
        mPosition = position;
    }
}
