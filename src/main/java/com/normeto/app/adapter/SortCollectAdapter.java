/*
 * Binds saved-favourite rows showing title, source, relative release time and cover image. Taps on
 * the delete button and on the card are reported through the adapter's child-click mechanism.
 */
package com.normeto.app.adapter;

import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.model.MyFavoriteBean;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.util.DateTimeUtil;

public class SortCollectAdapter extends BaseQuickAdapter<MyFavoriteBean.PageBreakListDTO, BaseViewHolder> {
    public SortCollectAdapter() {
        super(R.layout.item_sort_news_menu);
        // Registering these ids makes the adapter's child-click listener fire for the delete
        // button and for the card.
        addChildClickViewIds(R.id.delete);
        addChildClickViewIds(R.id.cardView);
    }

    @Override
    public void convert(BaseViewHolder helper, MyFavoriteBean.PageBreakListDTO data) {

        helper.setText(R.id.title, data.getTitle()).setText(R.id.name, data.getInfoSourceName());

        // The release time is parsed with the slash-separated, 24-hour pattern and then turned
        // into relative text by TimeUtil. A string in any other format will not match the pattern.
        helper.setText(R.id.time, TimeUtil.getTimeFormatText(DateTimeUtil.getStringToDate(data.getReleaseTime(), "yyyy/MM/dd HH:mm:ss"), getContext()));

        GlideUtil.setImageWithPicPlaceholder(getContext(), data.getCoverImg(), (ImageView) helper.getView(R.id.avatar));
    }
}
