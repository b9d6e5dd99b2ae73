/*
 * Shows job postings with title, city and experience, a formatted salary range, company and a
 * single line of label chips. An apply button stays clickable only while the posting has not been
 * applied to.
 */
package com.normeto.app.adapter;

import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normeto.app.R;
import com.normeto.app.model.RecruitBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.view.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Function:  招聘
 */
public class RecruitAdapter extends BaseQuickAdapter<RecruitBean.ResultListDTO, BaseViewHolder> {
    public RecruitAdapter() {
        super(R.layout.item_recruit);
        // Registers the apply button for child click callbacks, so taps are reported separately
        // from row taps.
        addChildClickViewIds(R.id.tv_apply);
    }

    @Override
    public void convert(BaseViewHolder helper, RecruitBean.ResultListDTO item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getCityName() + "|" + item.getWorkExpName())
                .setText(R.id.tv_wage1, DataUtils.dataFormat(String.valueOf(item.getSalaryRangeMin())) + "-" + DataUtils.dataFormat(String.valueOf(item.getSalaryRangeMax())))
                .setText(R.id.tv_wage2, item.getMoneyUnitFlag() + "/" + item.getBillingCycleName())
                .setText(R.id.tv_company, item.getEntName());

        // Only the exact string "false" counts as not applied and gives the apply text, background
        // and enabled state. Any other value, null included, gives the applied text, the gray
        // background and a disabled button.
        helper.setText(R.id.tv_apply, "false".equals(item.getIsDelivery()) ? getContext().getString(R.string.recruit_apply) : getContext().getString(R.string.recruit_apply_already));
        helper.setBackgroundResource(R.id.tv_apply, "false".equals(item.getIsDelivery()) ? R.drawable.bg_apply : R.drawable.gray_round_bg);
        helper.setEnabled(R.id.tv_apply, "false".equals(item.getIsDelivery()));
        // getLabelList() must return a non-null list here, because size() is called on it.
        List<RecruitBean.ResultListDTO.LabelListDTO> labelList = item.getLabelList();
        FlowLayout flowLayout = helper.getView(R.id.flowLayout);
        // Old chips are removed first because the FlowLayout comes from a recycled holder; without
        // this, labels would pile up across binds.
        flowLayout.removeAllViews();
        flowLayout.setMaxLines(1);
        for (int i = 0; i < labelList.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(labelList.get(i).getName());
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_blue));
            // setTextSize(10) is in sp, while the padding values are raw pixels.
            textView.setTextSize(10);
            textView.setPadding(10, 5, 10, 5);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.label_style_bg);
            flowLayout.addView(textView);
        }

    }
}
