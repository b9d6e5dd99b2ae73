/*
 * Binds follower or following entries with an avatar, a nickname and a follow button whose
 * background, label and text color depend on the entry's follow state. The button is registered as
 * a child click view, so taps reach the owner's item child click listener. The button is hidden on
 * the row belonging to the signed-in user.
 */
package com.normeto.app.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.normeto.app.R;
import com.normeto.app.model.Fansbean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.util.LoginInfoUtil;

public class FansAdapter extends BaseQuickAdapter<Fansbean, BaseViewHolder> {

    private int mType;

    public FansAdapter(int type) {
        super(R.layout.item_fans_view);
        this.mType = type;
        addChildClickViewIds(R.id.isFocus);
    }

    @Override
    public void convert(BaseViewHolder helper, Fansbean item) {

        GlideUtil.setImageWithAvatarPlaceholder(getContext(), item.getAvatarPath(), (ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.name, item.getPetName());


        // State 0 shows the red add-follow button, 1 shows the grey unsubscribe button, and any
        // other value falls through to the grey mutual-follow label.
        if (item.getIsFocus() == 0) {
            helper.setBackgroundResource(R.id.isFocus, R.drawable.login_style_red);
            helper.setText(R.id.isFocus, R.string.add_follow);
            helper.setTextColor(R.id.isFocus, ContextCompat.getColor(getContext(), R.color.white));
        } else if (item.getIsFocus() == 1) {
            helper.setBackgroundResource(R.id.isFocus, R.drawable.gray_round_line);
            helper.setText(R.id.isFocus, R.string.unsubscribe);
            helper.setTextColor(R.id.isFocus, ContextCompat.getColor(getContext(), R.color.color_hint_6));
        } else {
            helper.setBackgroundResource(R.id.isFocus, R.drawable.gray_round_line);
            helper.setText(R.id.isFocus, R.string.mutual_concern);
            helper.setTextColor(R.id.isFocus, ContextCompat.getColor(getContext(), R.color.color_hint_6));
        }


        // Comparing the row's user id with the stored login uid hides the follow button on the
        // user's own entry.
        if (item.getUserId().equals(LoginInfoUtil.getUid())) {
            helper.setVisible(R.id.isFocus, false);
        } else {
            // recycled holders may still have the button hidden
            helper.setVisible(R.id.isFocus, true);
        }
    }
}
