/*
 * Binds one cart group per row: its title and a nested list of its entries shown through
 * ShoppingCartItemAdapter.
 */
package com.normeto.app.domestic.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.domestic.model.ShoppingCartBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.LandDealTagsBean;

import java.util.List;

public class ShoppingCartAdapter extends BaseQuickAdapter<ShoppingCartBean.MyShoppingCartVOListDTO, BaseViewHolder> {
    private BaseActivity mActivity;
    /**
     * Passed unchanged to every nested adapter, so all of them read and mark the same tag objects.
     */
    private List<LandDealTagsBean> mDealTagsBeans;

    public ShoppingCartAdapter(BaseActivity activity, List<LandDealTagsBean> list) {
        super(R.layout.shopping_cart_header);
        this.mActivity = activity;
        this.mDealTagsBeans = list;
    }

    @Override
    public void convert(BaseViewHolder helper, ShoppingCartBean.MyShoppingCartVOListDTO item) {
        helper.setText(R.id.header_title, item.getTitle());
        List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> list = item.getShoppingCartVOList();
        RecyclerView recyclerView = helper.getView(R.id.item_recyclerview);
        List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> finalList = list;
        // A new nested adapter is built on each bind over this group's entries; finalList is the
        // same list object as list.
        ShoppingCartItemAdapter adapter = new ShoppingCartItemAdapter(mActivity, R.layout.shopping_cart_view, finalList, mDealTagsBeans);
        recyclerView.setAdapter(adapter);
    }
}
