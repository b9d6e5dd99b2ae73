/*
 * Binds member level rows, each with a colored title bar and a nested list of rights; it is the
 * outer layer of three adapters, feeding VIPBenefitsDesAdapter, which in turn feeds
 * VIPBenefitsDesDetailAdapter.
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

public class VIPBenefitsAdapter extends BaseQuickAdapter<VIPBenefitsBean.MemberLevelRightsListDTO,BaseViewHolder> {
    public VIPBenefitsAdapter() {
        super(R.layout.item_vip_benefits);
    }

    @Override
    public void convert(BaseViewHolder helper, VIPBenefitsBean.MemberLevelRightsListDTO item) {
        String backgroundColor = item.getBackgroundColor();
        // Color.parseColor throws IllegalArgumentException when the string is not a valid color
        // such as #RRGGBB.
        helper.setBackgroundColor(R.id.ll_title, Color.parseColor(backgroundColor));
        helper.setText(R.id.desTitle,item.getTitle());
        TextView textView = (TextView) helper.getView(R.id.desTitle);
        // Only 1 gives bold; every other value resets to normal, which a recycled row needs.
        if (item.getIsBold()==1){
            textView.setTypeface(null, Typeface.BOLD);
        }else {
            textView.setTypeface(null, Typeface.NORMAL);
        }
        List<VIPBenefitsBean.MemberLevelRightsListDTO.RightsListDTO> rightsListDTOS = item.getRightsList();

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.desRecyclerView);
        // A fresh child adapter is built on every bind.
        BaseQuickAdapter<VIPBenefitsBean.MemberLevelRightsListDTO.RightsListDTO, BaseViewHolder> adapter = new VIPBenefitsDesAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(rightsListDTOS);
    }
}
