/*
 * Shows followable categories as chips that switch between a selected and an unselected style when
 * tapped, with at most five selected at once. The selected flag lives on each CountryBean, so
 * getSelectNum counts across the whole data list, and the owner can read the choice from the
 * beans.
 */
package com.normeto.app.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.normeto.app.R;
import com.normeto.app.model.CountryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FollowCategoryAdapter extends BaseQuickAdapter<CountryBean, BaseViewHolder> {

    public FollowCategoryAdapter() {
        super(R.layout.item_follow_category);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CountryBean countryBean) {
        baseViewHolder.setText(R.id.name, countryBean.getName());
        // Styled from the bean's flag on every bind, so a recycled chip shows the state of the
        // bean it now holds.
        baseViewHolder.getView(R.id.name).setBackground(ContextCompat.getDrawable(getContext(),countryBean.isSelected() ? R.drawable.login_style_red : R.drawable.circle_bg_style_20));
        baseViewHolder.setTextColor(R.id.name,ContextCompat.getColor(getContext(), countryBean.isSelected() ?  R.color.white:  R.color.color_hint_6));

        // A new listener is set on each bind, replacing the recycled holder's old one, so a click
        // always acts on the current bean.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting is always allowed, but selecting needs fewer than 5 already
                // selected: with 4 selected a tap makes 5, and with 5 a tap only shows a toast.
                if(countryBean.isSelected()){
                    countryBean.setSelected(!countryBean.isSelected());
                    // The chip is restyled in place rather than through the adapter, so only this
                    // row redraws.
                    baseViewHolder.getView(R.id.name).setBackground(ContextCompat.getDrawable(getContext(),countryBean.isSelected() ? R.drawable.login_style_red : R.drawable.circle_bg_style_20));
                    baseViewHolder.setTextColor(R.id.name,ContextCompat.getColor(getContext(), countryBean.isSelected() ? R.color.white :  R.color.color_hint_6));
                } else {
                    if(getSelectNum() < 5){
                        countryBean.setSelected(!countryBean.isSelected());
                        baseViewHolder.getView(R.id.name).setBackground(ContextCompat.getDrawable(getContext(),countryBean.isSelected() ? R.drawable.login_style_red : R.drawable.circle_bg_style_20));
                        baseViewHolder.setTextColor(R.id.name,ContextCompat.getColor(getContext(), countryBean.isSelected() ? R.color.white :  R.color.color_hint_6));
                    } else {
                        Toast.makeText(getContext(), getContext().getString(R.string.follow_up_to_5), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public int getSelectNum(){
        int num = 0 ;
        List<CountryBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).isSelected()){
                num++;
            }
        }
        return num;
    }
}
