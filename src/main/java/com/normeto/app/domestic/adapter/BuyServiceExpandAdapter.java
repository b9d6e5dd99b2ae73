/*
 * Renders a two-level node list: header nodes get type 0 and price-entry nodes get type 1, and
 * each is drawn by a provider registered in the constructor.
 */
package com.normeto.app.domestic.adapter;

import com.normeto.app.domestic.model.BuyServiceBean;
import com.normeto.app.domestic.model.ServiceHeadNodeBean;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.LandDealTagsBean;

import java.util.List;

public class BuyServiceExpandAdapter extends BaseNodeAdapter {
    public BuyServiceExpandAdapter(BaseActivity activity, List<LandDealTagsBean> list) {
        // The header provider is added as full-span, so in a grid each header fills the whole row.
        addFullSpanNodeProvider(new HeaderNodeServiceProvider());
        addNodeProvider(new ChildNodeServiceProvider(activity,list));
    }

    @Override
    public int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode bean = data.get(position);
        if (bean instanceof ServiceHeadNodeBean) {
            return 0;
        } else if (bean instanceof BuyServiceBean.TransPriceVOListDTO) {
            return 1;
        }
        // Any other node yields -1.
        return -1;
    }
}
