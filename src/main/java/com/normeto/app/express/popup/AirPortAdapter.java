/*
 * Binds a list of AirPortBean entries into item_air_port_menu rows for the bottom popup, in one of
 * two modes chosen by type. Mode 0 shows port entries by principal name and locks the swipe menu.
 * Mode 1 shows saved records by user name and address. The constructor registers the child views
 * whose clicks and long clicks reach the host's listeners.
 */
package com.normeto.app.express.popup;

import com.normeto.app.R;
import com.normeto.app.express.model.AirPortBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class AirPortAdapter extends BaseQuickAdapter<AirPortBean, BaseViewHolder> {
    /**
     * 0 for port entries, 1 for saved records; with any other value convert sets no text at all.
     */
    private int type = 0;

    public AirPortAdapter(List<AirPortBean> result, int type) {
        super(R.layout.item_air_port_menu, result);
        addChildClickViewIds(R.id.edit);
        addChildClickViewIds(R.id.delete);
        addChildClickViewIds(R.id.content_view);
        addChildClickViewIds(R.id.copy);
        addChildLongClickViewIds(R.id.content_view);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder holder, AirPortBean bean) {
        holder.setVisible(R.id.headPic, true);
        holder.setVisible(R.id.under_line_all, true);
        // Shows the copy button only on a bean flagged by a long press; setGone(id, false) makes
        // it visible.
        if (bean.isLongClick()) {
            holder.setGone(R.id.copy, false);
        } else {
            holder.setGone(R.id.copy, true);
        }

        if (type == 0) {
            holder.setText(R.id.content, bean.getName())
                    .setText(R.id.head_name, bean.getPrincipalName().substring(0, 1))
                    .setText(R.id.tel, bean.getPhone())
                    .setText(R.id.name, bean.getPrincipalName());
            ((SwipeMenuLayout) holder.getView(R.id.swipe_layout)).setSwipeEnable(false);
        } else if (type == 1) {
            holder.setText(R.id.name, bean.getUserName())
                    .setText(R.id.head_name, bean.getUserName().substring(0, 1))
                    .setText(R.id.tel, bean.getPhone())
                    .setText(R.id.content, bean.getAddressDetail());
        }

    }
}
