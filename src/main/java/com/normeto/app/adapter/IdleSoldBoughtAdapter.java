/*
 * Binds one order row: avatar, pet name, a horizontal strip of cover images, order number, status
 * text, original and discounted totals, and the action buttons for the order's status. Each bind
 * first resets every action button through setViewGone. The status switch then shows the buttons
 * for that status, and selectType picks between two sets of actions for the same status. Button
 * clicks reach the adapter's child-click listener, and touches on the image strip are also passed
 * to the row.
 */
package com.normeto.app.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.model.IdleSoldBoughtBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Objects;

public final class IdleSoldBoughtAdapter extends BaseQuickAdapter<IdleSoldBoughtBean.ResultListDTO, BaseViewHolder> {
    /**
     * Set once in the constructor. A value of 1 picks the price-update, shipments and prolong-sure
     * actions; any other value picks pay-now, upload-credentials, prolong and receipt.
     */
    private final int selectType;

    public IdleSoldBoughtAdapter(List<IdleSoldBoughtBean.ResultListDTO> data, int selectType) {
        super(R.layout.item_idle_sold_bought, data);
        this.selectType = selectType;
        addChildClickViewIds(R.id.btn_upload_credentials, R.id.btn_pay_now, R.id.btn_update_price,
                R.id.btn_shipments, R.id.btn_prolong_sure, R.id.btn_prolong, R.id.btn_logistics,
                R.id.btn_receipt_goods, R.id.btn_delete);
    }

    private void setViewGone(BaseViewHolder holder) {
        // This is the baseline for a recycled holder: btn_view and under_line are visible and all
        // nine action buttons are hidden. convert must call it before the status switch, or
        // buttons from a previous order would stay visible.
        holder.setGone(R.id.btn_view, false)
                .setGone(R.id.under_line, false)
                .setGone(R.id.btn_receipt_goods, true)
                .setGone(R.id.btn_update_price, true)
                .setGone(R.id.btn_pay_now, true)
                .setGone(R.id.btn_upload_credentials, true)
                .setGone(R.id.btn_shipments, true)
                .setGone(R.id.btn_delete, true)
                .setGone(R.id.btn_prolong_sure, true)
                .setGone(R.id.btn_prolong, true)
                .setGone(R.id.btn_logistics, true);
    }

    @Override
    public void convert(BaseViewHolder holder, IdleSoldBoughtBean.ResultListDTO dto) {

        GlideUtil.setImageWithAvatarPlaceholder(getContext(), dto.getAvatarPath(), holder.getView(R.id.avatar));
        holder.setText(R.id.name, dto.getPetName());

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // The piece count is shown only for more than three images. For example, five cover images
        // show total_pecies formatted with 5, while three or fewer hide it.
        if (dto.getCoverImgs().size() > 3) {
            String format = String.format(getContext().getString(R.string.total_pecies), dto.getCoverImgs().size());
            holder.setGone(R.id.count_num, false)
                    .setText(R.id.count_num, format);
        } else {
            holder.setGone(R.id.count_num, true);
        }

        recyclerView.setAdapter(new IdleSoldBoughtAAdapter(dto.getCoverImgs()));
        recyclerView.setOnTouchListener((view, event) -> passTouchToItem(holder, view, event));

        setViewGone(holder);
        String itemStatus = dto.getItemStatus();
        if (itemStatus != null) {
            // Any status other than 0, 1, 2, 4 or 5, or a null status, skips the switch, so only
            // the reset and the price lines below apply.
            switch (itemStatus) {
                // Status 0 shows the temporary order id. With selectType 1 it offers a price
                // update; otherwise payment way 8 swaps pay-now for upload-credentials.
                case "0":
                    holder.setText(R.id.status, getContext().getString(R.string.paid_buyer));
                    holder.setText(R.id.orderId, dto.getTemOrderId());
                    if (selectType == 1) {
                        holder.setGone(R.id.btn_update_price, false);
                    } else {
                        if (dto.getPaymentWayId() != 8) {
                            holder.setGone(R.id.btn_pay_now, false);
                            holder.setGone(R.id.btn_upload_credentials, true);
                        } else {
                            holder.setGone(R.id.btn_pay_now, true);
                            holder.setGone(R.id.btn_upload_credentials, false);
                        }
                    }
                    break;
                case "1":
                    holder.setText(R.id.status, getContext().getString(R.string.shipped_seller));
                    holder.setText(R.id.orderId, dto.getOrderId());
                    if (selectType == 1) {
                        holder.setGone(R.id.btn_shipments, false);
                    } else {
                        // For status 1 outside selectType 1 no action is offered, so the btn_view
                        // row and its under line are hidden as well.
                        holder.setGone(R.id.btn_view, true)
                                .setGone(R.id.under_line, true);
                    }
                    break;
                case "2":
                    holder.setText(R.id.orderId, dto.getTemOrderId());
                    holder.setText(R.id.status, getContext().getString(R.string.transaction_closed));
                    holder.setGone(R.id.btn_delete, false);
                    break;
                case "4":
                    if (selectType == 1) {
                        // Status 4 with selectType 1 offers prolong-sure only when the extension
                        // status is exactly "1".
                        if (dto.getExtendDeliveryStatus() != null && Objects.equals(dto.getExtendDeliveryStatus(), "1")) {
                            holder.setGone(R.id.btn_prolong_sure, false);
                        }
                    } else {
                        // Otherwise prolong appears while no extension is recorded (null or "0"),
                        // and receipt is always offered.
                        if (dto.getExtendDeliveryStatus() == null || Objects.equals(dto.getExtendDeliveryStatus(), "0")) {
                            holder.setGone(R.id.btn_prolong, false);
                        }
                        holder.setGone(R.id.btn_receipt_goods, false);
                    }
                    // Both selectType branches of status 4 get the logistics button and the real
                    // order id.
                    holder.setText(R.id.status, getContext().getString(R.string.shipped_by_seller));
                    holder.setGone(R.id.btn_logistics, false);
                    holder.setText(R.id.orderId, dto.getOrderId());
                    break;
                case "5":
                    holder.setText(R.id.status, getContext().getString(R.string.transaction_successful));
                    holder.setText(R.id.orderId, dto.getOrderId());
                    holder.setGone(R.id.btn_logistics, false);
                    holder.setGone(R.id.btn_delete, false);
                    break;
            }
        }

        // The unit flag is appended with no space, e.g. price 100 and flag X give "100X".
        holder.setText(R.id.total_money, dto.getOrderOrgPrice() + dto.getMoneyUnitFlag())
                // 折扣价
                .setText(R.id.true_money, dto.getOrderPrice() + dto.getMoneyUnitFlag());

    }

    // Hands touches on the image list on to the item view so the item itself still reacts
    private static boolean passTouchToItem(BaseViewHolder holder, View view, MotionEvent event) {
        holder.itemView.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the image strip still handles it as
        // well.
        return false;
    }
}
