/*
 * Shows one line per product of a bill, giving the product name and its count.
 */
package com.normeto.app.domestic.adapter;

import com.normeto.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.ConsumerBillBean;

import java.util.List;

public class ConsumerBillItemAdapter extends BaseQuickAdapter<ConsumerBillBean.ResultListDTO.MemberPayOrderProductVOListDTO, BaseViewHolder> {
    public ConsumerBillItemAdapter(int item_consumer, List<ConsumerBillBean.ResultListDTO.MemberPayOrderProductVOListDTO> list) {
        super(item_consumer, list);
    }

    @Override
    public void convert(BaseViewHolder helper, ConsumerBillBean.ResultListDTO.MemberPayOrderProductVOListDTO item) {
        // Name, two spaces, then X and the count; for example, a product named Tea with number 2
        // shows "Tea  X2".
        helper.setText(R.id.content, item.getProductName() + "  X" + item.getProductNumber());
    }
}
