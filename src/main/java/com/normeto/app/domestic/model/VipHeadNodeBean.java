package com.normeto.app.domestic.model;

import com.seldenex.android.module_library.model.VipChildNodeBean;

import java.util.List;

import k6.a_2;
import k6.b_2;

/**
 * Head node grouping children under one VipChildNodeBean.
 */
public class VipHeadNodeBean extends a_2 {

    private VipChildNodeBean vipChildNodeBean;
    private List<b_2> childNode;

    public VipHeadNodeBean(List<b_2> childNode, VipChildNodeBean vipChildNodeBean) {
        this.childNode = childNode;
        this.vipChildNodeBean = vipChildNodeBean;
    }

    @Override
    public List<b_2> getChildNode() {
        // Returns the constructor's list itself, not a copy; a null passed to the constructor is
        // returned as null.
        return childNode;
    }

    public VipChildNodeBean getVipChildNodeBean() {
        return vipChildNodeBean;
    }
}
