/*
 * Lists languages by name and shows a marker icon only on the row whose id equals the selected
 * language id held by the adapter.
 */
package com.normeto.app.adapter;

import com.normeto.app.R;
import com.normeto.app.model.LanguageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SwitchLanguageAdapter extends BaseQuickAdapter<LanguageBean, BaseViewHolder> {
  private String languageId;

  @Override
  public void convert(BaseViewHolder helper, LanguageBean item) {
    // setLanguageId must run before any row binds, because equals is called on the stored id.
    if (languageId.equals(item.getId())) {
      helper.setVisible(R.id.iv, true);
    } else {
      helper.setVisible(R.id.iv, false);
    }
    helper.setText(R.id.tv, item.getName());
  }

  public SwitchLanguageAdapter() {
    super(R.layout.item_switch_language);

  }

  public String getLanguageId() {
    return languageId;
  }

  public void setLanguageId(String languageId) {
    this.languageId = languageId;
  }
}
