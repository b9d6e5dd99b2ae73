/*
 * An expandable tree node. getChildNode returns the very list passed to the constructor, and that
 * list supplies the rows shown under the title when the node is expanded. Both fields are final,
 * so neither the list reference nor the title can be swapped after construction.
 */
package com.normeto.app.model;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/** A help title that expands to show its text (its child nodes). */
public class RootNode extends BaseExpandNode {

    private final List<BaseNode> childNode;
    private final String title;

    public RootNode(List<BaseNode> childNode, String title) {
        this.childNode = childNode;
        this.title = title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public String getTitle() {
        return title;
    }
}
