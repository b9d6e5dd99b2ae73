/*
 * Loads an image URL into an ImageView with Glide, showing one drawable both while loading and
 * when the load fails. The three methods differ only in that drawable: a general placeholder, a
 * default picture or an avatar.
 */
package com.normeto.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.normeto.app.R;

public class GlideUtil {

    /**
     * 　　* 把imageview设置占位图
     * 　　* @Param [context, url, imageView] 传入的内容
     */
    public static void setDetailsPlaceholder(Context context, String url, ImageView imageView) {
        // Glide.with ties the request to the lifecycle of the given context.
        Glide.with(context).load(url)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder).into(imageView);
    }

    /**
     * 把imageview设置占位图
     */
    public static void setImageWithPicPlaceholder(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.ic_defult)
                .error(R.drawable.ic_defult).into(imageView);
    }

    /**
     * 把imageview设置占位图
     */
    public static void setImageWithAvatarPlaceholder(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar).into(imageView);
    }
}
