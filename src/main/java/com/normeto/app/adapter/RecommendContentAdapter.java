/*
 * Inflates item_recommend_content for each RecommendContentBean without binding any field.
 */
package com.normeto.app.adapter;

import androidx.annotation.NonNull;

import com.normeto.app.R;
import com.normeto.app.model.RecommendContentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RecommendContentAdapter extends BaseQuickAdapter<RecommendContentBean, BaseViewHolder> {

    public RecommendContentAdapter() {
        super(R.layout.item_recommend_content);
        // The avatar view is registered for child clicks, so taps on it reach the adapter's
        // child-click listener rather than the item listener.
        addChildClickViewIds(R.id.avatar);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, RecommendContentBean recommendContentBean) {

    }
}
