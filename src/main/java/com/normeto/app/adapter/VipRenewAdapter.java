/*
 * Shows purchased packages grouped into sections: header items carry a String title, and normal
 * items carry a SetMealListDTO whose totals, remaining points, validity and discount label are
 * bound with localized prefixes.
 */
package com.normeto.app.adapter;

import android.text.TextUtils;

import com.normeto.app.R;
import com.normeto.app.model.VipRenewBean;
import com.normeto.app.model.VipSection;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.LanguageInfo;

import java.util.List;

public class VipRenewAdapter extends BaseSectionQuickAdapter<VipSection, BaseViewHolder> {

    public VipRenewAdapter(int sectionHeadResId, int layoutResId, List<VipSection> data) {
        super(sectionHeadResId, layoutResId, data);
        setNormalLayout(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, VipSection item) {
        // Normal rows must hold a SetMealListDTO, otherwise the cast throws.
        VipRenewBean.SetMealListDTO dto = (VipRenewBean.SetMealListDTO) item.getObject();
        helper.setText(R.id.categoryName, dto.getCategoryName());
        helper.setText(R.id.countNum, getContext().getString(R.string.total_points) + dto.getCountNum());
        helper.setText(R.id.surplusNum, getContext().getString(R.string.remaining_points) + dto.getSurplusNum());
        helper.setText(R.id.failDate, getContext().getString(R.string.validity_period) + dto.getFailDate());
        // The label is chosen in order: purchaseNum 0 shows the give-away text, an empty priceOff
        // shows the code-convert text, and otherwise the member discount text.
        if (dto.getPurchaseNum()==0){
            helper.setText(R.id.discount,getContext().getString(R.string.give_away));
        }else {
            if (TextUtils.isEmpty(dto.getPriceOff())) {
                helper.setText(R.id.discount, getContext().getString(R.string.code_convert));
            } else {

                helper.setText(R.id.discount, getContext().getString(R.string.member) + dto.getDiscount() + getContext().getString(R.string.discount_package));
                // Visibility depends on language: with language id cn a discount of 10 hides the
                // label, elsewhere a discount of 0 hides it.
                if ("cn".equals(LanguageInfo.getLanguageId())){
                    helper.setVisible(R.id.discount, dto.getDiscount() != 10);
                }else {
                    helper.setVisible(R.id.discount, dto.getDiscount() != 0);
                }

            }
        }
    }

    @Override
    public void convertHeader(BaseViewHolder helper, VipSection item) {
        // Headers whose object is not a String keep their previous text.
        if (item.getObject() instanceof String){
            helper.setText(R.id.header_title, (String)item.getObject());
        }
    }
}
