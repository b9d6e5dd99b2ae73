/*
 * Binds JobRecruitItemBean results to the same item_job_recruit layout as the hot-list adapter,
 * but here the degreeName view shows the city and a gender icon is set. The bkGroundIsWhite flag
 * is fixed at construction, and only a false value changes the card background.
 */
package com.normeto.app.jobrecruitment.adapter;

import com.normeto.app.R;
import com.normeto.app.jobrecruitment.model.JobRecruitItemBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class JobRecruitItemAdapter extends BaseQuickAdapter<JobRecruitItemBean.ResultListDTO, BaseViewHolder> {
    private boolean bkGroundIsWhite;

    public JobRecruitItemAdapter(boolean bkGroundIsWhite) {
        super(R.layout.item_job_recruit);
        this.bkGroundIsWhite = bkGroundIsWhite;
    }

    @Override
    public void convert(BaseViewHolder helper, JobRecruitItemBean.ResultListDTO item) {
        //是否表示背景是否是白色
        if (!bkGroundIsWhite)
            helper.setBackgroundResource(R.id.cardView, R.drawable.gray_round_bg_8_f5f5f5);

        // Gender id 1 picks the male icon, and every other value, including 0 or an unknown id,
        // picks gender_semale. The salary text is separated from the unit by a space here, where
        // the other adapters use a tab.
        helper.setText(R.id.positionValue, item.getPositionName())
                .setText(R.id.degreeName, item.getCityName())
                .setText(R.id.education, item.getDegreeName())
                //如是1 图片显示 男  否显示女
                .setBackgroundResource(R.id.gender, item.getGenderId() == 1 ? R.mipmap.gender_male : R.mipmap.gender_semale)
                .setText(R.id.WorkExp, item.getWorkExpName())
                .setText(R.id.money, DataUtils.dataFormat(item.getExpectSalary() + "") + " " +
                        item.getMoneyUnitFlag() + "/" + item.getBillingCycleName())
                .setText(R.id.tv_petName, item.getContacts());

        //加载头像
        GlideUtil.setImageWithAvatarPlaceholder(getContext(), item.getAvatar(), helper.getView(R.id.avatar));
    }
}
