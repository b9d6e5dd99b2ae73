/*
 * Fills each row of the indexed list from a CountryBean by writing the bean's name into tv_name of
 * the layout the caller passes in.
 */
package com.normeto.app.adapter;

import android.content.Context;

import com.normeto.app.R;
import com.normeto.app.indexlib.indexBar.widget.CommonAdapter;
import com.normeto.app.indexlib.indexBar.widget.ViewHolder;
import com.normeto.app.model.CountryBean;

import java.util.List;

/**
 * Row of the indexed country, city or industry list: the name. The mark tells a country list (1)
 * from a city or industry list (2); both show the same row.
 */
public class CountrySortAdapter extends CommonAdapter<CountryBean> {

    public CountrySortAdapter(Context context, int layoutId, List<CountryBean> datas, int mark) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, CountryBean bean) {
        // The name is the only field shown, so a row looks the same whichever list it belongs to.
        holder.setText(R.id.tv_name, bean.getName());
    }
}
