/*
 * Binds home-page job listings to job cards showing title, city, experience, a formatted salary,
 * poster name, avatar and a row of label chips. The apply button's text, enabled state and
 * background follow the delivery flag. Only the apply button is registered for child clicks, which
 * the hosting screen handles. The salary and its unit are separated by a space. The poster name
 * comes from the enterprise or the person, chosen by account type.
 */
package com.normeto.app.jobrecruitment.adapter;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normeto.app.R;
import com.normeto.app.jobrecruitment.model.JobHomeItemBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.view.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class JobHomeItemAdapter extends BaseQuickAdapter<JobHomeItemBean.ResultListDTO, BaseViewHolder> {
    /**
     * true  设置的图片是白色的
     * */
    private boolean bkGroundIsWhite;

    public JobHomeItemAdapter(boolean bkGroundIsWhite) {
        super(R.layout.item_job_home);
        this.bkGroundIsWhite=bkGroundIsWhite;
        addChildClickViewIds(R.id.tv_apply);
    }

    @Override
    public void convert(BaseViewHolder helper, JobHomeItemBean.ResultListDTO item) {
        // The gray background is applied only when bkGroundIsWhite is false; otherwise the card
        // keeps the layout's background.
        if (!bkGroundIsWhite){
            helper.setBackgroundResource(R.id.cardView,R.drawable.gray_round_bg_8_f5f5f5);
        }

        TextView tvApply = helper.getView(R.id.tv_apply);
        //是否可以投递 true:已投递   false:未投递
        if (!item.getIsDelivery().equals("true")) {
            tvApply.setText(getContext().getString(R.string.apply_immediately));
            tvApply.setEnabled(true);
            tvApply.setBackgroundResource(R.drawable.btn_bg_red_4_red2);
        } else {
            tvApply.setText(getContext().getString(R.string.delivered));
            tvApply.setEnabled(false);
            tvApply.setBackgroundResource(R.drawable.btn_bg_apple_checked_4);
        }

        // Both salary bounds are formatted by DataUtils.dataFormat and joined as "min-max
        // unit/cycle", with a space before the unit flag.
        String money = DataUtils.dataFormat(item.getSalaryRangeMin() + "") + "-" + DataUtils.dataFormat(item.getSalaryRangeMax()+"") + " " +
                item.getMoneyUnitFlag() + "/" + item.getBillingCycleName();
        helper.setText(R.id.positionValue, item.getTitle())
                .setText(R.id.degreeName, item.getCityName())
                .setText(R.id.WorkExp, item.getWorkExpName())
                .setText(R.id.money,
                        money);
        // Account type 2 shows the enterprise name; every other value shows the personal name.
        if (item.getAccountType() == 2) {
            //单位
            helper.setText(R.id.tv_petName, item.getEntName());
        } else {
            //个人
            helper.setText(R.id.tv_petName, item.getPetName());
        }
        GlideUtil.setImageWithAvatarPlaceholder(getContext(), item.getAvatarPath(), (ImageView) helper.getView(R.id.avatar));

        List<JobHomeItemBean.ResultListDTO.LabelListDTO> labelList = item.getLabelList();

        FlowLayout flowLayout = helper.getView(R.id.flowLayout);
        // Removing all views first keeps chips from a previously bound item from piling up in the
        // recycled FlowLayout.
        flowLayout.removeAllViews();
        flowLayout.setMaxLines(1);

        // One chip per label: 10sp red text, 6px horizontal and 4px vertical padding, centered,
        // rounded background.
        for (int i = 0; i < labelList.size(); i++) {
            TextView mTextView = new TextView(getContext());
            mTextView.setText(labelList.get(i).getName());
            mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_red2));
            mTextView.setTextSize(10);
            mTextView.setPadding(6, 4, 6, 4);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setBackgroundResource(R.drawable.flowlayout_rount_2);
            flowLayout.addView(mTextView);
        }


    }
}
