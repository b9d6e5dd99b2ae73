/*
 * Shows translation options with their way and note text, and checks the box of only the row at
 * the remembered selected position.
 */
package com.normeto.app.adapter;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.normeto.app.R;
import com.normeto.app.model.ResultCountBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class TranslateTypeAdapter extends BaseQuickAdapter<ResultCountBean.TranslateWayDTO, BaseViewHolder> {
     private int mPosition;

     public TranslateTypeAdapter() {
          super(R.layout.item_translate_type);

     }

     /**
      * Only stores the index; rows show it after they rebind, so the caller has to refresh the
      * adapter.
      */
     public final void changePosition(int position) {
          this.mPosition = position;
     }

     @Override
     public void convert(BaseViewHolder helper, ResultCountBean.TranslateWayDTO item) {
          int position = helper.getLayoutPosition();
          helper.setText(R.id.tv_human_trans, item.getWay());
          helper.setText(R.id.tv_human_hint, item.getNote());
          AppCompatCheckBox view = (AppCompatCheckBox) helper.getView(R.id.cb_autoTranslate);
          // mPosition starts at 0, so the first row is checked until it is changed.
          view.setChecked(this.mPosition == position);
     }
}
