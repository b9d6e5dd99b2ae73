/*
 * Binds each child reply's avatar, nickname, like count and like icon. The views registered as
 * clickable are reported to whoever sets this adapter's child click listener.
 */
package com.normeto.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normeto.app.R;
import com.normeto.app.model.FindDetailsBean;
import com.normeto.app.utils.GlideUtil;

/**
 * Child replies of one comment, shown under it by FindCommentAdapter; that adapter handles the
 * clicks on the report, avatar, name and like views.
 */
public class ChildCommentAdapter extends BaseQuickAdapter<FindDetailsBean.CommentListDTO.CommentChildListDTO, BaseViewHolder> {

    public ChildCommentAdapter() {
        super(R.layout.item_find_child_comment);
        // Registered once here; the handler tells the four targets apart by view id.
        addChildClickViewIds(R.id.iv_report, R.id.comment_avatar, R.id.comment_name, R.id.iv_like_child);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FindDetailsBean.CommentListDTO.CommentChildListDTO item) {
        GlideUtil.setImageWithAvatarPlaceholder(getContext(), item.getAvatarPath(), (ImageView) baseViewHolder.getView(R.id.comment_avatar));
        baseViewHolder.setText(R.id.comment_name, item.getPetName())
                .setText(R.id.tv_likeNum, item.getKudosNum() + "")
                .setImageResource(R.id.iv_like_child, item.getIsKudos() == 0 ? R.mipmap.ic_like_no : R.mipmap.ic_like_yes);
    }
}
