/*
 * Binds order-center rows using a layout and module id chosen by the caller. Each row takes its
 * title and content from the order's org map and its address from the country and city name.
 * Module 41 adds number, price, tag and release time and tints the three language badges blue,
 * while other modules tint them pink. The expiry flag and status code then set the state badge and
 * decide which action buttons are shown or hidden. Those buttons are registered so that taps reach
 * the adapter's child-click listener.
 */
package com.normeto.app.adapter;

import android.text.TextUtils;

import com.normeto.app.R;
import com.normeto.app.model.OrderCenterBean;
import com.normeto.app.utils.DataUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * summary：订单中心adapter
 */
public class OrderCenterAdapter extends BaseQuickAdapter<OrderCenterBean.PageBreakListDTO, BaseViewHolder> {

    /**
     * Set at construction. The value 41 turns on the extra fields and blue badges, and decides
     * whether hintTime, updateTime and releaseTime are touched in each state.
     */
    private int moduleId;

    public OrderCenterAdapter(int layoutResId, int moduleId) {
        super(layoutResId);
        this.moduleId = moduleId;
        // Every action button that some state can reveal is registered here, so a click on it is
        // sent to the child-click listener together with the row position.
        addChildClickViewIds(R.id.tv_republish, R.id.tv_edit, R.id.tv_pay,
                R.id.tv_watch, R.id.tv_refresh, R.id.tv_cancel, R.id.tv_delete, R.id.tv_lookup);
    }

    @Override
    public void convert(BaseViewHolder holder, OrderCenterBean.PageBreakListDTO item) {
        OrderCenterBean.PageBreakListDTO.OrgMapDTO orgMapDTO = item.getOrgMap();
        // A missing org map blanks the title and content instead of leaving text from the recycled
        // view's previous item.
        if (orgMapDTO != null) {
            holder.setText(R.id.title, orgMapDTO.getTitle());
            holder.setText(R.id.content, orgMapDTO.getContent());
        } else {
            holder.setText(R.id.title, "");
            holder.setText(R.id.content, "");
        }

        if (moduleId == 41) {
            // Only a null tag hides the label; an empty string keeps the label shown with no text.
            if (item.getTag() == null) holder.setGone(R.id.label, true);
            else holder.setGone(R.id.label, false);
            holder.setText(R.id.number, item.getNumber());
            // The price is converted to a string, passed through DataUtils.dataFormat, and
            // followed by a space and the money unit flag.
            holder.setText(R.id.price, DataUtils.dataFormat(String.valueOf(item.getPrice())) + " " + item.getMoneyUnitFlag());
            holder.setText(R.id.label, item.getTag());
            holder.setText(R.id.time, item.getReleaseTime());
            // The time is made visible again for each module-41 row because the expired branch
            // hides it; without this, a recycled view would keep the time hidden.
            holder.setVisible(R.id.time, true);
            // Each language badge is blue when the order has a title in that language, and gray
            // with the hint text colour when that title is null or empty.
            holder.setBackgroundResource(R.id.tv_cn, TextUtils.isEmpty(item.getTitleCn()) ? R.drawable.gray_round_bg : R.drawable.blue_round_bg);
            holder.setTextColor(R.id.tv_cn, TextUtils.isEmpty(item.getTitleCn()) ? getContext().getColor(R.color.color_hint_6) : getContext().getColor(R.color.color_blue2));
            holder.setBackgroundResource(R.id.tv_en, TextUtils.isEmpty(item.getTitleEn()) ? R.drawable.gray_round_bg : R.drawable.blue_round_bg);
            holder.setTextColor(R.id.tv_en, TextUtils.isEmpty(item.getTitleEn()) ? getContext().getColor(R.color.color_hint_6) : getContext().getColor(R.color.color_blue2));
            holder.setBackgroundResource(R.id.tv_fr, TextUtils.isEmpty(item.getTitleFr()) ? R.drawable.gray_round_bg : R.drawable.blue_round_bg);
            holder.setTextColor(R.id.tv_fr, TextUtils.isEmpty(item.getTitleFr()) ? getContext().getColor(R.color.color_hint_6) : getContext().getColor(R.color.color_blue2));

        } else {
            // Same rule as the module-41 badges, with pink backgrounds and red text in place of
            // blue.
            holder.setBackgroundResource(R.id.tv_cn, TextUtils.isEmpty(item.getTitleCn()) ? R.drawable.gray_round_bg : R.drawable.pink_round_bg);
            holder.setTextColor(R.id.tv_cn, TextUtils.isEmpty(item.getTitleCn()) ? getContext().getColor(R.color.color_hint_6) : getContext().getColor(R.color.color_red1));
            holder.setBackgroundResource(R.id.tv_en, TextUtils.isEmpty(item.getTitleEn()) ? R.drawable.gray_round_bg : R.drawable.pink_round_bg);
            holder.setTextColor(R.id.tv_en, TextUtils.isEmpty(item.getTitleEn()) ? getContext().getColor(R.color.color_hint_6) : getContext().getColor(R.color.color_red1));
            holder.setBackgroundResource(R.id.tv_fr, TextUtils.isEmpty(item.getTitleFr()) ? R.drawable.gray_round_bg : R.drawable.pink_round_bg);
            holder.setTextColor(R.id.tv_fr, TextUtils.isEmpty(item.getTitleFr()) ? getContext().getColor(R.color.color_hint_6) : getContext().getColor(R.color.color_red1));
        }
        holder.setText(R.id.address, item.getCountryCityName());


        // Expiry takes priority over status: an expired order shows the invalidation badge
        // whatever its status code.
        int isExpired = item.getIsExpired();
        int status = item.getStatus();
        if (isExpired == 0) {
            // Each case sets every action button explicitly because rows are recycled, and a
            // button left untouched would keep the previous item's state. Status values outside 0
            // to 8 match no case and change nothing, so the row keeps its earlier badge and
            // buttons.
            switch (status) {
                case 0://待支付
                    holder.setBackgroundResource(R.id.state, R.drawable.blue_order_state);
                    holder.setText(R.id.state, R.string.to_be_paid);
                    holder.setGone(R.id.tv_republish, true);
                    holder.setGone(R.id.tv_edit, true);
                    // Awaiting payment: only the pay and delete buttons are shown.
                    holder.setGone(R.id.tv_pay, false);//显示支付
                    holder.setGone(R.id.tv_watch, true);
                    holder.setGone(R.id.tv_refresh, true);
                    holder.setGone(R.id.tv_cancel, true);
                    holder.setGone(R.id.tv_delete, false);//显示删除
                    // For modules other than 41, the time hint stays hidden in every state except
                    // status 7.
                    if (moduleId != 41)
                        holder.setVisible(R.id.hintTime, false);
                    holder.setVisible(R.id.tv_lookup, false);
                    break;
                // Statuses 1, 2 and 8 all show the same translating badge and hide every action
                // button.
                case 1://翻译中
                    holder.setBackgroundResource(R.id.state, R.drawable.red_order_state);
                    holder.setText(R.id.state, R.string.order_translate);
                    holder.setGone(R.id.tv_republish, true);
                    holder.setGone(R.id.tv_edit, true);
                    holder.setGone(R.id.tv_pay, true);
                    holder.setGone(R.id.tv_watch, true);
                    holder.setGone(R.id.tv_refresh, true);
                    holder.setGone(R.id.tv_cancel, true);
                    holder.setGone(R.id.tv_delete, true);
                    if (moduleId != 41)
                        holder.setVisible(R.id.hintTime, false);
                    holder.setVisible(R.id.tv_lookup, false);
                    break;
                case 2://翻译中
                case 8:
                    holder.setBackgroundResource(R.id.state, R.drawable.red_order_state);
                    holder.setText(R.id.state, R.string.order_translate);
                    holder.setGone(R.id.tv_republish, true);
                    holder.setGone(R.id.tv_edit, true);
                    holder.setGone(R.id.tv_pay, true);
                    holder.setGone(R.id.tv_watch, true);
                    holder.setGone(R.id.tv_refresh, true);
                    holder.setGone(R.id.tv_cancel, true);
                    holder.setGone(R.id.tv_delete, true);
                    if (moduleId != 41)
                        holder.setVisible(R.id.hintTime, false);
                    holder.setVisible(R.id.tv_lookup, false);
                    break;
                case 3: //已翻译
                    holder.setBackgroundResource(R.id.state, R.drawable.orange_order_state);
                    holder.setText(R.id.state, R.string.translation_completed);
                    holder.setGone(R.id.tv_republish, true);
                    holder.setGone(R.id.tv_edit, true);
                    holder.setGone(R.id.tv_pay, true);
                    // Translated: the watch button is the only action shown.
                    holder.setGone(R.id.tv_watch, false);
                    holder.setGone(R.id.tv_refresh, true);
                    holder.setGone(R.id.tv_cancel, true);
                    holder.setGone(R.id.tv_delete, true);
                    if (moduleId != 41)
                        holder.setVisible(R.id.hintTime, false);
                    holder.setVisible(R.id.tv_lookup, false);
                    break;
                // Statuses 4 and 5 both show the under-review badge with no action buttons.
                case 4://审核中
                case 5://审核中
                    holder.setBackgroundResource(R.id.state, R.drawable.red_order_state);
                    holder.setText(R.id.state, R.string.order_review);
                    holder.setGone(R.id.tv_republish, true);
                    holder.setGone(R.id.tv_edit, true);
                    holder.setGone(R.id.tv_pay, true);
                    holder.setGone(R.id.tv_watch, true);
                    holder.setGone(R.id.tv_refresh, true);
                    holder.setGone(R.id.tv_cancel, true);
                    holder.setGone(R.id.tv_delete, true);
                    if (moduleId != 41)
                        holder.setVisible(R.id.hintTime, false);
                    holder.setVisible(R.id.tv_lookup, false);
                    break;
                case 6: //审核不通过
                    holder.setBackgroundResource(R.id.state, R.drawable.gray_order_state);
                    holder.setText(R.id.state, R.string.order_review_no);
                    holder.setGone(R.id.tv_republish, true);
                    // Rejected in review: edit, delete and look-up are offered.
                    holder.setVisible(R.id.tv_edit, true);
                    holder.setGone(R.id.tv_pay, true);
                    holder.setGone(R.id.tv_watch, true);
                    holder.setGone(R.id.tv_refresh, true);
                    holder.setGone(R.id.tv_cancel, true);
                    holder.setGone(R.id.tv_delete, false);
                    if (moduleId != 41)
                        holder.setVisible(R.id.hintTime, false);
                    holder.setVisible(R.id.tv_lookup, true);
                    break;
                // Status 7 is the released state and the only one that shows the time hint and the
                // refresh and cancel buttons.
                case 7:
                    holder.setVisible(R.id.hintTime, true);
                    // Outside module 41, the update and release times are written with their label
                    // strings as prefixes and made visible further down.
                    if (moduleId != 41)
                        holder.setText(R.id.updateTime, getContext().getString(R.string.update_time) + item.getRefreshTime())
                                .setText(R.id.releaseTime, getContext().getString(R.string.release_time) + item.getReleaseTime());
                    holder.setBackgroundResource(R.id.state, R.drawable.red_order_state);
                    holder.setText(R.id.state, R.string.order_release);
                    holder.setGone(R.id.tv_republish, true);
                    holder.setGone(R.id.tv_edit, true);
                    holder.setGone(R.id.tv_pay, true);
                    holder.setGone(R.id.tv_watch, true);
                    holder.setGone(R.id.tv_refresh, false);//刷新
                    holder.setGone(R.id.tv_cancel, false);
                    holder.setGone(R.id.tv_delete, true);
                    if (moduleId != 41) {
                        holder.setVisible(R.id.updateTime, true);
                        holder.setVisible(R.id.releaseTime, true);
                    }
                    holder.setVisible(R.id.tv_lookup, false);
                    break;
            }
        } else {
            // Expired rows show edit and delete and hide the pay, watch, refresh, cancel and
            // look-up buttons.
            holder.setBackgroundResource(R.id.state, R.drawable.gray_order_state);
            holder.setText(R.id.state, R.string.order_invalidation);
            // Republish is shown only when isModified is 0; any other value hides it.
            holder.setGone(R.id.tv_republish, item.getIsModified() != 0);
            holder.setGone(R.id.tv_edit, false);
            holder.setGone(R.id.tv_pay, true);
            holder.setGone(R.id.tv_watch, true);
            holder.setGone(R.id.tv_refresh, true);
            holder.setGone(R.id.tv_cancel, true);
            holder.setGone(R.id.tv_delete, false);
            holder.setVisible(R.id.tv_lookup, false);
            // Module-41 rows hide their release time here, which is why the non-expired path makes
            // it visible again.
            if (moduleId != 41) {
                holder.setVisible(R.id.updateTime, false);
                holder.setVisible(R.id.releaseTime, false);
            } else holder.setVisible(R.id.time, false);
        }

    }


}
