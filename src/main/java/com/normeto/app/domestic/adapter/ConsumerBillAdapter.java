/*
 * Binds one bill row: the paid amount with its currency flag, the creation time, a status label
 * colored by state, and a nested list of the bill's products shown through
 * ConsumerBillItemAdapter.
 */
package com.normeto.app.domestic.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.ConsumerBillBean;

import java.util.List;

public class ConsumerBillAdapter extends BaseQuickAdapter<ConsumerBillBean.ResultListDTO, BaseViewHolder> {

    public ConsumerBillAdapter() {
        super(R.layout.item_bill_view);
    }

    @Override
    public void convert(BaseViewHolder helper, ConsumerBillBean.ResultListDTO item) {
        // Amount and flag are joined without a space, so "20" and "$" show "20$".
        helper.setText(R.id.price, item.getPayPrice() + item.getMoneyUnitFlag());
        helper.setText(R.id.time, item.getGmtCreate());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Status 0 shows as to be paid in blue, 1 as paid in red, and 2 as failed in the divider
        // gray; any other value sets neither text nor color here.
        switch (item.getStatus()) {
            case 0:
                helper.setText(R.id.payStatus, getContext().getString(R.string.to_be_paid));
                helper.setTextColor(R.id.payStatus, getContext().getResources().getColor(R.color.color_blue));
                break;
            case 1:
                helper.setText(R.id.payStatus, getContext().getString(R.string.pay_yes_paid));
                helper.setTextColor(R.id.payStatus, getContext().getResources().getColor(R.color.color_red1));
                break;
            case 2:
                helper.setText(R.id.payStatus, getContext().getString(R.string.pay_fail));
                helper.setTextColor(R.id.payStatus, getContext().getResources().getColor(R.color.color_divider_9));
                break;
        }
        List<ConsumerBillBean.ResultListDTO.MemberPayOrderProductVOListDTO> list = item.getMemberPayOrderProductVOList();
        // A new nested adapter is built on every bind, over this bill's own product list.
        ConsumerBillItemAdapter adapter = new ConsumerBillItemAdapter(R.layout.item_consumer, list);
        recyclerView.setAdapter(adapter);
    }
}
