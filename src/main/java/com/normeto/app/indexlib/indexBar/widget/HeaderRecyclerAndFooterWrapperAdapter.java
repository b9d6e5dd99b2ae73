/*
 * Positions start with the headers and continue with the inner adapter's rows, shifted by the
 * header count. Headers live in two sparse arrays keyed by header position. These keep their keys
 * sorted, so headers show in key order whatever order setHeaderView was called in.
 */
package com.normeto.app.indexlib.indexBar.widget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts header rows before the rows of another adapter. Each header has its own layout, which is
 * also its view type, and a data object handed to onBindHeaderHolder.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final RecyclerView.Adapter<ViewHolder> mInnerAdapter;
    /**
     * Header position to layout id; the layout id also serves as the header's view type.
     */
    private final SparseIntArray mHeaderLayouts = new SparseIntArray();
    private final SparseArray<Object> mHeaderDatas = new SparseArray<>();

    @SuppressWarnings("unchecked")
    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    /**
     * Setting the same headerPos again replaces that header instead of adding one.
     */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        mHeaderLayouts.put(headerPos, layoutId);
        mHeaderDatas.put(headerPos, data);
    }

    public abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    private int getHeaderCount() {
        return mHeaderLayouts.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            // This is the n-th header in key order, not the header whose key is n; with keys 0 and
            // 5 the headers sit at positions 0 and 1.
            return mHeaderLayouts.valueAt(position);
        }
        return mInnerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (int i = 0; i < mHeaderLayouts.size(); i++) {
            // Header layouts are checked first, so an inner view type equal to a header layout id
            // gets a header holder.
            if (mHeaderLayouts.valueAt(i) == viewType) {
                return ViewHolder.createViewHolder(parent.getContext(), parent, viewType);
            }
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position < getHeaderCount()) {
            // Both arrays are filled with the same keys, so valueAt(position) picks the same
            // header in each.
            onBindHeaderHolder(holder, mHeaderLayouts.keyAt(position), mHeaderLayouts.valueAt(position), mHeaderDatas.valueAt(position));
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mInnerAdapter.getItemCount();
    }
}
