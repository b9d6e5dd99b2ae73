/*
 * Binds one settlement row per cart group: the group's avatar, pet name and checked state, plus a
 * nested vertical list of that group's cart entries. An IdleShoppingSettllementInteriorAdapter
 * fills the nested list. Child clicks inside the nested list are passed to the ItemPositionClick
 * callback together with the outer row's position, so one listener can tell which group and which
 * entry was tapped.
 */
package com.normeto.app.adapter;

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

public final class IdleShoppingSettlementAdapter extends BaseQuickAdapter<IdleShoppingBean.MyInKindShoppingCartVOListDTO, BaseViewHolder> {

    private ItemPositionClick itemPositionClick;

    public IdleShoppingSettlementAdapter(List<IdleShoppingBean.MyInKindShoppingCartVOListDTO> data) {
        super(R.layout.item_idle_shopping, data);
        addChildClickViewIds(R.id.check_view);
        addChildClickViewIds(R.id.backup_ll);
    }

    @Override
    public void convert(final BaseViewHolder holder, IdleShoppingBean.MyInKindShoppingCartVOListDTO item) {
        // In this settlement view every row hides its check box and shows the backup_ll section.
        holder.setGone(R.id.check_view, true)
                .setGone(R.id.backup_ll, false);

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // keeps the previous group's entries.
        final IdleShoppingSettllementInteriorAdapter adapter = new IdleShoppingSettllementInteriorAdapter(item.getShoppingCartVOList());
        recyclerView.setAdapter(adapter);
        GlideUtil.setImageWithAvatarPlaceholder(getContext(), item.getAvatarPath(), holder.getView(R.id.avatar));
        holder.setText(R.id.tv_petName, item.getPetName());
        holder.<ImageView>getView(R.id.check_view).setSelected(item.getIsChecked() == 1);

        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (itemPositionClick != null) {
                // The outer position is read when the click happens, not when the row was bound,
                // so it matches the row's current place in the list.
                itemPositionClick.onClick(holder.getLayoutPosition(), adapter, view, position);
            }
        });
    }

    public void setItemPositionClick(ItemPositionClick itemPositionClick) {
        this.itemPositionClick = itemPositionClick;
    }

    public interface ItemPositionClick {
        void onClick(int parentPosition, BaseQuickAdapter<?, ?> adapter, View view, int position);
    }
}
