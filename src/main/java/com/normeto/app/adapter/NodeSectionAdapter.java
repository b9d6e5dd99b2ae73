/*
 * Renders a two-level list: RootNode entries go to RootNodeProvider and every other node goes to
 * an inline provider that shows an answer's HTML content; expanding and collapsing come from
 * BaseNodeAdapter.
 */
package com.normeto.app.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hitomi.tilibrary.transfer.Transferee;
import com.normeto.app.R;
import com.normeto.app.model.ItemNode;
import com.normeto.app.model.RootNode;

import java.util.List;

/**
 * Help questions that expand to show their answers.
 */
public class NodeSectionAdapter extends BaseNodeAdapter {

    public NodeSectionAdapter(Transferee transferee) {
        addNodeProvider(new RootNodeProvider());
        addNodeProvider(new BaseNodeProvider() {
            @Override
            public int getItemViewType() {
                // Type 1 must match what getItemType returns for non-root nodes.
                return 1;
            }

            @Override
            public int getLayoutId() {
                return R.layout.help_section_content;
            }

            @Override
            public void convert(BaseViewHolder helper, BaseNode data) {
                // The content is parsed as HTML, so tags in it render as formatting; every
                // non-root node must be an ItemNode or this cast throws.
                helper.setText(R.id.help_content, Html.fromHtml(((ItemNode) data).getContent()));
            }
        });
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // Chooses the provider for each row: RootNode gets type 0 and anything else type 1.
        return data.get(position) instanceof RootNode ? 0 : 1;
    }
}
