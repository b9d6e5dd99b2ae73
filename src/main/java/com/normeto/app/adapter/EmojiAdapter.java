/*
 * Binds emoji entries into list cells, showing each entry's drawable id, or a delete icon for the
 * entry whose id is 0.
 */
package com.normeto.app.adapter;

import com.normeto.app.R;
import com.normeto.app.im.ChatEmoji;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<ChatEmoji, BaseViewHolder> {

    public EmojiAdapter(List<ChatEmoji> list, int itemType, int flag) {
        super(R.layout.item_emoji, list);
    }

    @Override
    public void convert(BaseViewHolder helper, ChatEmoji item) {
        // An id of 0 marks the delete key; its icon goes on the background, while real emoji set
        // the image resource.
        if (item.getId() == 0) {
            helper.setBackgroundResource(R.id.item_iv_face, R.mipmap.rc_icon_emoji_delete);
        } else {
            helper.setImageResource(R.id.item_iv_face, item.getId());
        }
    }
}
