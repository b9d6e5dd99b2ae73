/*
 * Renders each filter group as a title over a three-column grid of its options. Each bind builds a
 * fresh DrawerWorkExpAdapter from the group's filter list. Tapping an option clears the select
 * flag on every option in that group and sets it on the tapped one, so each group holds at most
 * one selection. The selection is stored on the FilterListDTO objects themselves, so it survives
 * rebinding.
 */
package com.normeto.app.jobrecruitment.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.jobrecruitment.model.SearchRecruitingFilterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class JobListAdapter extends BaseQuickAdapter<SearchRecruitingFilterBean, BaseViewHolder> {
   private boolean isBrecruit;

    public JobListAdapter(boolean isBrecruit) {
        super(R.layout.drawer_item_view);
        this.isBrecruit=isBrecruit;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchRecruitingFilterBean item) {
        helper.setText(R.id.title,item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and adapter on every bind means a recycled row never keeps the
        // previous group's options or click listener.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        BaseQuickAdapter<SearchRecruitingFilterBean.FilterListDTO, BaseViewHolder> drawerAdapter = new DrawerWorkExpAdapter(isBrecruit);
        recyclerView.setAdapter(drawerAdapter);
        drawerAdapter.setList(item.getFilterList());
        drawerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<SearchRecruitingFilterBean.FilterListDTO> data = (List<SearchRecruitingFilterBean.FilterListDTO>) adapter.getData();
                // Single choice within the group: tapping position 2 after position 0 clears 0,
                // sets 2, and notifyDataSetChanged redraws every option.
                for (SearchRecruitingFilterBean.FilterListDTO datum : data) {
                    datum.setSelect(false);
                }
                SearchRecruitingFilterBean.FilterListDTO filterListDTO = data.get(position);
                filterListDTO.setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });


    }

}
