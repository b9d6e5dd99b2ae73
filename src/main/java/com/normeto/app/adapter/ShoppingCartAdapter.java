/*
 * Builds a two-level shopping cart list: each group row shows its title and hosts a nested
 * RecyclerView whose ShoppingCartItemAdapter lists that group's entries. The money-unit tag list
 * given to the constructor is passed unchanged to every nested adapter.
 */
package com.normeto.app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.normeto.app.model.ShoppingCartBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseActivity;

import java.util.List;

public class ShoppingCartAdapter extends BaseQuickAdapter<ShoppingCartBean.MyShoppingCartVOListDTO, BaseViewHolder> {
    private BaseActivity mActivity;
    private List<LandDealTagsBean> mDealTagsBeans;

    public ShoppingCartAdapter(BaseActivity activity, List<LandDealTagsBean> dealTagsBeans) {
        super(R.layout.shopping_cart_header);
        this.mActivity = activity;
        this.mDealTagsBeans = dealTagsBeans;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ShoppingCartBean.MyShoppingCartVOListDTO shoppingCartBean) {
        baseViewHolder.setText(R.id.header_title, shoppingCartBean.getTitle());
        List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = shoppingCartBean.getShoppingCartVOList();
        RecyclerView itemRecyclerview = baseViewHolder.getView(R.id.item_recyclerview);
        // A new nested adapter is made on every bind, so a recycled group row always shows the
        // entries of the group now bound to it, each with the same shared tag list.
        ShoppingCartItemAdapter itemAdapter = new ShoppingCartItemAdapter(R.layout.shopping_cart_view, shoppingCartVOList, mDealTagsBeans);
        itemRecyclerview.setAdapter(itemAdapter);

    }
}
