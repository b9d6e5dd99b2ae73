/*
 * Forwards a long click to one of two static handlers, picked by a constructor-time integer, and
 * returns that handler's result so Android knows whether the long click was consumed.
 */
package com.normeto.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import provider.ItemProvider;

public final class DelegatingOnLongClickListener implements View.OnLongClickListener {
    public final Object adapter;
    public final Object holder;
    public final int kind;

    /**
     * The objects must fit the casts made for the chosen kind, or onLongClick throws
     * ClassCastException.
     */
    public DelegatingOnLongClickListener(int kind, Object adapter, Object holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // kind selects which handler the long click is forwarded to
        switch (this.kind) {
            case 0:
                return GridImageAdapter.onImageLongClick((GridImageAdapter) this.adapter, (GridImageAdapter.ViewHolder) this.holder, view);
            // Every nonzero kind reaches this branch, so an unexpected value is not rejected.
            default:
                return ItemProvider.onItemLongClick((BaseViewHolder) this.adapter, (ItemProvider) this.holder, view);
        }
    }
}
