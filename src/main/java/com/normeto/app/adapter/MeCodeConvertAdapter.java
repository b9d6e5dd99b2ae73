/*
 * Lists redeemed codes. Each row shows the code followed by a result suffix, the product name with
 * its quantity, and a validity range cut down to the date part of each end.
 */
package com.normeto.app.adapter;

import android.text.TextUtils;

import com.normeto.app.R;
import com.normeto.app.model.MeCodeConvertBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MeCodeConvertAdapter extends BaseQuickAdapter<MeCodeConvertBean, BaseViewHolder> {


    public MeCodeConvertAdapter() {
        super(R.layout.item_code_convert);

    }

    /**
     * 获取時間字符串中空格前的日期部分
     *
     * @param split 時間字符串
     * @return 日期部分，字符串為空時返回空串
     */
    public String getDateByYMD(String split) {
        String string = "";
        if(TextUtils.isEmpty(split)){
            return string;
        }else {
             // Everything from the first space on is dropped, so "yyyy-MM-dd HH:mm" yields
             // "yyyy-MM-dd". A string with no space is returned whole, and a leading space yields
             // an empty string.
             return split.split(" ")[0];
        }

    }


    @Override
    public void convert(BaseViewHolder holder, MeCodeConvertBean dto) {
        holder.setText(R.id.productName, dto.getRedemptionCode() + getContext().getString(R.string.convert_result));
        holder.setText(R.id.productContent, dto.getProductName() + "x " + dto.getExchangeNum());
        // Each end is trimmed separately, so if one end is empty only the separator appears beside
        // the other date.
        holder.setText(R.id.useTime, getDateByYMD(dto.getValidTime()) + "  -  " + getDateByYMD(dto.getInValidTime()));
    }
}
