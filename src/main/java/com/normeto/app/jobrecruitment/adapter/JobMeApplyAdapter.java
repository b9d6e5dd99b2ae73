/*
 * Binds entries of a saved-job list to cards using the item_job_home_menu layout. The apply button
 * is always shown as delivered and disabled. The card, delete and apply views are registered as
 * child clicks for the hosting screen. Title, experience and billing cycle come from the nested
 * getOrgMap() object, while salary, city, names, avatar and labels come from the entry itself.
 */
package com.normeto.app.jobrecruitment.adapter;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normeto.app.R;
import com.normeto.app.model.MyFavoriteBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.view.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class JobMeApplyAdapter extends BaseQuickAdapter<MyFavoriteBean.PageBreakListDTO, BaseViewHolder> {
    private boolean bkGroundIsWhite;

    public JobMeApplyAdapter(boolean bkGroundIsWhite) {
        super(R.layout.item_job_home_menu);
        this.bkGroundIsWhite=bkGroundIsWhite;
        addChildClickViewIds(R.id.cardView);
        addChildClickViewIds(R.id.delete);
        addChildClickViewIds(R.id.tv_apply);
    }
     @Override
    public void convert(BaseViewHolder helper, MyFavoriteBean.PageBreakListDTO item) {
         // Cards turn gray only when bkGroundIsWhite is false.
         if (!bkGroundIsWhite){
             helper.setBackgroundResource(R.id.cardView,R.drawable.gray_round_bg_8_f5f5f5);
         }
        TextView tvApply = helper.getView(R.id.tv_apply);
      // No per-item flag is consulted: every entry shows the delivered text, disabled, with the
      // checked background.
      tvApply.setText(getContext().getString(R.string.delivered));
        tvApply.setEnabled(false);
        tvApply.setBackgroundResource(R.drawable.btn_bg_apple_checked_4);

      // The salary reads "min-max", then a tab and "unit/cycle", with both bounds passed through
      // DataUtils.dataFormat. The cycle name is taken from getOrgMap().
      String  money = DataUtils.dataFormat(item.getSalaryRangeMin() + "") + "-" + DataUtils.dataFormat(item.getSalaryRangeMax()+""
      ) + "\t" +
                item.getMoneyUnitFlag() + "/" + item.getOrgMap().getBillingCyCleName();
        helper.setText(R.id.positionValue, item.getOrgMap().getTitle())
                .setText(R.id.degreeName, item.getCityName())
                .setText(R.id.WorkExp, item.getOrgMap().getWorkExpName())
                .setText(R.id.money,
                        money);
        // Account type 2 shows the enterprise name; any other value shows the personal name.
        if (item.getAccountType() == 2) {
            //单位
            helper.setText(R.id.tv_petName, item.getEntName());
        } else {
            //个人
            helper.setText(R.id.tv_petName, item.getPetName());
        }
        GlideUtil.setImageWithAvatarPlaceholder(getContext(), item.getAvatarPath(), (ImageView) helper.getView(R.id.avatar));

        List<MyFavoriteBean.PageBreakListDTO.LabelListDTO> labelList = item.getLabelList();

        FlowLayout flowLayout = helper.getView(R.id.flowLayout);
        // Old chips are cleared so a recycled card shows only this entry's labels.
        flowLayout.removeAllViews();
        flowLayout.setMaxLines(1);

        for (int i = 0; i < labelList.size(); i++) {
            TextView mTextView = new TextView(getContext());
            mTextView.setText(labelList.get(i).getName());
            mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_red2));
            mTextView.setTextSize(10);
            // These chips have 6px horizontal and no vertical padding.
            mTextView.setPadding(6, 0, 6, 0);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setBackgroundResource(R.drawable.flowlayout_rount_2);
            flowLayout.addView(mTextView);
        }


    }
}
