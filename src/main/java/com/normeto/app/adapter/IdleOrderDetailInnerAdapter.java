/*
 * Shows the bill lines inside one order-detail group: cover image, service title, quantity, list
 * price with unit, and settled price with unit. IdleOrderDetailAdapter creates it on each bind
 * with that group's bill list.
 */
package com.normeto.app.adapter;

import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.model.InKindOrderDetailBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class IdleOrderDetailInnerAdapter extends BaseQuickAdapter<InKindOrderDetailBean.InKindBoughtOrderVOSDTO
        .InKindOrdersBillVOSDTO, BaseViewHolder> {

    public IdleOrderDetailInnerAdapter(List<InKindOrderDetailBean.InKindBoughtOrderVOSDTO
            .InKindOrdersBillVOSDTO> data) {
        super(R.layout.item_idle_orderdetail_inner, data);
    }

    @Override
    public void convert(BaseViewHolder holder, InKindOrderDetailBean.InKindBoughtOrderVOSDTO.InKindOrdersBillVOSDTO item) {
        // Only the first bill's divider is hidden here. Other positions leave under_line as it
        // already is.
        if (holder.getLayoutPosition() == 0) {
            holder.setGone(R.id.under_line, true);
        }
        GlideUtil.setImageWithPicPlaceholder(getContext(), item.getCoverImg(), (ImageView) holder.getView(R.id.avatar));
        // Each price is shown as the value, a space, then the unit, so 12.5 with unit "kg" gives
        // "12.5 kg". The quantity goes through String.valueOf.
        holder.setText(R.id.title, item.getServiceTitle())
                .setText(R.id.number, String.valueOf(item.getOrderNum()))
                .setText(R.id.price, item.getServiceInfoPrice() + " " + item.getServiceInfoUnit())
                .setText(R.id.settlement_rice, item.getRealPayPrice() + " " + item.getRealPayUnit());
    }

}
