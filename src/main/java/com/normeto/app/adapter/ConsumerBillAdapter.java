/*
 * Lists consumer bills. Each row shows the paid amount with its currency id, the creation time, a
 * colored payment status and a nested list of the bill's products drawn by
 * ConsumerBillItemAdapter.
 */
package com.normeto.app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.domestic.adapter.ConsumerBillItemAdapter;
import com.seldenex.android.module_library.model.ConsumerBillBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ConsumerBillAdapter extends BaseQuickAdapter<ConsumerBillBean.ResultListDTO, BaseViewHolder> {

    public ConsumerBillAdapter() {
        super(R.layout.item_bill_view);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ConsumerBillBean.ResultListDTO consumerBillBean) {
        baseViewHolder.setText(R.id.price,consumerBillBean.getPayPrice()+consumerBillBean.getMoneyUnitId());
        baseViewHolder.setText(R.id.time,consumerBillBean.getGmtCreate());

        int status = consumerBillBean.getStatus();
        // Statuses 0, 1 and 2 map to to-be-paid, paid and failed, each with its own text and
        // color. Any other value sets neither, so a recycled row keeps the status text it showed
        // before.
        switch (status){
            case 0:{
                baseViewHolder.setText(R.id.payStatus,getContext().getString(R.string.to_be_paid));
                baseViewHolder.setTextColor(R.id.payStatus,getContext().getResources().getColor(R.color.color_blue));
            }break;
            case 1:{
                baseViewHolder.setText(R.id.payStatus,getContext().getString(R.string.pay_yes_paid));
                baseViewHolder.setTextColor(R.id.payStatus,getContext().getResources().getColor(R.color.color_red1));
            }break;
            case 2:{
                baseViewHolder.setText(R.id.payStatus,getContext().getString(R.string.pay_fail));
                baseViewHolder.setTextColor(R.id.payStatus,getContext().getResources().getColor(R.color.color_divider_9));
            }break;
        }

        List<ConsumerBillBean.ResultListDTO.MemberPayOrderProductVOListDTO> memberPayOrderProductVOList = consumerBillBean.getMemberPayOrderProductVOList();
        RecyclerView view = baseViewHolder.getView(R.id.recyclerView);
        // A new product adapter is set on each bind, so the nested list always matches this bill's
        // products.
        view.setAdapter(new ConsumerBillItemAdapter(R.layout.item_consumer,memberPayOrderProductVOList));
    }
}
