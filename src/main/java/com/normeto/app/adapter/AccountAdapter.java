package com.normeto.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.model.MainMeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Account shortcut grid; the fourth row is hidden but still occupies space.
 */
public final class AccountAdapter extends BaseQuickAdapter<MainMeBean, BaseViewHolder> {

    public AccountAdapter(List<MainMeBean> list) {
        super(R.layout.item_account, list);
    }

    @Override
    public void convert(BaseViewHolder holder, MainMeBean item) {
        Glide.with(getContext()).load(item.getAvatar()).placeholder(R.drawable.ic_placeholder).into((ImageView) holder.getView(R.id.avatar));
        holder.setText(R.id.title, item.getTitle());
        holder.getView(R.id.view).setOnClickListener(item.getOnClickListener());
        // Layout position 3 is set INVISIBLE, not GONE, so the grid keeps its slot; every
        // other row is reset to VISIBLE because holders are reused.
        if (holder.getLayoutPosition() == 3) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }
}
