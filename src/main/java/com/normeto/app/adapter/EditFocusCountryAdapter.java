/*
 * Renders country entries as chips where only the row at the stored layout position is drawn
 * highlighted, with white text and a visible delete button. changePosition only stores that index,
 * and rows take the new look when they are rebound, so callers refresh the adapter after calling
 * it.
 */
package com.normeto.app.adapter;

import androidx.core.content.ContextCompat;

import com.normeto.app.R;
import com.normeto.app.model.CountryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class EditFocusCountryAdapter extends BaseQuickAdapter<CountryBean, BaseViewHolder> {
    /**
     * -1 matches no layout position, so no row starts highlighted.
     */
    private int mPosition = -1;

    public EditFocusCountryAdapter() {
        super(R.layout.item_focus_category);
        this.addChildClickViewIds(R.id.delete);
    }

    @Override
    public void convert(BaseViewHolder helper, CountryBean entity) {
        final int position = helper.getLayoutPosition();
        helper.setText(R.id.name, entity.getName());
        if (mPosition == position) {
            helper.itemView.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.login_style_red));
            helper.setTextColor(R.id.name, ContextCompat.getColor(this.getContext(), R.color.white));
            helper.setVisible(R.id.delete, true);
        } else {
            helper.itemView.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.circle_bg_style_20));
            helper.setTextColor(R.id.name, ContextCompat.getColor(this.getContext(), R.color.color_hint_6));
            helper.setVisible(R.id.delete, false);
            // Each row bound while not highlighted has its model selection flag cleared, so the
            // flag can stay true only on the highlighted row.
            entity.setSelected(false);
        }
    }

    /**
     * @param position 切换
     */
    public final void changePosition(int position) {

        this.mPosition = position;
    }
}
