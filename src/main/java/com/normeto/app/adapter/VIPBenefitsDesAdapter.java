/*
 * Binds each right of a member level as a colored, optionally bold title, and fills a nested list
 * with that right's detail entries through a new VIPBenefitsDesDetailAdapter; it is the middle
 * layer of the benefits lists.
 */
package com.normeto.app.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.model.VIPBenefitsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VIPBenefitsDesAdapter extends BaseQuickAdapter<VIPBenefitsBean.MemberLevelRightsListDTO.RightsListDTO,BaseViewHolder> {
    public VIPBenefitsDesAdapter() {
        super(R.layout.item_des_benefits);
    }

    @Override
    public void convert(BaseViewHolder helper, VIPBenefitsBean.MemberLevelRightsListDTO.RightsListDTO item) {
        String backgroundColor = item.getBackgroundColor();
        // The background goes on the title view itself, and parseColor throws
        // IllegalArgumentException for an invalid color string.
        helper.setBackgroundColor(R.id.desTitle,Color.parseColor(backgroundColor));
        helper.setText(R.id.desTitle,item.getTitle());
        TextView textView = (TextView) helper.getView(R.id.desTitle);
        // isBold 1 sets bold; any other value sets normal, so recycled rows lose old styling.
        if (item.getIsBold()==1){
            textView.setTypeface(null, Typeface.BOLD);
        }else {
            textView.setTypeface(null, Typeface.NORMAL);
        }
        List<VIPBenefitsBean.MemberLevelRightsListDTO.RightsListDTO.RightsListDTOB> rightsListDTOS = item.getRightsList();
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.desRecyclerView);
        // The child list is rebuilt on each bind.
        BaseQuickAdapter<VIPBenefitsBean.MemberLevelRightsListDTO.RightsListDTO.RightsListDTOB, BaseViewHolder> adapter = new VIPBenefitsDesDetailAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(rightsListDTOS);
    }
}
