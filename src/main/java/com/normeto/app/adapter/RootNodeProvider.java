/*
 * Renders top-level nodes of the expandable help list as headers with a title and an up or down
 * arrow. The arrow reflects the node's expanded state, and a click on the header toggles expansion
 * of the node at that position.
 */
package com.normeto.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.model.RootNode;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RootNodeProvider extends BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        RootNode entity = (RootNode) data;
        helper.setText(R.id.help_title, entity.getTitle());
        setArrowSpin(helper, data);

    }


    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // Expansion state is kept by the owning node adapter, and setArrowSpin reads it during
        // convert.
        getAdapter().expandOrCollapse(position);
    }

    @Override
    public int getItemViewType() {
        // Root nodes must be given item type 0 by the owning adapter for this provider to be
        // chosen.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.help_section_head;
    }

    private void setArrowSpin(BaseViewHolder helper, BaseNode data) {
        // The cast assumes only RootNode data reaches this provider; any other node type throws
        // ClassCastException.
        BaseExpandNode entity = (RootNode) data;
        ImageView imageView = helper.getView(R.id.help_path);
        if (entity.isExpanded()) {
            imageView.setImageResource(R.mipmap.help_up);

        } else {
            imageView.setImageResource(R.mipmap.help_down);

        }
    }

}
