/*
 * Drop-down that lists the supplied LandDealTagsBean items by their money unit flag and reports a
 * tap as id, unit flag and row index. The list is passed in through the constructor and set on the
 * adapter once in onCreate, and the listener can be set at any time before a tap.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class SelectCoinPopup extends PartShadowPopupView {

    /**
     * Shown as given; the popup keeps the caller's list reference rather than a copy.
     */
    private List<LandDealTagsBean> dealTagsBeans;
    private SelectCoinListener mSelectCoinListener;


    public SelectCoinPopup(Context context, List<LandDealTagsBean> data) {
        super(context);
        dealTagsBeans = data;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_select_language;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        SelectCoinAdapter selectCoinAdapter = new SelectCoinAdapter();
        recyclerView.setAdapter(selectCoinAdapter);
        selectCoinAdapter.setList(dealTagsBeans);
        selectCoinAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LandDealTagsBean landDealTagsBean = selectCoinAdapter.getData().get(position);
                // Every tap closes the popup; the callback fires only for a non-null bean with a
                // non-null id, and it receives the money unit flag as its name argument.
                dismiss();
                if (mSelectCoinListener != null && landDealTagsBean != null && landDealTagsBean.getId() != null) {
                    mSelectCoinListener.select(landDealTagsBean.getId(), landDealTagsBean.getMoneyUnitFlag(), position);
                }
            }
        });
    }

    public void setSelectCoinListener(SelectCoinListener selectCoinListener) {
        mSelectCoinListener = selectCoinListener;
    }

    public interface SelectCoinListener {
        /**
         * position is the row index within the list passed to the constructor.
         */
        void select(String id, String name, int position);
    }

    public static class SelectCoinAdapter extends BaseQuickAdapter<LandDealTagsBean, BaseViewHolder> {

        public SelectCoinAdapter() {
            super(R.layout.item_select_language);
        }

        @Override
        public void convert(BaseViewHolder holder, LandDealTagsBean data) {
            // Each row shows only the money unit flag, the same value later sent as name.
            holder.setText(R.id.tv_country, data.getMoneyUnitFlag());
        }
    }
}
