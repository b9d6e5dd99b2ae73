/*
 * Lets one IdleShoppingCartFragment receive both data results and adapter child-item clicks. Each
 * callback is forwarded unchanged to a static method on that fragment class, with the stored
 * fragment as the first argument.
 */
package com.normeto.app.fragment;

import android.view.View;

import com.normeto.app.listener.DataListener;

public final class IdleShoppingCartChildClickListener implements DataListener, com.chad.library.adapter.base.listener.OnItemChildClickListener {
    /**
     * Set once in the constructor and passed to every forwarded call, so both callbacks always act
     * on the same fragment instance.
     */
    public final IdleShoppingCartFragment fragment;

    public IdleShoppingCartChildClickListener(IdleShoppingCartFragment idleShoppingCartFragment) {
        this.fragment = idleShoppingCartFragment;
    }

    @Override // com.normeto.app.listener.DataListener
    public final void resultData(Object obj) {
        IdleShoppingCartFragment.onChildDataResult(this.fragment, obj);
    }

    @Override // l6.b_2
    public final void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        IdleShoppingCartFragment.onItemChildClick(this.fragment, adapter, view, position);
    }
}
