/*
 * Base list adapter where every row uses one layout. Rows are inflated through ViewHolder, the
 * shared click and long-click listener is wired on each bind, and convert fills the row. The list
 * is held as given; setDatas swaps it and redraws all rows.
 */
package com.normeto.app.indexlib.indexBar.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter over one row layout: subclasses bind a row in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T t);

    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = mDatas.get(position);
        // Each bind sets fresh listeners that hold this row's item and position; with no listener
        // set, a click does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick((ViewGroup) v.getParent(), v, item, position);
            }
        });
        // With no listener the long click returns false, so the press is not consumed.
        holder.itemView.setOnLongClickListener(v -> mOnItemClickListener != null
                && mOnItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, item, position));
        convert(holder, item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound.
        return mDatas == null ? 0 : mDatas.size();
    }
}
