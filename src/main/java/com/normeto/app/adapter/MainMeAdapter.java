/*
 * Shows profile menu rows, each with a Glide-loaded avatar, a title and a click handler carried by
 * the row item itself. Each row's behaviour therefore lives in the MainMeBean list passed to the
 * constructor, not in this adapter.
 */
package com.normeto.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.model.MainMeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MainMeAdapter extends BaseQuickAdapter<MainMeBean, BaseViewHolder> {


    public MainMeAdapter(List<MainMeBean> items) {
        super(R.layout.item_main_me, items);
    }

    @Override
    public void convert(BaseViewHolder helper, MainMeBean item) {
        // Shows the placeholder drawable when the avatar fails to load.
        Glide.with(getContext()).load(item.getAvatar()).error(R.drawable.ic_placeholder).into((ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.title, item.getTitle());
        // Each bind replaces the listener on the recycled view, so a reused cell does not keep the
        // previous row's handler.
        helper.getView(R.id.view).setOnClickListener(item.getOnClickListener());
    }
}
