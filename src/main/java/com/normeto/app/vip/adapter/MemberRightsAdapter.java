/*
 * Renders the rows of a membership rights table. Each row shows the module name, the reading ratio
 * as a whole-number percent, a yes/no check-info cell and the release counts. The constructor code
 * decides whether the personal or the company column is visible. The row at layout position 0
 * hides the check-info, release-number and release-area rows. Later rows show check-info, and show
 * release-number only when it is a non-empty, non-zero number.
 */
package com.normeto.app.vip.adapter;

import android.text.TextUtils;

import com.normeto.app.R;
import com.normeto.app.vip.model.VipInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 *
 * 会员权益
 */
public final class MemberRightsAdapter extends BaseQuickAdapter<VipInfoBean.LevelRelatedVOListDTO, BaseViewHolder> {

    /**
     * 0 selects the personal column; any other value selects the company column.
     */
    private final int mMark;

    public MemberRightsAdapter(final int businessCode) {
        super(R.layout.item_member_benefits);
        mMark = businessCode;
    }

    @Override
    public void convert(final BaseViewHolder holder, final VipInfoBean.LevelRelatedVOListDTO item) {
        // The Kotlin intrinsic throws NullPointerException naming the parameter if it is null.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        // intValue() drops any fractional part, so a ratio of 45.9 is shown as "45%".
        final BaseViewHolder moduleName = holder.setText(R.id.moduleName, item.getModuleName())
                .setText(R.id.readingRatio, item.getReadingRatio().intValue() + "%");

        int strId = R.string.no;
        // areEqual accepts null, so only the string "1" turns the cell to yes.
        if (Intrinsics.areEqual("1", item.getHasCheckInfo())) {
            strId = R.string.yes;
        }
        moduleName.setText(R.id.hasCheckInfo, getContext().getString(strId))
                .setText(R.id.releaseNum, item.getReleaseNum()).setText(R.id.releaseAreaNum, item.getReleaseAreaNum());

        // The rule for the first row depends on the on-screen layout position, not on a flag in
        // the item.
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
            // The empty check comes first, so an empty string is never parsed. A non-numeric
            // release number still makes Integer.valueOf throw NumberFormatException.
            if (TextUtils.isEmpty(item.getReleaseNum()) || (Integer.valueOf(item.getReleaseNum()) == 0)) {
                holder.setGone(R.id.rv_releaseNum, true);
            } else {
                holder.setGone(R.id.rv_releaseNum, false);
            }
        }

    }
}
