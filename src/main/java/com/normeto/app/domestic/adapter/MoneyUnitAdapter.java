/*
 * Shows currency tags as chips labelled with their id, with the background marking whether each is
 * selected.
 */
package com.normeto.app.domestic.adapter;

import com.normeto.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.LandDealTagsBean;

import java.util.List;

public class MoneyUnitAdapter extends BaseQuickAdapter<LandDealTagsBean, BaseViewHolder> {
    public MoneyUnitAdapter(int item_money_unit, List<LandDealTagsBean> data) {
        super(item_money_unit, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LandDealTagsBean item) {
        helper.setText(R.id.unitName, item.getId());
        // Selected tags get the pink background and the rest gray, so the select flags must be set
        // before the list is bound.
        helper.setBackgroundResource(R.id.unitName, item.isSelect() ? R.drawable.pink_round_bg : R.drawable.gray_round_bg);
    }
}
