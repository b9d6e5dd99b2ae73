/*
 * Binds resume rows from item_my_resume and highlights one selected row. The title is picked by
 * the entry's language id, and the attachment label shows the resume file's name. changePosition
 * stores a layout position and rebinds all rows, so convert draws the red style on the matching
 * row and the white style on the others.
 */
package com.normeto.app.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.model.OrderCenterBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * summary：我的简历adapter
 */
public final class MyResumeAdapter extends BaseQuickAdapter<OrderCenterBean.PageBreakListDTO, BaseViewHolder> {
    /**
     * Layout position of the highlighted row; -1 matches no row, so nothing is highlighted until
     * changePosition is called.
     */
    private int mPosition = -1;

    public MyResumeAdapter() {
        super(R.layout.item_my_resume);
    }

    public final void changePosition(int position) {
        mPosition = position;
        // A full rebind lets both the previously selected row and the newly selected row redraw
        // their style.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, OrderCenterBean.PageBreakListDTO item) {
        final int position = holder.getLayoutPosition();
        // "cn" uses the Chinese title and "en" the English one; any other id, null included, falls
        // through to the French title.
        if ("cn".equals(item.getLanguageId())) {
            holder.setText(R.id.tv_title, item.getTitleCn());
        } else if ("en".equals(item.getLanguageId())) {
            holder.setText(R.id.tv_title, item.getTitleEn());
        } else {
            holder.setText(R.id.tv_title, item.getTitleFr());
        }

        String resumePath = item.getResumePath();
        // Hides the attachment label when the path is null or empty.
        if (TextUtils.isEmpty(resumePath)) {
            holder.setVisible(R.id.annex, false);
        } else {
            holder.setVisible(R.id.annex, true);
            // file name after the last path separator
            String substring = resumePath.substring(resumePath.lastIndexOf("/") + 1);
            // For "docs/cv.pdf" the label is "cv.pdf"; a path with no slash is shown whole, since
            // lastIndexOf gives -1 and the substring starts at 0.
            holder.setText(R.id.annex, substring);
        }
        // The two parts are joined with a pipe, as in "Paris|3 years"; a null part prints as
        // "null".
        holder.setText(R.id.tv_content, item.getCountryCityName() + "|" + item.getResumeWorkExp());
        holder.setText(R.id.tv_time, item.getReleaseTime());
        holder.setText(R.id.lgType, item.getLanguageId());
        TextView tv_lgType = holder.getView(R.id.lgType);
        // Compared against the layout position taken at bind time, so the highlight follows the
        // row's current place in the list.
        if (mPosition == position) {
            holder.itemView.setBackground(getContext().getDrawable(R.drawable.rect_line_red));
            tv_lgType.setBackground(getContext().getDrawable(R.drawable.pink_round_bg));
            tv_lgType.setTextColor(getContext().getColor(R.color.color_red1));
        } else {
            holder.itemView.setBackground(getContext().getDrawable(R.drawable.rect_line_white));
            tv_lgType.setBackground(getContext().getDrawable(R.drawable.gray_round_bg));
            tv_lgType.setTextColor(getContext().getColor(R.color.color_hint_6));
        }

    }
}
