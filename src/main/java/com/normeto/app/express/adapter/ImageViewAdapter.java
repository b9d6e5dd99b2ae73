/*
 * Shows a list of image URLs as square thumbnails, each loaded through GlideUtil with a
 * placeholder.
 */
package com.normeto.app.express.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ImageViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageViewAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.image);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Copying the layout height into the width makes the image square; the height value from
        // the item layout is copied exactly as it is.
        layoutParams.width = layoutParams.height;
        imageView.setLayoutParams(layoutParams);
        GlideUtil.setImageWithPicPlaceholder(getContext(), item, imageView);

    }
}
