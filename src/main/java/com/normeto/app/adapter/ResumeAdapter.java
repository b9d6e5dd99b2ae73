/*
 * Binds resume summaries into rows showing the candidate's name, degree and experience, expected
 * salary, position, release time and avatar.
 */
package com.normeto.app.adapter;

import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.model.RecruitBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 *    功能描述：招聘-简历
 */
public class ResumeAdapter extends BaseQuickAdapter<RecruitBean.ResultListDTO, BaseViewHolder> {

    public ResumeAdapter() {
        super(R.layout.item_resume);
    }

    @Override
    public void convert(BaseViewHolder holder, RecruitBean.ResultListDTO resultListDTO) {
        // Degree and experience are joined by a bar, for example "Bachelor|3 years". The salary is
        // split across two views: the amount and unit in tv_wage1, and a slash plus the billing
        // cycle in tv_wage2.
        holder.setText(R.id.tv_title, resultListDTO.getPetName())
                .setText(R.id.tv_content, resultListDTO.getDegreeName() + "|" + resultListDTO.getWorkExpName())
                .setText(R.id.tv_wage1, DataUtils.dataFormat(resultListDTO.getExpectSalary()) + " " + resultListDTO.getMoneyUnitFlag())
                .setText(R.id.tv_wage2, "/" + resultListDTO.getBillingCycleName())
                .setText(R.id.positionValue, resultListDTO.getPositionName())
                .setText(R.id.tv_time, resultListDTO.getReleaseTime());
        // Uses the avatar placeholder rather than the picture placeholder used for content images
        // in other adapters here.
        GlideUtil.setImageWithAvatarPlaceholder(getContext(), resultListDTO.getAvatarPath(), (ImageView) holder.getView(R.id.avatar));

    }
}
