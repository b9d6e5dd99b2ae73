/*
 * Adapts one IdleSoldBoughtFragment to two listener interfaces by passing the fragment, together
 * with each callback's arguments, to the fragment's matching static handler.
 */
package com.normeto.app.fragment;

import android.view.View;

import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.model.BaseResult;

/**
 * 闲置买卖 Fragment 回调：列表项子 View 点击与请求成功回调
 */
public final class IdleSoldBoughtListener implements RequestUtil.OnSuccessListener, com.chad.library.adapter.base.listener.OnItemChildClickListener  {
    public final IdleSoldBoughtFragment fragment;

    public IdleSoldBoughtListener(IdleSoldBoughtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, final View view, final int position) {
        IdleSoldBoughtFragment.onItemChildClick(fragment, adapter, view, position);
    }

    @Override
    public final void onSuccess(BaseResult result) {
        // Every result delivered to this listener goes to onConfirmReceiptResult, whichever
        // request produced it.
        IdleSoldBoughtFragment.onConfirmReceiptResult(fragment, result);
    }
}
