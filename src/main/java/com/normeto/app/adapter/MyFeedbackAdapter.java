/*
 * Binds each feedback entry's title and one time value to a row of item_my_feedback.
 */
package com.normeto.app.adapter;

import com.normeto.app.R;
import com.normeto.app.model.MyFeedbackBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MyFeedbackAdapter extends BaseQuickAdapter<MyFeedbackBean.PageBreakListDTO, BaseViewHolder> {

    public MyFeedbackAdapter() {
        super(R.layout.item_my_feedback);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MyFeedbackBean.PageBreakListDTO item) {
        baseViewHolder.setText(R.id.title, item.getTitle());
        // An isSolution of 1 shows the finish time; any other value shows the creation time.
        if (item.getIsSolution() == 1) {
            baseViewHolder.setText(R.id.time, item.getGmtFinish());
        } else {
            baseViewHolder.setText(R.id.time, item.getGmtCreate());
        }
    }
}
