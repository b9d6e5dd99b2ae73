/*
 * Drop-down of country strings that reports the tapped row's index through an
 * OnSelectMonthListener and asks the adapter to mark that row. The strings come from the
 * constructor and are set on the adapter in onCreate.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.CountryTypeAdapter;
import com.normeto.app.listener.OnSelectMonthListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

/**
 * 说明:选择国家
 */

public class SelectCountryPopup extends PartShadowPopupView {

    private List<String> mCountryStr;
    /**
     * Receives only the row index, not the string itself.
     */
    private OnSelectMonthListener selectListener;

    public SelectCountryPopup(Context context, List<String> data) {
        super(context);
        mCountryStr = data;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_country_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        CountryTypeAdapter adapter = new CountryTypeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(mCountryStr);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter1, View view, int position) {
                // Without a listener the popup stays open and only the marked row changes; with
                // one, the popup closes and then reports the index.
                if (selectListener != null) {
                    dismiss();
                    selectListener.onSelect(position);
                }
                adapter.setSelectTitleIndex(position);

            }
        });
    }

    public void setSelectListener(OnSelectMonthListener selectListener) {
        this.selectListener = selectListener;
    }
}
