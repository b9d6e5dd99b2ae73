/*
 * A leaf node of the adapter library's node tree that holds one immutable string.
 */
package com.normeto.app.model;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/** The text under a help title. */
public class ItemNode extends BaseNode {

    private final String content;

    public ItemNode(String content) {
        this.content = content;
    }

    /**
     * Returns null so the tree treats this node as having no children.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public String getContent() {
        return content;
    }
}
