/*
 * Binds each cart item inside a seller group: photo, title, original and changed prices, quantity
 * and a check mark, with six child views forwarding clicks. Each bind first resets the overlay,
 * the add icon, and content_view's alpha and clickability. It then marks the row invalid when the
 * changed price is missing, the item has expired, or its quantity is zero. setInvalid shows the
 * invalid state as an overlay with a reason text and a grey add icon.
 */
package com.normeto.app.adapter;

import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.model.IdleShoppingBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class IdleShoppingInteriorAdapter extends BaseQuickAdapter<IdleShoppingBean.MyInKindShoppingCartVOListDTO
        .ShoppingCartVOListDTO, BaseViewHolder> {

    public IdleShoppingInteriorAdapter(List<IdleShoppingBean.MyInKindShoppingCartVOListDTO.ShoppingCartVOListDTO>
                                               data) {
        super(R.layout.item_idle_interior_shopping_menu, data);
        addChildClickViewIds(R.id.add);
        addChildClickViewIds(R.id.subtract);
        addChildClickViewIds(R.id.check_view);
        addChildClickViewIds(R.id.delete);
        addChildClickViewIds(R.id.content_view);
        addChildClickViewIds(R.id.count_num);
    }


    @Override
    public void convert(BaseViewHolder holder, IdleShoppingBean.MyInKindShoppingCartVOListDTO.ShoppingCartVOListDTO item) {
        // Only the first item's interval is hidden here. Other positions leave it as it already
        // is.
        if (holder.getLayoutPosition() == 0) {
            holder.setGone(R.id.interval, true);
        }
        // This reset runs before the checks below because a recycled holder may still carry
        // another item's invalid look.
        holder.setGone(R.id.invalid_view, true).setBackgroundResource(R.id.add,
                R.mipmap.ic_count_add);
        // Alpha and clickability are restored for the same reason before any invalid check can dim
        // them again.
        holder.getView(R.id.content_view).setAlpha(1f);
        holder.getView(R.id.content_view).setClickable(true);
        GlideUtil.setImageWithPicPlaceholder(getContext(), item.getCoverImg(),
                (ImageView) holder.getView(R.id.photo));
        // Each price is shown as the value, two spaces, then the unit flag. The quantity goes
        // through String.valueOf.
        holder.setText(R.id.title, item.getServiceTitle())
                .setText(R.id.money, item.getOrgUnitPrice() + "  " + item.getOrgMoneyUnitFlag())
                .setText(R.id.change_money, item.getChangePrice() + "  " + item.getChangeMoneyUnitFlag())
                .setText(R.id.count_num, String.valueOf(item.getNum()));
        ((ImageView) holder.getView(R.id.check_view)).setSelected(item.getIsChecked() != null &&
                item.getIsChecked() == 1);
        // The checks run in order and only the first match applies. A null changed price shows
        // "not available". Otherwise, isExpired equal to 1 or a quantity of exactly 0 both show
        // the expired text. A null isExpired or quantity skips its check.
        if (item.getChangePrice() == null) {
            setInvalid(holder, getContext().getString(R.string.is_not_available));
            // The whole item view is made unclickable together with the content_view that
            // setInvalid disables.
            holder.itemView.setClickable(false);
        } else if (item.getIsExpired() != null && item.getIsExpired() == 1) {
            setInvalid(holder, getContext().getString(R.string.item_has_expired));
            holder.itemView.setClickable(false);
        } else if (item.getNum() != null && item.getNum() == 0) {
            setInvalid(holder, getContext().getString(R.string.item_has_expired));
            holder.itemView.setClickable(false);
        }
    }

    /**
     * Greys the row and disables content_view clicks; alpha and clickability are reset on the
     * next bind.
     */
    private void setInvalid(BaseViewHolder holder, String string) {
        // The string argument is the reason text placed in invalid_content, and the add button
        // switches to its grey icon.
        holder.setGone(R.id.invalid_view, false)
                .setText(R.id.invalid_content, string)
                .setBackgroundResource(R.id.add, R.mipmap.ic_count_add_gray);
        holder.getView(R.id.content_view).setAlpha(0.7f);
        holder.getView(R.id.content_view).setClickable(false);
    }

}
