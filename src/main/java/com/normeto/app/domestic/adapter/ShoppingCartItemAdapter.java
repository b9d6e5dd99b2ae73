/*
 * Binds one cart entry: its remark, and, when the entry has a unit, its discount, its price with
 * currency flag, and its count. It then marks the tags it was given by whether each tag's id
 * appears in the entry's unit list.
 */
package com.normeto.app.domestic.adapter;

import android.text.TextUtils;

import com.normeto.app.R;
import com.normeto.app.domestic.model.ShoppingCartBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.LandDealTagsBean;

import java.util.List;

public class ShoppingCartItemAdapter extends BaseQuickAdapter<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO, BaseViewHolder> {
    private BaseActivity mActivity;
    private List<LandDealTagsBean> mDealTagsBeans;

    public ShoppingCartItemAdapter(BaseActivity activity, int layoutResId, List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> list, List<LandDealTagsBean> dealTagsBeans) {
        super(layoutResId, list);
        this.mActivity = activity;
        this.mDealTagsBeans = dealTagsBeans;
    }

    @Override
    public void convert(BaseViewHolder helper, ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO item) {
        int haveUnit = item.getHaveUnit();
        helper.setText(R.id.type, item.getRemark());
        String price = item.getPrice();
        String priceOff = item.getPriceOff();
        // haveUnit 1 shows the numbers; any other value blanks all three fields, so a recycled
        // view shows none of an earlier entry's values. A priceOff of 9 appends "：9" to the
        // Discount label, and a null or empty discount shows nothing.
        if (haveUnit == 1) {
            helper.setText(R.id.content, !TextUtils.isEmpty(priceOff) ? getContext().getString(R.string.Discount) + "：" + priceOff : "");
            helper.setText(R.id.price, price + item.getMoneyUnitFlag());
            helper.setText(R.id.tv_num, "X" + item.getNum());
        } else {
            helper.setText(R.id.content, "");
            helper.setText(R.id.price, "");
            helper.setText(R.id.tv_num, "");
        }
        List<String> unitList = item.getUnitList();

        //初始化币种
        List<LandDealTagsBean> data = this.mDealTagsBeans;
        for (int i = 0; i < data.size(); i++) {
            LandDealTagsBean bean = data.get(i);
            bean.setSelect(false);
        }

        //遍历单位币种
        for (int i = 0; i < data.size(); i++) {
            LandDealTagsBean bean = data.get(i);
            // unitList must not be null. For example, an entry with units [A] against tags A and B
            // leaves only A selected.
            for (int j = 0; j < unitList.size(); j++) {
                if (unitList.get(j).equals(bean.getId())) {
                    bean.setSelect(true);
                }
            }
        }
    }
}
