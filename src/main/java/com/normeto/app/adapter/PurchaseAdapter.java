/*
 * Shows renewal or top-up package lists split into sections, with String header rows and package
 * rows. A package row shows total, remaining and validity text, then chooses a discount label from
 * the purchase count, the price-off value and the current language id.
 */
package com.normeto.app.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.normeto.app.R;
import com.normeto.app.model.VipRenewBean;
import com.normeto.app.model.VipSection;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.LanguageInfo;

import java.util.List;

/**
 * 续费/充值 套餐
 */
public class PurchaseAdapter extends BaseSectionQuickAdapter<VipSection, BaseViewHolder> {

    public PurchaseAdapter(int layoutResId, int sectionHeadResId, List<VipSection> data) {
        super(layoutResId, sectionHeadResId, data);
        // Makes sectionHeadResId the layout for normal rows too, replacing what the superclass
        // constructor set.
        setNormalLayout(sectionHeadResId);
    }

    @Override
    public void convertHeader(BaseViewHolder helper, VipSection item) {
        // Header title text is set only for String payloads; any other payload leaves the recycled
        // view's text unchanged.
        if (item.getObject() instanceof String) {
            helper.setText(R.id.header_title, (String) item.getObject());
        }
    }


    @SuppressLint("StringFormatMatches")
    @Override
    public void convert(BaseViewHolder helper, VipSection item) {
        // Every non-header section must carry a SetMealListDTO, or this cast throws
        // ClassCastException.
        VipRenewBean.SetMealListDTO data = (VipRenewBean.SetMealListDTO) item.getObject();
        helper.setText(R.id.categoryName, data.getCategoryName());
        helper.setText(R.id.countNum, getContext().getString(R.string.total_points) + data.getPurchaseNum());
        helper.setText(R.id.surplusNum, getContext().getString(R.string.remaining_points) + data.getSurplusNum());
        helper.setText(R.id.failDate, getContext().getString(R.string.validity_period) + data.getFailDate());
        // A purchase count of 0 shows the give-away text. Otherwise an empty price-off shows the
        // code-convert text, and a non-empty one builds the member discount text.
        if (data.getPurchaseNum() == 0) {
            helper.setText(R.id.discount, getContext().getString(R.string.give_away));
        } else {
            if (TextUtils.isEmpty(data.getPriceOff())) {
                helper.setText(R.id.discount, getContext().getString(R.string.code_convert));
            } else {
                helper.setText(R.id.discount, getContext().getString(R.string.member) + data.getDiscount() + getContext().getString(R.string.discount_package));
                // The hidden discount value depends on the language: under "cn", a discount of 10
                // hides the label; under any other id, 0 hides it.
                if ("cn".equals(LanguageInfo.getLanguageId())) {
                    helper.setVisible(R.id.discount, data.getDiscount() != 10);
                } else {
                    helper.setVisible(R.id.discount, data.getDiscount() != 0);
                }
            }
        }
    }
}
