/*
 * Builds a two-level node list of VIP levels: heads are bound by HeaderNodeProvider and price
 * options by ChildNodeProvider. getItemType picks which provider handles each node.
 */
package com.normeto.app.domestic.adapter;

import com.normeto.app.domestic.model.VipHeadNodeBean;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.VipChildNodeBean;

import java.util.List;

public class VipTypeAdapter extends BaseNodeAdapter {

    /**
     * 根据业务返回不同的 item type
     */
    @Override
    public int getItemType(List<? extends BaseNode> data, int position) {
        // Heads map to 0 and price options to 1; any other node class gets -1.
        BaseNode node = data.get(position);
        if (node instanceof VipHeadNodeBean) {
            return 0;
        } else if (node instanceof VipChildNodeBean.MemberPriceVOListDTO) {
            return 1;
        }
        return -1;
    }

    public VipTypeAdapter(BaseActivity mActivity, List<LandDealTagsBean> list) {
        //添加父级Node布局
        addFullSpanNodeProvider(new HeaderNodeProvider());
        //添加子级Node布局
        addNodeProvider(new ChildNodeProvider(mActivity, list));
    }
}
