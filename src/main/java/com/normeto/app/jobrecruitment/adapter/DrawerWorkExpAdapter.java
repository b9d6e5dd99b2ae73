/*
 * Binds filter options as label buttons. The background drawable depends on isBrecruit, and the
 * text color and selected state follow each option's select flag. JobListAdapter creates one of
 * these per filter group and toggles the flags on tap.
 */
package com.normeto.app.jobrecruitment.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.jobrecruitment.model.SearchRecruitingFilterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DrawerWorkExpAdapter extends BaseQuickAdapter<SearchRecruitingFilterBean.FilterListDTO, BaseViewHolder> {
    private boolean isBrecruit;
    public DrawerWorkExpAdapter(boolean isBrecruit) {
        super(R.layout.item_normal_label_btn);
        this.isBrecruit=isBrecruit;
    }
    @Override
    public void convert(BaseViewHolder helper, SearchRecruitingFilterBean.FilterListDTO item) {

        TextView textView = helper.getView(R.id.content);
        if (isBrecruit){
            textView.setBackgroundResource(R.drawable.btn_checked);
        }else {
            textView.setBackgroundResource(R.drawable.btn_checked_blue);
        }
        // The name is shown when it is non-empty. Otherwise the price range fills the label, e.g.
        // an option with an empty name shows its range.
        if (item.getName()!=null && !TextUtils.isEmpty(item.getName())){
            textView.setText(item.getName());
        }else {
            textView.setText(item.getPriceRange());
        }



        // The selected state drives the drawable's checked look and white text; unselected options
        // use the hint color.
        textView.setSelected(item.isSelect());
        if (item.isSelect()){
            textView.setTextColor(getContext().getResources().getColor(R.color.white));
        }else {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_hint_6));

        }

    }
}
