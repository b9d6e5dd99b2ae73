/*
 * Drop-down popup of coin tags. onCreate fills a nested SelectCoinAdapter with the constructor's
 * list, and each row shows the tag's id. A tap closes the popup and passes that id to the
 * SelectCoinListener.
 */
package com.normeto.app.domestic.popup;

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

/**
 * 幣種選擇彈窗
 */
public class SelectCoinPopup extends PartShadowPopupView {

    private List<LandDealTagsBean> dealTagsBeans;
    private SelectCoinListener mSelectCoinListener;

    public SelectCoinPopup(Context context, List<LandDealTagsBean> list) {
        super(context);
        this.dealTagsBeans = list;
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
                // dismiss runs before any check, so every tap closes the popup even when nothing
                // is reported.
                dismiss();
                // The callback fires only when a listener is set and the tapped tag and its id are
                // both non-null. Otherwise the tap ends silently after closing.
                if (mSelectCoinListener == null || landDealTagsBean == null || landDealTagsBean.getId() == null)
                    return;
                mSelectCoinListener.select(landDealTagsBean.getId());
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_select_language;
    }

    /**
     * The listener is read when a row is tapped, so it can be set any time before the user picks.
     */
    public void setSelectCoinListener(SelectCoinListener selectCoinListener) {
        mSelectCoinListener = selectCoinListener;
    }

    public interface SelectCoinListener {
        void select(String id);
    }

    public static class SelectCoinAdapter extends BaseQuickAdapter<LandDealTagsBean, BaseViewHolder> {

        public SelectCoinAdapter() {
            super(R.layout.item_select_language);
        }

        @Override
        public void convert(BaseViewHolder holder, LandDealTagsBean landDealTagsBean) {
            // The id string is the only field shown, and it is bound into the tv_country text view
            // of each row.
            holder.setText(R.id.tv_country, landDealTagsBean.getId());
        }
    }
}
