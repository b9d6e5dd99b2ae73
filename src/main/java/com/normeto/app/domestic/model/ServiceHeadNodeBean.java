/*
 * Expandable header node that pairs a BuyServiceBean with the child nodes shown beneath it;
 * getChildNode returns the caller's list itself, so later changes to that list show up in the
 * tree.
 */
package com.normeto.app.domestic.model;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

public class ServiceHeadNodeBean extends BaseExpandNode {

    private BuyServiceBean buyServiceBean;
    private List<BaseNode> childNode;

    public ServiceHeadNodeBean(List<BaseNode> childNode, BuyServiceBean buyServiceBean) {
        this.childNode = childNode;
        this.buyServiceBean = buyServiceBean;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public BuyServiceBean getServiceChildNodeBean() {
        return buyServiceBean;
    }

}
