/*
 * Shows countries as selectable chips; only the chip at the stored position gets the selected
 * style.
 */
package com.normeto.app.adapter;

import androidx.core.content.ContextCompat;

import com.normeto.app.R;
import com.normeto.app.model.CountryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Function:  国家选择适配器
 */
public final class ReleaseCountryAdapter extends BaseQuickAdapter<CountryBean, BaseViewHolder> {
    /**
     * Layout position of the selected chip; -1 means none is selected.
     */
    private int mPosition;

    public ReleaseCountryAdapter() {
        super(R.layout.item_follow_category, null);
        mPosition = -1;
    }

    @Override
    public void convert(BaseViewHolder helper, CountryBean item) {
        int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.name, item.getName());

        // The selected chip gets the red style and white text. Every other chip gets the default
        // style and hint color.
        if (mPosition == layoutPosition) {
            helper.getView(R.id.name).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.login_style_red));
            helper.setTextColor(R.id.name, ContextCompat.getColor(getContext(), R.color.white));

        } else {
            helper.getView(R.id.name).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_bg_style_20));
            helper.setTextColor(R.id.name, ContextCompat.getColor(getContext(), R.color.color_hint_6));
            // Binding also changes the model: any country bound at a position other than mPosition
            // has its selected flag cleared.
            item.setSelected(false);
        }
    }

    /**
     * Only stores the position; chips change style when they are bound again.
     */
    public final void changePosition(int position) {
        this.mPosition = position;
    }
}
