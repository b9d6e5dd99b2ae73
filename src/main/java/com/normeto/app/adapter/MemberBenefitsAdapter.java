/*
 * Binds one membership-benefit level record per row of item_member_benefits: module name, reading
 * ratio, check-info flag and release counts. The mark set at construction decides whether every
 * row shows the personal view or the company view. The row at layout position 0 hides its
 * check-info, release-count and release-area rows.
 */
package com.normeto.app.adapter;

import android.text.TextUtils;

import com.normeto.app.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.VipChildNodeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * summary：会员权益adapter
 */
public final class MemberBenefitsAdapter extends BaseQuickAdapter<VipChildNodeBean.LevelRelatedVOListDTO, BaseViewHolder> {
    /**
     * Zero selects the personal view; any other value selects the company view.
     */
    private final int mMark;

    public MemberBenefitsAdapter(int mark) {
        super(R.layout.item_member_benefits);
        mMark = mark;
    }

    @Override
    public void convert(BaseViewHolder holder, VipChildNodeBean.LevelRelatedVOListDTO item) {
        holder.setText(R.id.moduleName, item.getModuleName());
        // A ratio of 30 is shown as "30%".
        holder.setText(R.id.readingRatio, item.getReadingRatio() + "%");
        // Only the exact string "1" shows the yes text; null or any other value shows no.
        holder.setText(R.id.hasCheckInfo, "1".equals(item.getHasCheckInfo()) ? getContext().getString(R.string.yes) : getContext().getString(R.string.no));
        holder.setText(R.id.releaseNum, item.getReleaseNum());
        holder.setText(R.id.releaseAreaNum, item.getReleaseAreaNum());
        final int position = holder.getLayoutPosition();
        if (mMark == 0) {
            holder.setVisible(R.id.personal, true);
            holder.setVisible(R.id.company, false);
        } else {
            holder.setVisible(R.id.personal, false);
            holder.setVisible(R.id.company, true);
        }
        if (position == 0) {
            holder.setGone(R.id.rv_checkInfo, true);
            holder.setGone(R.id.rv_releaseNum, true);
            holder.setGone(R.id.rv_releaseAreaNum, true);
        } else {
            holder.setGone(R.id.rv_checkInfo, false);
            // The release-count row is shown only when the value is non-empty and parses to
            // non-zero, so "0" hides it and "5" shows it. A non-numeric string makes
            // Integer.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(item.getReleaseNum()) && Integer.valueOf(item.getReleaseNum()) != 0)
                holder.setGone(R.id.rv_releaseNum, false);
            else
                holder.setGone(R.id.rv_releaseNum, true);
        }
    }
}
