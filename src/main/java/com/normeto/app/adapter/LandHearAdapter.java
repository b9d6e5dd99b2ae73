/*
 * Inflates one item_land_hear row for each LandHearBean in a list.
 */
package com.normeto.app.adapter;

import androidx.annotation.NonNull;

import com.normeto.app.R;
import com.normeto.app.model.LandHearBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LandHearAdapter extends BaseQuickAdapter<LandHearBean, BaseViewHolder> {
    public LandHearAdapter() {
        super(R.layout.item_land_hear);
    }

    /**
     * convert binds nothing, so every row shows the layout exactly as inflated, whatever bean it
     * holds.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, LandHearBean landHearBean) {

    }
}
