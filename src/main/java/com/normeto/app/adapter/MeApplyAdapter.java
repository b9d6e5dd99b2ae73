/*
 * Binds a job-style favourite entry. Title, experience text and billing cycle come from the nested
 * org map, while salary range, money unit, entity name and labels come from the outer entry. The
 * labels become a single row of chips. The recruit layout's apply button is hidden for this list.
 */
package com.normeto.app.adapter;

import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normeto.app.R;
import com.normeto.app.model.MyFavoriteBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.view.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MeApplyAdapter extends BaseQuickAdapter<MyFavoriteBean.PageBreakListDTO, BaseViewHolder> {
    public MeApplyAdapter() {
        super(R.layout.item_recruit);

    }


    @Override
    public void convert(BaseViewHolder holder, MyFavoriteBean.PageBreakListDTO dto) {
        // getOrgMap must return non-null, because the title, experience and cycle texts read from
        // it without a check.
        MyFavoriteBean.PageBreakListDTO.OrgMapDTO item = dto.getOrgMap();
        // Each salary bound is turned into a string and passed separately through
        // DataUtils.dataFormat, then the two are joined with a hyphen. The second wage text joins
        // the unit flag and the cycle name with a slash.
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content,item.getWorkExpName())
                .setText(R.id.tv_wage1, DataUtils.dataFormat(String.valueOf(dto.getSalaryRangeMin()))+"-"+
                        DataUtils.dataFormat(String.valueOf(dto.getSalaryRangeMax())))
                .setText(R.id.tv_wage2, dto.getMoneyUnitFlag()+"/"+item.getBillingCyCleName())
                .setText(R.id.tv_company,dto.getEntName());
        // setVisible(false) makes the button invisible but keeps its space in the layout.
        holder.setVisible(R.id.tv_apply, false);

       // The list is iterated without a null check, so every entry needs a non-null label list,
       // which may be empty.
       List<MyFavoriteBean.PageBreakListDTO.LabelListDTO> labelList=  dto.getLabelList();
        FlowLayout mFlowLayout=holder.getView(R.id.flowLayout);
        mFlowLayout.removeAllViews();
        mFlowLayout.setMaxLines(1);
        for (int i = 0; i <labelList.size(); i++) {
            TextView mTextView = new TextView(getContext());
            mTextView.setText(labelList.get(i).getName());
            mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_blue));
            // Text size 10 is in sp, while the padding values are raw pixels.
            mTextView.setTextSize(10);
            mTextView.setPadding(10, 5,10,5);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setBackgroundResource(R.drawable.label_style_bg);
            mFlowLayout.addView(mTextView);
        }
        
    }
}
