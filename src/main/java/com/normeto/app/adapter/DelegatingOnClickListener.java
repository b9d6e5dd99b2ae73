/*
 * Forwards a view click to one of two static handlers, chosen by an integer fixed at construction,
 * and casts the two stored objects to the types that handler expects.
 */
package com.normeto.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import provider.ItemProvider;

public final class DelegatingOnClickListener implements View.OnClickListener {
    public final Object adapter;
    public final Object holder;
    public final int kind;

    /**
     * Kind comes first; the two objects must match the types the chosen kind casts them to, or
     * onClick throws ClassCastException.
     */
    public DelegatingOnClickListener(int kind, Object adapter, Object holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which handler the click is forwarded to
        switch (this.kind) {
            case 0:
                GridImageAdapter.onImageClick((GridImageAdapter) this.adapter, (GridImageAdapter.ViewHolder) this.holder, view);
                return;
            // Any kind other than 0 lands here, with the first object cast to the view holder and
            // the second to the provider.
            default:
                ItemProvider.onItemClick((BaseViewHolder) this.adapter, (ItemProvider) this.holder, view);
                return;
        }
    }
}
