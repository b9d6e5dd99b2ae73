/*
 * Lists each seller group of an order detail with avatar, pet name, remark and a nested list of
 * that group's bills, which IdleOrderDetailInnerAdapter shows. The talk button forwards child
 * clicks. It is hidden when the group's business user id equals the logged-in uid.
 */
package com.normeto.app.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.model.InKindOrderDetailBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.List;

public class IdleOrderDetailAdapter extends BaseQuickAdapter<InKindOrderDetailBean.InKindBoughtOrderVOSDTO, BaseViewHolder> {


    public IdleOrderDetailAdapter(List<InKindOrderDetailBean.InKindBoughtOrderVOSDTO> data) {
        super(R.layout.item_idle_orderdetail, data);
        addChildClickViewIds(R.id.talk);
    }


    @Override
    public void convert(BaseViewHolder holder, InKindOrderDetailBean.InKindBoughtOrderVOSDTO item) {
        // Both branches set the visibility, so a recycled holder never keeps the talk state of the
        // group it showed before.
        if (item.getBusinessUserId().equals(LoginInfoUtil.getUid())) {
            holder.setGone(R.id.talk, true);
        } else {
            holder.setGone(R.id.talk, false);
        }
        GlideUtil.setImageWithAvatarPlaceholder(getContext(), item.getAvatarPath(), (ImageView) holder.getView(R.id.avatar));
        holder.setText(R.id.name, item.getPetName());
        holder.setText(R.id.remark, item.getRemark());
        List<InKindOrderDetailBean.InKindBoughtOrderVOSDTO.InKindOrdersBillVOSDTO> list = item.getInKindOrdersBillVOS();
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // A fresh layout manager and inner adapter are created on every bind, so the nested list
        // shows only the current group's bills.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new IdleOrderDetailInnerAdapter(list));
    }

}
