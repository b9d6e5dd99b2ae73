/*
 * Lists question types as rows with a name and a check box, and checks only the row whose layout
 * position matches the stored selection.
 */
package com.normeto.app.adapter;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.normeto.app.R;
import com.normeto.app.model.LanguageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Function:  问题类型适配器
 */
public final class QuestionTypeAdapter extends BaseQuickAdapter<LanguageBean, BaseViewHolder> {
    /**
     * Layout position of the checked row; -1 means no row is checked.
     */
    private int mPosition;

    public QuestionTypeAdapter() {
        super(R.layout.item_question_type, null);
        mPosition = -1;
        addChildClickViewIds(R.id.typeBox);
    }

    @Override
    public void convert(BaseViewHolder helper, LanguageBean item) {
        int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.typeName, item.getName());
        ((AppCompatCheckBox) helper.getView(R.id.typeBox)).setChecked(mPosition == layoutPosition);
    }

    /**
     * Only stores the position; rows show the new check state when they are bound again.
     */
    public final void changePosition(int position) {
        this.mPosition = position;
    }
}
