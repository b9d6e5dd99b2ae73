/*
 * Renders category tabs. The row at the stored position is drawn as selected, with its underline
 * shown and a black title, while the others hide the underline and use the hint color. A cutoff
 * divider follows every tab except the last.
 */
package com.normeto.app.vip.adapter;

import com.normeto.app.R;
import com.normeto.app.model.MineInfoBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class VipCenterServiceTabAdapter extends BaseQuickAdapter<MineInfoBean.CommoditiesCategoryVOSDTO, BaseViewHolder> {
    /**
     * -1 matches no layout position, so no tab is selected until changePosition is called.
     */
    private int mPosition = -1;

    /**
     * Only the index is stored here. Rows change their look only when they are bound again, for
     * example after the adapter is notified.
     */
    public final void changePosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public VipCenterServiceTabAdapter() {
        super(R.layout.vip_center_tab);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MineInfoBean.CommoditiesCategoryVOSDTO bean) {
        baseViewHolder.setText(R.id.title, bean.getCategoryName());
        int position = baseViewHolder.getLayoutPosition();
        if (mPosition == position) {
            baseViewHolder.setGone(R.id.line, false).setTextColorRes(R.id.title, R.color.black);
        } else {
            baseViewHolder.setGone(R.id.line, true).setTextColorRes(R.id.title, R.color.color_hint_6);
        }
        if (position != getData().size() - 1) {
            baseViewHolder.setVisible(R.id.cutoff, true);
        } else {
            baseViewHolder.setGone(R.id.cutoff, true);
        }
    }
}
