/*
 * Binds car-brand entries for the index-bar list, showing each brand's name and loading its icon
 * through GlideUtil.
 */
package com.normeto.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.indexlib.indexBar.bean.ContactItemBean;
import com.normeto.app.indexlib.indexBar.widget.CommonAdapter;
import com.normeto.app.indexlib.indexBar.widget.ViewHolder;
import com.normeto.app.utils.GlideUtil;

import java.util.List;

public class SortAdapter extends CommonAdapter<ContactItemBean.AllCarBrandListDTO> {

    /**
     * Kept so that convert can pass a Context to GlideUtil when loading the brand logo.
     */
    private Context mContext;

    public SortAdapter(Context context, int layoutId, List<ContactItemBean.AllCarBrandListDTO> data) {
        super(context, layoutId, data);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, ContactItemBean.AllCarBrandListDTO bean) {
        // The brand name comes from getNameX, and the icon uses the picture placeholder.
        holder.setText(R.id.tv_busName, bean.getNameX());
        GlideUtil.setImageWithPicPlaceholder(mContext, bean.getIconPath(), (ImageView) holder.getView(R.id.iv_busLogo));


    }
}
