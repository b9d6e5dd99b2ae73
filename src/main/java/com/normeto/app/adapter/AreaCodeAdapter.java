/*
 * Binds country-code entries to rows that show the region name beside its mobile code.
 * Implementing LoadMoreModule lets the owning screen attach paged loading to this list.
 */
package com.normeto.app.adapter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.normeto.app.R;
import com.normeto.app.model.CountryCodeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AreaCodeAdapter extends BaseQuickAdapter<CountryCodeBean, BaseViewHolder> implements LoadMoreModule {

    public AreaCodeAdapter() {
        super(R.layout.item_area_code);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CountryCodeBean countryCodeBean) {
        // Writes one log line under the "http" tag for every row bound, so scrolling a long list
        // logs once per row shown.
        Log.d("http","convert: "+countryCodeBean.getName());
        baseViewHolder.setText(R.id.area, countryCodeBean.getName())
                .setText(R.id.code, countryCodeBean.getMobileCode());
    }
}
