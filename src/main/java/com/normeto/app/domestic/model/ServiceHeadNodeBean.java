package com.normeto.app.domestic.model;

import java.util.List;

import k6.a_2;
import k6.b_2;

/**
 * Head node grouping service children under one BuyServiceBean.
 */
public class ServiceHeadNodeBean extends a_2 {

    private BuyServiceBean buyServiceBean;
    private List<b_2> childNode;

    public ServiceHeadNodeBean(List<b_2> childNode, BuyServiceBean buyServiceBean) {
        this.childNode = childNode;
        this.buyServiceBean = buyServiceBean;
    }

    @Override
    public List<b_2> getChildNode() {
        // Returns the same list passed to the constructor, not a copy, so changes made by callers
        // show through.
        return childNode;
    }

    public BuyServiceBean getServiceChildNodeBean() {
        return buyServiceBean;
    }

}
