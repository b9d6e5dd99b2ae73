/*
 * Binds the entries inside one settlement group: cover image, title, original and changed price,
 * quantity and checked state. Clicks on the add, subtract and count views go to this adapter's
 * child-click listener, which the outer settlement adapter forwards along with the group position.
 */
package com.normeto.app.adapter;

import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.model.IdleShoppingBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Objects;

public final class IdleShoppingSettllementInteriorAdapter extends BaseQuickAdapter<IdleShoppingBean.MyInKindShoppingCartVOListDTO.ShoppingCartVOListDTO, BaseViewHolder> {

    public IdleShoppingSettllementInteriorAdapter(List<IdleShoppingBean.MyInKindShoppingCartVOListDTO.ShoppingCartVOListDTO> data) {
        super(R.layout.item_idle_interior_shopping, data);
        addChildClickViewIds(R.id.add);
        addChildClickViewIds(R.id.subtract);
        addChildClickViewIds(R.id.count_num);
    }

    @Override
    public void convert(BaseViewHolder holder, IdleShoppingBean.MyInKindShoppingCartVOListDTO.ShoppingCartVOListDTO item) {

        holder.setGone(R.id.check_view, true);

        // Only the row at layout position 0 hides its interval view, so the first entry is the
        // only one without that spacing.
        if (holder.getLayoutPosition() == 0) {
            holder.setGone(R.id.interval, true);
        }

        GlideUtil.setImageWithPicPlaceholder(getContext(), item.getCoverImg(), holder.getView(R.id.photo));

        // Each price is joined to its unit flag with two spaces, e.g. price 12.5 and flag X give
        // "12.5  X".
        holder.setText(R.id.title, item.getServiceTitle())
                .setText(R.id.money, item.getOrgUnitPrice() + "  " + item.getOrgMoneyUnitFlag())
                .setText(R.id.change_money, item.getChangePrice() + "  " + item.getChangeMoneyUnitFlag())
                .setText(R.id.count_num, String.valueOf(item.getNum()));

        // Comparing with Objects.equals against a boxed 1 marks the row selected only for exactly
        // 1; any other value, including null, leaves it unselected.
        holder.<ImageView>getView(R.id.check_view).setSelected(Objects.equals(item.getIsChecked(), 1));
    }
}
