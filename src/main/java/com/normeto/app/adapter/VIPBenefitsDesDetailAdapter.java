/*
 * Binds the innermost benefit entries: a title and its value text on a row whose background color
 * comes from the entry.
 */
package com.normeto.app.adapter;

import android.graphics.Color;

import com.normeto.app.R;
import com.normeto.app.model.VIPBenefitsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class VIPBenefitsDesDetailAdapter extends BaseQuickAdapter<VIPBenefitsBean.MemberLevelRightsListDTO.RightsListDTO.RightsListDTOB, BaseViewHolder> {
    public VIPBenefitsDesDetailAdapter() {
        super(R.layout.item_detail_benefits);
    }

    @Override
    public void convert(BaseViewHolder helper, VIPBenefitsBean.MemberLevelRightsListDTO.RightsListDTO.RightsListDTOB item) {
        String backgroundColor = item.getBackgroundColor();
        // Color.parseColor throws IllegalArgumentException if the entry's color string cannot be
        // parsed, so a bad value stops the bind.
        helper.setBackgroundColor(R.id.rv_content, Color.parseColor(backgroundColor));
        helper.setText(R.id.desTitle,item.getTitle());
        helper.setText(R.id.desContent,item.getValue());
    }
}
