/*
 * Binds resume-management entries to the item_job_recruit_menu row, showing position, degree,
 * resume work experience, salary and contact, and loading the avatar. The card itself and the
 * delete view are registered as child-click ids, so the listener tells opening from deleting by
 * the clicked view's id.
 */
package com.normeto.app.jobrecruitment.adapter;

import com.normeto.app.R;
import com.normeto.app.jobrecruitment.model.ResumeManagementBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class JobResumeManagementAdapter extends BaseQuickAdapter<ResumeManagementBean.PageBreakListDTO, BaseViewHolder> {
    private boolean bkGroundIsWhite;

    public JobResumeManagementAdapter(boolean bkGroundIsWhite) {
        super(R.layout.item_job_recruit_menu);
        this.bkGroundIsWhite = bkGroundIsWhite;
        addChildClickViewIds(R.id.cardView);
        addChildClickViewIds(R.id.delete);
    }

    @Override
    public void convert(BaseViewHolder helper, ResumeManagementBean.PageBreakListDTO item) {
        //是否表示背景是否是白色
        if (!bkGroundIsWhite)
            helper.setBackgroundResource(R.id.cardView, R.drawable.gray_round_bg_8_f5f5f5);

        // Work experience comes from getResumeWorkExp here, where the recruit adapters use
        // getWorkExpName. The salary follows the same pattern: formatted value, tab, then
        // unit/cycle.
        helper.setText(R.id.positionValue, item.getPositionName())
                .setText(R.id.degreeName, item.getDegreeName())
                .setText(R.id.WorkExp, item.getResumeWorkExp())
                .setText(R.id.education, item.getDegreeName())
                .setText(R.id.money, DataUtils.dataFormat(item.getExpectSalary() + "") + "\t" +
                        item.getMoneyUnitFlag() + "/" + item.getBillingCycleName())
                .setText(R.id.tv_petName, item.getContacts());

        //加载头像
        GlideUtil.setImageWithAvatarPlaceholder(getContext(), item.getAvatar(), helper.getView(R.id.avatar));
    }
}
