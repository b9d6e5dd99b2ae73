/*
 * Binds one cart entry: its remark always, and its discount, price with money unit and quantity
 * only when the entry has a unit. It then marks which of the shared money-unit tags match the
 * entry's unit list by setting their select flags.
 */
package com.normeto.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normeto.app.R;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.normeto.app.model.ShoppingCartBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ShoppingCartItemAdapter extends BaseQuickAdapter<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO, BaseViewHolder> {

    private List<LandDealTagsBean> mDealTagsBeans;

    public ShoppingCartItemAdapter(int layoutResId, @Nullable List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> data,List<LandDealTagsBean> dealTagsBeans) {
        super(layoutResId, data);
        this.mDealTagsBeans = dealTagsBeans;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO shoppingCartVOListDTO) {
        int haveUnit = shoppingCartVOListDTO.getHaveUnit();
        baseViewHolder.setText(R.id.type, shoppingCartVOListDTO.getRemark());
        // haveUnit 1 fills all three fields; for example, price 100, unit CNY and num 3 show as
        // 100CNY and X3, and an empty priceOff leaves the content blank.
        if (haveUnit == 1){
            baseViewHolder.setText(R.id.content, !TextUtils.isEmpty(shoppingCartVOListDTO.getPriceOff()) ? getContext().getString(R.string.Discount) + "\uff1a" + shoppingCartVOListDTO.getPriceOff() : "");
            baseViewHolder.setText(R.id.price, shoppingCartVOListDTO.getPrice() + shoppingCartVOListDTO.getMoneyUnitId());
            baseViewHolder.setText(R.id.tv_num, "X" + shoppingCartVOListDTO.getNum());
        }else {
            // The fields are cleared rather than left alone because a recycled holder would
            // otherwise keep the previous entry's text.
            baseViewHolder.setText(R.id.content,  "");
            baseViewHolder.setText(R.id.price, "");
            baseViewHolder.setText(R.id.tv_num, "");
        }


        List<String> unitList = shoppingCartVOListDTO.getUnitList();
        //数据
        List<LandDealTagsBean> herDealTagsBeans = mDealTagsBeans;
        // Flags are reset first so a tag selected for an earlier entry does not stay selected.
        for (int i = 0; i < herDealTagsBeans.size(); i++) {
            herDealTagsBeans.get(i).setSelect(false);
        }

        //前端--需要匹配
        for (int i = 0; i < herDealTagsBeans.size(); i++) {
            LandDealTagsBean landDealTagsBean = herDealTagsBeans.get(i);
            for (int j = 0; j < unitList.size(); j++) {
                String s = unitList.get(j);
                if (s.equals(landDealTagsBean.getId())) {
                    landDealTagsBean.setSelect(true);

                }
            }
        }

    }
}
