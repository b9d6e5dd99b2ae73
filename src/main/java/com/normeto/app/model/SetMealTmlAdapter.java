/*
 * Binds each QueryPackageBean.RestTransTotalVODTO to one row of the item_translate_type layout.
 */
package com.normeto.app.model;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normeto.app.R;

/** The translation packages the user still has, one checkable row each; the chosen one is checked. */
public class SetMealTmlAdapter extends BaseQuickAdapter<QueryPackageBean.RestTransTotalVODTO, BaseViewHolder> {

    public SetMealTmlAdapter() {
        super(R.layout.item_translate_type);
    }

    /**
     * Runs every time a row is bound. The check box is set from item.isSelect on each bind, so a
     * recycled row never keeps another package's check; to change the selection, update the item
     * and rebind.
     */
    @Override
    protected void convert(BaseViewHolder helper, QueryPackageBean.RestTransTotalVODTO item) {
        helper.setText(R.id.tv_human_trans, item.getSurplusNumDetail());
        // The hint view of the shared row layout is hidden for every package.
        helper.setGone(R.id.tv_human_hint, true);
        ((AppCompatCheckBox) helper.getView(R.id.cb_autoTranslate)).setChecked(item.isSelect());
    }
}
