/*
 * Renders each membership level as an expandable card. The level colour tints the title, rights
 * text and icons at A6 alpha, and the card background at 1A alpha. Each bind builds a horizontal
 * nested list of the level's corporate rights with PurchaseMemberRightsAdapter. Only the row whose
 * layout position equals checkedPosition is expanded: its nested list, divider and bottom view are
 * shown with the pull-down image. Other rows collapse with the pull-right image. Taps on
 * bottom_view are reported as child clicks for the host to handle.
 */
package com.normeto.app.vip.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.utils.ViewUtils;
import com.normeto.app.vip.model.VipInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * 购买会员适配器
 */
public final class PurchaseMemberAdapter extends BaseQuickAdapter<VipInfoBean, BaseViewHolder> {
    /**
     * -1 keeps every card collapsed, since no layout position equals -1.
     */
    public int checkedPosition = -1;

    public PurchaseMemberAdapter() {
        super(R.layout.item_purchase_member);
        // bottom_view is registered for the library's child-click callback; it is visible only on
        // the expanded card.
        addChildClickViewIds(R.id.bottom_view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(final BaseViewHolder holder, final VipInfoBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        String colorTv = item.getLevelColor();
        // Throws NullPointerException here if the level colour is null, before replace is reached.
        Intrinsics.checkNotNullExpressionValue(colorTv, "color_Tv");
        // For example "#3366FF" becomes "#A63366FF", the level colour at about 65% opacity.
        final String colorLvTv = colorTv.replace("#", "#A6");
        final TextView vipLevelTv = holder.getView(R.id.levelName);
        vipLevelTv.setText(item.getLevelName());
        vipLevelTv.setTextColor(Color.parseColor(colorLvTv));
        holder.setTextColor(R.id.rights_tv, Color.parseColor(colorLvTv));

        // The iv_in image is tinted with the faded level colour through ViewUtils.tintDrawable.
        final ImageView ivIn = holder.getView(R.id.iv_in);
        //appropriate background with color
        ivIn.setBackground(ViewUtils.tintDrawable(ContextCompat.getDrawable(getContext(),
                R.mipmap.iv_in_vip), Color.parseColor(colorLvTv)));

        // A new layout manager and adapter are made on every bind, so the nested list always
        // matches the current item.
        RecyclerView mRecyclerView = holder.getView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The raw level colour is passed on; the rights adapter works out its own faded shade from
        // it.
        BaseQuickAdapter<VipInfoBean.MemberCorporateRightsVOListDTO, BaseViewHolder> mAdapter = new PurchaseMemberRightsAdapter(item.getLevelColor());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setList(item.getMemberCorporateRightsVOList());

        ImageView pullDownView = holder.getView(R.id.vip_center_pulldown_view);
        final int layoutPosition = holder.getLayoutPosition();
        // Expansion follows checkedPosition, which setChangePosition sets, compared with this
        // row's layout position.
        if (checkedPosition == layoutPosition) {
            mRecyclerView.setVisibility(View.VISIBLE);
            holder.setGone(R.id.line, false).setGone(R.id.bottom_view, false);
            pullDownView.setBackground(ViewUtils.tintDrawable(ContextCompat.getDrawable(getContext(),
                    R.mipmap.vip_center_pulldown), Color.parseColor(colorLvTv)));
        } else {
            pullDownView.setBackground(ViewUtils.tintDrawable(ContextCompat.getDrawable(getContext(),
                    R.mipmap.vip_center_pullright), Color.parseColor(colorLvTv)));
            mRecyclerView.setVisibility(View.GONE);
            holder.setGone(R.id.line, true).setGone(R.id.bottom_view, true);
        }

        // "#1A" sets about 10% opacity: "#3366FF" becomes "#1A3366FF" for the card background.
        LinearLayout topLayout = holder.getView(R.id.backGround);
        topLayout.setBackground(ViewUtils.tintDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.green_round_bg_6), Color.parseColor(colorTv.replace("#", "#1A"))));
    }

    /**
     * Only stores the index; the caller must notify the adapter for the expand or collapse to
     * show.
     */
    public final void setChangePosition(int position) {
        checkedPosition = position;
    }
}
