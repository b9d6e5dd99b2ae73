/*
 * Binds the VIP level header as view type 0, showing the level name and acronym from the wrapped
 * VipChildNodeBean. A tap on the row expands or collapses its children only when the level can be
 * bought. The vip_relate child instead opens the benefits screen for that level.
 */
package com.normeto.app.domestic.adapter;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.activity.VIPBenefitsActivity;
import com.normeto.app.domestic.model.VipHeadNodeBean;
import com.normeto.app.utils.SystemUtil;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.VipChildNodeBean;

public class HeaderNodeProvider extends BaseNodeProvider {

    /**
     * vip_relate has to be registered here for onChildClick to receive its clicks.
     */
    public HeaderNodeProvider() {
        //点击事件ID, 按需添加
        addChildClickViewIds(R.id.vip_relate);
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    /**
     * 自定义布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.vip_header_node;
    }

    /**
     * RootNode的视图数据填充
     *
     * @param helper viewHolder
     * @param item   数据对象Node
     */
    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        // Assumes a VipHeadNodeBean whose child bean is set; both shown fields are read from that
        // child bean.
        VipHeadNodeBean vipHeadNodeBean = (VipHeadNodeBean) item;
        VipChildNodeBean vipChildNodeBean = vipHeadNodeBean.getVipChildNodeBean();
        helper.setText(R.id.mark, vipChildNodeBean.getLevelName());
        helper.setText(R.id.vip_level, vipChildNodeBean.getAcronym());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        if (data == null) {
            return;
        }
        VipHeadNodeBean vipHeadNodeBean = (VipHeadNodeBean) data;
        VipChildNodeBean vipChildNodeBean = vipHeadNodeBean.getVipChildNodeBean();
        int couldBuy = vipChildNodeBean.getCouldBuy();
        // Only couldBuy equal to 1 lets the row toggle. 0 or any other value shows the
        // not-supported toast and leaves the expanded state unchanged.
        if (couldBuy == 1) {
            getAdapter().expandOrCollapse(position);
        } else {
            ToastUtils.showShort(getContext().getString(R.string.nonsupport_buy_vip));
        }
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        if (data == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.vip_relate) {
            // The benefits screen opens only when SystemUtil.isFastClick() returns true; otherwise
            // the tap does nothing.
            if (SystemUtil.isFastClick()) {
                VipHeadNodeBean vipHeadNodeBean = (VipHeadNodeBean) data;
                VipChildNodeBean vipChildNodeBean = vipHeadNodeBean.getVipChildNodeBean();
                //VIP购买权益
                VIPBenefitsActivity.invoke(vipChildNodeBean.getLevelId());
            }
        }
    }
}
