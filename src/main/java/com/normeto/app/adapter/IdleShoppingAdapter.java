/*
 * Lists the shopping cart grouped by seller. Each row shows the seller's avatar, pet name, a group
 * check mark and a nested IdleShoppingInteriorAdapter with that seller's items. Child clicks
 * inside a nested list are re-raised through ItemPositionClick with the outer row position added.
 * One callback on the screen can therefore tell which group and which item was tapped. The group
 * check_view is a child-click view of this adapter itself.
 */
package com.normeto.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.model.IdleShoppingBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class IdleShoppingAdapter extends BaseQuickAdapter<IdleShoppingBean.MyInKindShoppingCartVOListDTO,
        BaseViewHolder> {

    /**
     * Null until setItemPositionClick is called. Nested clicks before that are dropped by the null
     * check.
     */
    private ItemPositionClick itemPositionClick;

    public IdleShoppingAdapter(List<IdleShoppingBean.MyInKindShoppingCartVOListDTO> data) {
        super(R.layout.item_idle_shopping, data);
        addChildClickViewIds(R.id.check_view);
    }

    public final void setItemPositionClick(ItemPositionClick itemPositionClick) {
        this.itemPositionClick = itemPositionClick;
    }

    @Override
    public void convert(BaseViewHolder holder, IdleShoppingBean.MyInKindShoppingCartVOListDTO item) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        Context context = getContext();
        // A new layout manager and inner adapter are made on each bind, so the listener set below
        // belongs to the adapter now showing this group.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<IdleShoppingBean.MyInKindShoppingCartVOListDTO.ShoppingCartVOListDTO> orders = item.getShoppingCartVOList();
        IdleShoppingInteriorAdapter adapter = new IdleShoppingInteriorAdapter(orders);
        recyclerView.setAdapter(adapter);
        GlideUtil.setImageWithAvatarPlaceholder(getContext(), item.getAvatarPath(), (ImageView) holder.getView(R.id.avatar));
        holder.setText(R.id.tv_petName, item.getPetName());
        ((ImageView) holder.getView(R.id.check_view)).setSelected(item.getIsChecked() == 1);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (itemPositionClick != null) {
                // getLayoutPosition is read at click time, not bind time, so it gives the row's
                // current position. For example, tapping add on the second item of the third group
                // gives position 2 and i 1.
                itemPositionClick.onClick(holder.getLayoutPosition(), adapter, view, i);
            }
        });
    }

    public interface ItemPositionClick {
        /**
         * position is the outer group row, baseQuickAdapter is the nested adapter, view is the
         * tapped child, and i is the index inside the nested list.
         */
        void onClick(int position, BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i);
    }

}
