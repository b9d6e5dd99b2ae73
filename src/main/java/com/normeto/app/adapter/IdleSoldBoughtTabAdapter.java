/*
 * Draws the order-status tabs. The selected tab gets white text on the rounded outline drawable;
 * every other tab gets red text on the color_red1 fill. Both branches set text colour and
 * background on each bind, so a recycled tab view never keeps the previous tab's look.
 */
package com.normeto.app.adapter;

import com.normeto.app.R;
import com.normeto.app.activity.IdleSoldBoughtActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class IdleSoldBoughtTabAdapter extends BaseQuickAdapter<IdleSoldBoughtActivity.TabBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder holder, IdleSoldBoughtActivity.TabBean bean) {

        if (bean.isSelect()) {
            holder.setTextColor(R.id.title, getContext().getResources().getColor(R.color.white))
                    .setBackgroundResource(R.id.title_view, R.drawable.white_round_line_one_half);
        } else {
            holder.setTextColor(R.id.title, getContext().getResources().getColor(R.color.text_red))
                    .setBackgroundColor(R.id.title_view, getContext().getResources().getColor(R.color.color_red1));
        }

        holder.setText(R.id.title, bean.getTitle());
    }

    public IdleSoldBoughtTabAdapter(List<IdleSoldBoughtActivity.TabBean> data) {
        super(R.layout.item_idle_sold_bought_tab, data);
    }
}
