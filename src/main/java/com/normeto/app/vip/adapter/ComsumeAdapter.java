/*
 * Renders one row per consumer bill. The status label and its colour come from the numeric status.
 * The product icon and name come from the first ordered product. The row also shows the order id,
 * the creation time, the formatted pay price and the currency unit. The total area and the pay
 * button start hidden on each bind and are turned back on per status.
 */
package com.normeto.app.vip.adapter;

import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.ConsumerBillBean;

public class ComsumeAdapter  extends BaseQuickAdapter<ConsumerBillBean.ResultListDTO, BaseViewHolder> {

    public ComsumeAdapter() {
        super(R.layout.item_comsume);
    }

    @Override
    public void convert(BaseViewHolder holder, ConsumerBillBean.ResultListDTO model) {
        TextView status = holder.getView(R.id.status);
        // Both views are hidden first so a recycled row does not keep the previous order's state.
        // A status other than 0, 1 or 2 leaves them hidden and the status text as it was.
        holder.setGone(R.id.total_view,true);
        holder.setGone(R.id.submit,true);
        switch (model.getStatus()){
            case 0: //待付款
                status.setText(getContext().getString(R.string.to_be_paid));
                status.setTextColor(0xFFFF493E);
                holder.setVisible(R.id.total_view,true);
                holder.setVisible(R.id.submit,true);
                break;
            case 1: //已付完
                status.setText(getContext().getString(R.string.payment_completed));
                status.setTextColor(0xFF0FBA78);
                holder.setVisible(R.id.total_view,true);
                break;
            case 2: //支付失败
                status.setText(getContext().getString(R.string.pay_fail));
                status.setTextColor(0xFF999999);

                holder.setVisible(R.id.total_view,true);
                // Only the failed status recolours the total, price and unit text grey.
                holder.setTextColor(R.id.total,0xFF999999);
                holder.setTextColor(R.id.price,0xFF999999);
                holder.setTextColor(R.id.price_unit,0xFF999999);

                break;
        }
        // Decides the pay button again after the switch: it is visible only for status 0 and gone
        // for every other status.
        holder.setGone(R.id.submit,model.getStatus()==0? false:true);
        // A null or empty product list leaves the image and title untouched on this bind.
        if (model.getMemberPayOrderProductVOList() != null && (model.getMemberPayOrderProductVOList()).size()>0){
            ConsumerBillBean.ResultListDTO.MemberPayOrderProductVOListDTO detailBean = model.getMemberPayOrderProductVOList().get(0);
            GlideUtil.setImageWithPicPlaceholder(getContext(),detailBean.getProductIcon(), holder.getView(R.id.photoImg));
            holder.setText(R.id.title,detailBean.getProductName());
        }
        // The price is turned into a string with String.valueOf, then formatted by
        // DataUtils.dataFormat before display.
        holder.setText(R.id.order_number,getContext().getString(R.string.pay_order)+":"+model.getOrderId())
                .setText(R.id.createTime,getContext().getString(R.string.creation_time)+":"+model.getGmtCreate())
                .setText(R.id.price, DataUtils.dataFormat(String.valueOf(model.getPayPrice())))
                .setText(R.id.price_unit,model.getMoneyUnitFlag());


    }
}
