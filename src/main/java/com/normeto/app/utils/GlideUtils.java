/*
 * Loads a chat image in two stages. Glide first decodes it into a SimpleTarget, and the view's
 * layout size is set from BitmapUtil.getImageSize. The decoded drawable is then loaded into the
 * ImageView. toBitmap supplies a bitmap when the drawable is not a BitmapDrawable.
 */
package com.normeto.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normeto.app.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片加载工具
 */
public  class GlideUtils {
    public static void loadChatImage(Context mContext, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_img_failed)
                .error(R.mipmap.default_img_failed);

        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                .load(url)
                .apply(options);

        requestBuilder.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition){
                // A BitmapDrawable gives its bitmap directly; other drawables are drawn into one.
                Bitmap bitmap = resource instanceof BitmapDrawable
                        ? ((BitmapDrawable) resource).getBitmap() : toBitmap(resource);
                ImageSize imageSize = BitmapUtil.getImageSize(bitmap);
                // The cast requires the ImageView's parent to be a RelativeLayout; any other
                // LayoutParams type throws ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                params.width =imageSize.getWidth();
                params.height=imageSize.getHeight();
                imageView.setLayoutParams(params);
                // This second load takes the already decoded drawable, so disk caching is switched
                // off, and the same placeholder and error image still apply.
                Glide.with(mContext).load(resource).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).apply(options).into(imageView);
            }
        });
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // The bitmap is drawn at the drawable's intrinsic size; a drawable that reports -1 or 0
        // for either dimension, such as a plain color, makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
