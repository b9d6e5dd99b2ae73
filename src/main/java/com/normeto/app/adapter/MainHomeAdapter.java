/*
 * Binds each home-feed entry to a list cell. The cell gets a title, a display name chosen by
 * account type, and a network image. The image width is fixed from the screen width, and its
 * height is set from the picture's own aspect ratio once Glide delivers the drawable, so every
 * image keeps its proportions at that width.
 */
package com.normeto.app.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normeto.app.R;
import com.normeto.app.model.TermsBean;
import com.normeto.app.utils.DisplayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MainHomeAdapter extends BaseQuickAdapter<TermsBean.ResultListDTO, BaseViewHolder> {

    public MainHomeAdapter(int layout) {
        super(layout);

    }

    @Override
    public void convert(BaseViewHolder helper, TermsBean.ResultListDTO item) {
        ImageView imageView = helper.getView(R.id.photo);
        helper.setText(R.id.title, item.getTitle());
        // Account type 2 shows the entity name; any other value falls back to the pet name.
        if (item.getAccountType() == 2) {
            helper.setText(R.id.name, item.getEntName());

        } else {
            helper.setText(R.id.name, item.getPetName());
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Width is half of what remains after 34 dp is taken off the screen width. If dp2px(34)
        // yields 102, a 1080 px screen gives (1080 - 102) / 2 = 489 px. The cast needs the
        // adapter's context to be an Activity.
        layoutParams.width = (DisplayUtils.getScreenWidth((Activity) getContext()) - DisplayUtils.dp2px(getContext(), 34)) / 2;

        RequestBuilder<Drawable> request = Glide.with(getContext()).load(item.getImgPath());
        request.into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Height is width divided by the intrinsic width-to-height ratio. An 800x600
                // drawable gives rate 1.333, and at width 489 that is a height of 366. The same
                // params object read above is mutated in place.
                float rate = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                layoutParams.height = (int) (layoutParams.width / rate);
                imageView.setAdjustViewBounds(true);
                imageView.setImageDrawable(resource);
            }
        });
    }
}
