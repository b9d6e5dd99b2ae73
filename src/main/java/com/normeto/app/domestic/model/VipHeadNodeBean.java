/*
 * Expandable header node pairing a VipChildNodeBean with its child nodes, built the same way as
 * ServiceHeadNodeBean; getChildNode hands back the list given to the constructor, not a copy.
 */
package com.normeto.app.domestic.model;

import com.seldenex.android.module_library.model.VipChildNodeBean;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

public class VipHeadNodeBean extends BaseExpandNode {

    private VipChildNodeBean vipChildNodeBean;
    private List<BaseNode> childNode;

    public VipHeadNodeBean(List<BaseNode> childNode, VipChildNodeBean vipChildNodeBean) {
        this.childNode = childNode;
        this.vipChildNodeBean = vipChildNodeBean;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public VipChildNodeBean getVipChildNodeBean() {
        return vipChildNodeBean;
    }
}
