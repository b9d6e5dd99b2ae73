/*
 * Supplies the adapter library's load-more footer from the layout_load_more_view layout.
 * getRootView inflates it once per footer holder, and each state getter returns the child view for
 * that state, so the library can show one of loading, complete, end or failed.
 */
package com.normeto.app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normeto.app.R;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CustomLoadMoreView extends BaseLoadMoreView {
    @Override
    public View getRootView(ViewGroup parent) {
        // attachToRoot is false because the adapter attaches the footer view itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_more_view, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading_view);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }
}
