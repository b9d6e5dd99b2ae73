/*
 * Shows followable countries as chips that toggle a selected flag on each CountryBean, with at
 * most five selected at once. After every tap, including one refused by the cap, the current count
 * is sent through SelectListener. The count comes from scanning the flags on all beans, so the
 * beans hold the only copy of the selection.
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

public class FollowCountryAdapter extends BaseQuickAdapter<CountryBean, BaseViewHolder> {

    /**
     * Optional; while it is null, taps still toggle chips but no count is reported.
     */
    private SelectListener mSelectListener;
    public FollowCountryAdapter() {
        super(R.layout.item_follow_category);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CountryBean countryBean) {
        baseViewHolder.setText(R.id.name, countryBean.getName());
        baseViewHolder.getView(R.id.name).setBackground(ContextCompat.getDrawable(getContext(),countryBean.isSelected() ? R.drawable.login_style_red : R.drawable.circle_bg_style_20));
        baseViewHolder.setTextColor(R.id.name,ContextCompat.getColor(getContext(), countryBean.isSelected() ?  R.color.white:  R.color.color_hint_6));

        // Set again on every bind, so the listener acts on the bean this recycled holder now
        // shows.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(countryBean.isSelected()){
                    countryBean.setSelected(!countryBean.isSelected());
                    baseViewHolder.getView(R.id.name).setBackground(ContextCompat.getDrawable(getContext(),countryBean.isSelected() ? R.drawable.login_style_red : R.drawable.circle_bg_style_20));
                    baseViewHolder.setTextColor(R.id.name,ContextCompat.getColor(getContext(), countryBean.isSelected() ? R.color.white :  R.color.color_hint_6));
                } else {
                    // A tap that would select a sixth country is refused with a toast and leaves
                    // every flag as it was.
                    if(getSelectNum() < 5){
                        countryBean.setSelected(!countryBean.isSelected());
                        baseViewHolder.getView(R.id.name).setBackground(ContextCompat.getDrawable(getContext(),countryBean.isSelected() ? R.drawable.login_style_red : R.drawable.circle_bg_style_20));
                        baseViewHolder.setTextColor(R.id.name,ContextCompat.getColor(getContext(), countryBean.isSelected() ? R.color.white :  R.color.color_hint_6));
                    } else {
                        Toast.makeText(getContext(), getContext().getString(R.string.follow_up_to_6_country), Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after both branches, so with 5 selected a refused tap still reports 5 and a
                // deselect reports 4.
                if(mSelectListener != null){
                    mSelectListener.select(getSelectNum());
                }
            }
        });
    }

    /**
     * Counts by scanning every bean, so the cost grows with the list; an empty list gives 0.
     */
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

    /**
     * May be set or replaced at any time; the next tap uses whichever listener is current.
     */
    public void setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
    }

    public interface SelectListener{
        void select(int num);
    }
}
