/*
 * Connects IdleShoppingAdapter's position-aware item clicks and generic data results to static
 * handlers on IdleShoppingCartFragment. The stored fragment is prepended to each forwarded call.
 */
package com.normeto.app.fragment;

import android.view.View;

import com.normeto.app.adapter.IdleShoppingAdapter;
import com.normeto.app.listener.DataListener;

public final class IdleShoppingCartItemClickListener implements DataListener, IdleShoppingAdapter.ItemPositionClick {
    public final IdleShoppingCartFragment fragment;

    public IdleShoppingCartItemClickListener(IdleShoppingCartFragment idleShoppingCartFragment) {
        this.fragment = idleShoppingCartFragment;
    }

    @Override // com.normeto.app.listener.DataListener
    public final void resultData(Object obj) {
        IdleShoppingCartFragment.onItemPositionDataResult(this.fragment, obj);
    }

    /**
     * Both integers are forwarded in the order received, itemPosition before position. The static
     * handler's parameters must keep that order, or the two positions would be swapped.
     */
    @Override // com.normeto.app.adapter.IdleShoppingAdapter.ItemPositionClick
    public final void onClick(int itemPosition, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        IdleShoppingCartFragment.onItemPositionClick(this.fragment, itemPosition, adapter, view, position);
    }
}
