/*
 * Binds price-range filter entries into single-line rows and colours the chosen one.
 * changePosition records which layout position is chosen, and convert compares each row with it
 * when the row is bound. Text turns red only when the row sits at that position and its item is
 * marked selected. Every other row is reset to the default colour and has its item's selected flag
 * cleared.
 */
package com.normeto.app.adapter;

import androidx.core.content.ContextCompat;

import com.normeto.app.R;
import com.normeto.app.model.LandPriceRangeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Description:
 *
 *    RentingPrice适配器
 */
public final class RentingPriceAdapter extends BaseQuickAdapter<LandPriceRangeBean, BaseViewHolder> {

    /**
     * -1 matches no layout position, since positions start at 0, so no row is highlighted until
     * changePosition is called.
     */
    private int mPosition = -1;

    public RentingPriceAdapter() {
        super(R.layout.item_renting_price,null );
    }

    @Override
    public void convert(BaseViewHolder holder, LandPriceRangeBean item) {
        int layoutPosition = holder.getLayoutPosition();
        if (mPosition == layoutPosition) {
            if (item.isSelected()) {
                holder.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), R.color.color_red1));
            } else {
                holder.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), R.color.color_constant_3));
            }
        } else {
            holder.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), R.color.color_constant_3));
            // Writes back into the data item, so an item bound away from the chosen position loses
            // its selection even if it was set earlier.
            item.setSelected(false);
        }
        // Flag 1 shows the price range, 2 the size range and 3 the name; any other flag sets no
        // text, so a recycled row keeps its previous text.
        switch (item.getTypeFlag()) {
            case 1:
                holder.setText(R.id.tv_content, item.getPriceRange());
                break;
            case 2:
                holder.setText(R.id.tv_content, item.getSizeRange());
                break;
            case 3:
                holder.setText(R.id.tv_content, item.getName());
                break;
            default:
                break;
        }


    }

    /**
     * Stores the position only; rows change colour only when the caller makes the list rebind
     * them.
     */
    public final void changePosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
