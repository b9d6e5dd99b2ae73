/*
 * Binds each item to a row showing its image, title and currency flag, with the price passed
 * through BigDecimal before DataUtils.dataFormat formats it.
 */
package com.normeto.app.vip.adapter;

import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.vip.model.VipNewCenterBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;

public class VipNewCenterUserAdapter extends BaseQuickAdapter<VipNewCenterBean.ResultListDTO, BaseViewHolder> {

    public VipNewCenterUserAdapter() {
        super(R.layout.item_vip_center_new_user);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VipNewCenterBean.ResultListDTO itemBean) {
        GlideUtil.setImageWithPicPlaceholder(getContext(), itemBean.getImgPath(), (ImageView) baseViewHolder.getView(R.id.photoImg));
        baseViewHolder.setText(R.id.name, itemBean.getTitle())
                .setText(R.id.price, DataUtils.dataFormat(new BigDecimal(itemBean.getPrice()).toPlainString()))
                .setText(R.id.priceUnit, itemBean.getMoneyUnitFlag());
    }
}
