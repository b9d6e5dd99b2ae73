/*
 * Bridges data results and request successes to static handlers on IdleShoppingCartFragment. The
 * stored fragment is passed first, so the static methods can act on that instance; no other state
 * is kept.
 */
package com.normeto.app.fragment;

import com.normeto.app.listener.DataListener;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.model.BaseResult;

public final class IdleShoppingCartDataListener implements DataListener, RequestUtil.OnSuccessListener {
    public final IdleShoppingCartFragment fragment;

    public IdleShoppingCartDataListener(IdleShoppingCartFragment idleShoppingCartFragment) {
        this.fragment = idleShoppingCartFragment;
    }

    @Override // com.normeto.app.listener.DataListener
    public final void resultData(Object obj) {
        IdleShoppingCartFragment.onItemDataResult(this.fragment, obj);
    }

    /**
     * As a RequestUtil success callback, this hands the BaseResult on untouched. Any checks on the
     * result happen in onItemRequestSuccess.
     */
    @Override // com.normeto.app.utils.RequestUtil.OnSuccessListener
    public final void onSuccess(BaseResult baseResult) {
        IdleShoppingCartFragment.onItemRequestSuccess(this.fragment, baseResult);
    }
}
