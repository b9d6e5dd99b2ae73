/*
 * Renders and handles clicks for the header row of a VIP level list built from VipHeadNodeBean
 * nodes, each wrapping a VipChildNodeBean. convert fills in the level name and acronym. A tap on
 * the vip_relate view opens MemberBenefitsActivity for that level. A tap on the row itself expands
 * or collapses it only when the level can be bought.
 */
package com.normeto.app.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.activity.MemberBenefitsActivity;
import com.normeto.app.model.VipChildNodeBean;
import com.normeto.app.model.VipHeadNodeBean;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HeaderNodeProvider extends BaseNodeProvider {

    /**
     * Registering vip_relate here is what makes taps on that view reach onChildClick instead of
     * onClick.
     */
    public HeaderNodeProvider(){
        addChildClickViewIds(R.id.vip_relate);
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_header_node;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        // The cast assumes every node handed to this provider is a VipHeadNodeBean.
        VipHeadNodeBean vipHeadNodeBean = (VipHeadNodeBean)baseNode;
        VipChildNodeBean vipChildNodeBean = vipHeadNodeBean.getVipChildNodeBean();
        baseViewHolder.setText(R.id.mark, vipChildNodeBean.getLevelName());
        baseViewHolder.setText(R.id.vip_level,vipChildNodeBean.getAcronym());
    }

    @Override
    public void onChildClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        if (data == null) {
            return;
        }

        if(view.getId() == R.id.vip_relate){
            VipHeadNodeBean vipHeadNodeBean = (VipHeadNodeBean)data;
            VipChildNodeBean vipChildNodeBean = vipHeadNodeBean.getVipChildNodeBean();
            MemberBenefitsActivity.invoke(vipChildNodeBean,1);
        }

    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        if (data == null) {
            return;
        }
        VipHeadNodeBean vipHeadNodeBean = (VipHeadNodeBean)data;
        VipChildNodeBean vipChildNodeBean = vipHeadNodeBean.getVipChildNodeBean();
        // Only couldBuy equal to 1 expands or collapses the row; any other value, such as 0,
        // leaves it as it is and shows the not-supported toast instead.
        if (vipChildNodeBean.getCouldBuy() == 1){
            getAdapter().expandOrCollapse(position);
        }else {
            ToastUtils.showShort(getContext().getString(R.string.nonsupport_buy_vip));
        }
    }
}
