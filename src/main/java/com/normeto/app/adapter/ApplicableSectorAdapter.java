/*
 * Binds the module entries attached to one price option to rows of item_applicable_sector, each
 * row showing only the entry's name.
 */
package com.normeto.app.adapter;

import androidx.annotation.NonNull;

import com.normeto.app.R;
import com.normeto.app.model.BuyServiceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ApplicableSectorAdapter extends BaseQuickAdapter<BuyServiceBean.TransPriceVOListDTO.ModuleIdListDTO, BaseViewHolder> {

    public ApplicableSectorAdapter() {
        super(R.layout.item_applicable_sector);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BuyServiceBean.TransPriceVOListDTO.ModuleIdListDTO memberSendVOListDTO) {
        // The name is the only field read, so no other field of the entry ever reaches the row.
        baseViewHolder.setText(R.id.nameValue,memberSendVOListDTO.getName());
    }
}
