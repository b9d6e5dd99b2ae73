/*
 * Binds each CountryCodeBean to a row of the indexed list, showing its name and its mobile code
 * with a plus sign in front.
 */
package com.normeto.app.adapter;

import android.content.Context;

import com.normeto.app.R;
import com.normeto.app.indexlib.indexBar.widget.CommonAdapter;
import com.normeto.app.indexlib.indexBar.widget.ViewHolder;
import com.normeto.app.model.CountryCodeBean;

import java.util.List;

/**
 * Row of the indexed phone country code list: the country name and its code.
 */
public class CountryCodeSortAdapter extends CommonAdapter<CountryCodeBean> {

    public CountryCodeSortAdapter(Context context, int layoutId, List<CountryCodeBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, CountryCodeBean bean) {
        // A mobile code of 44, for example, shows as +44, so the bean is expected to hold the code
        // without the plus.
        holder.setText(R.id.tv_name, bean.getName()).setText(R.id.tv_code, "+" + bean.getMobileCode());
    }
}
