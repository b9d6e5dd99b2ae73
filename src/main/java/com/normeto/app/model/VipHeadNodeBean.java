/*
 * Expandable group header for the node tree. It returns the child list given to its constructor
 * unchanged and also carries the level bean it stands for.
 */
package com.normeto.app.model;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class VipHeadNodeBean extends BaseExpandNode{

    private List<BaseNode> childNode;

    public VipHeadNodeBean(List<BaseNode> childNode, VipChildNodeBean vipChildNodeBean) {
        this.childNode = childNode;
        this.vipChildNodeBean = vipChildNodeBean;
    }

    public VipChildNodeBean getVipChildNodeBean() {
        return vipChildNodeBean;
    }

    private VipChildNodeBean vipChildNodeBean;


    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
