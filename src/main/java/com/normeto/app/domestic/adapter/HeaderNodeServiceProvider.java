/*
 * Binds the collapsible section head of the service list. Its title comes from the wrapped child
 * bean, and its arrow icon follows the node's expanded state; any tap on the row toggles it.
 */
package com.normeto.app.domestic.adapter;

import android.view.View;
import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.domestic.model.ServiceHeadNodeBean;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HeaderNodeServiceProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 0;
    }

    /**
     * 自定义布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.buy_servive_header;
    }

    /**
     * RootNode的视图数据填充
     *
     * @param helper viewHolder
     * @param item   数据对象Node
     */
    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        ServiceHeadNodeBean serviceHeadNodeBean = (ServiceHeadNodeBean) item;
        helper.setText(R.id.header_title, serviceHeadNodeBean.getServiceChildNodeBean().getTitle());
        ImageView helpPath = helper.getView(R.id.help_path);
        // Expanded heads show the up arrow and collapsed ones the down arrow; the icon is read
        // from the node at bind time.
        if (serviceHeadNodeBean.isExpanded()) {
            helpPath.setImageResource(R.mipmap.help_up);
        } else {
            helpPath.setImageResource(R.mipmap.help_down);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // No check is made on the node here, so every tap toggles the node at this position.
        getAdapter().expandOrCollapse(position);
    }

}
