/*
 * Lists module entries one per row in the item_applicable_sector layout, showing each entry's
 * name.
 */
package com.normeto.app.domestic.adapter;

import com.normeto.app.R;
import com.normeto.app.domestic.model.BuyServiceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ApplicableSectorAdapter extends BaseQuickAdapter<BuyServiceBean.TransPriceVOListDTO.ModuleIdListDTO, BaseViewHolder> {
    public ApplicableSectorAdapter() {
        super(R.layout.item_applicable_sector);
    }

    @Override
    public void convert(BaseViewHolder helper, BuyServiceBean.TransPriceVOListDTO.ModuleIdListDTO item) {
        // The name is the only field of the entry that is bound.
        helper.setText(R.id.nameValue, item.getName());
    }
}
