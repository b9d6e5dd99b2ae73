// Stand-in for Transferee (com.hitomi.tilibrary): a full-screen dialog that pages through the configured
// images (loaded by the config's ImageLoader), closes on a tap and reports long presses.
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Collections;
import java.util.List;

public class Transferee {
    private final Context context;
    private TransferConfig config;
    private Dialog dialog;
    private OnTransfereeStateChangeListener stateListener;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public void setOnTransfereeStateChangeListener(OnTransfereeStateChangeListener listener) {
        stateListener = listener;
    }

    public boolean isShown() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (config == null || isShown()) return;
        List<String> urls = config.sourceUrlList == null ? Collections.emptyList() : config.sourceUrlList;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        root.addView(pager);
        if (config.indexIndicator != null) config.indexIndicator.attach(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(context);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.addView(image);
                View progress = config.progressIndicator == null ? null : config.progressIndicator.attach(page);
                if (config.imageLoader != null) config.imageLoader.showImage(urls.get(position), image, () -> {
                    if (progress != null) page.removeView(progress);
                });
                // A tap closes the dialog at once, with none of the library's shrink-back
                // animation to the thumbnail.
                image.setOnClickListener(v -> dismiss());
                image.setOnLongClickListener(v -> {
                    if (config.longClickListener != null) config.longClickListener.onLongClick(image, urls.get(position), position);
                    return config.longClickListener != null;
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (config.indexIndicator != null) config.indexIndicator.onShow(position, urls.size());
            }
        });
        int start = Math.max(0, Math.min(config.nowThumbnailIndex, urls.size() - 1));
        pager.setCurrentItem(start, false);
        if (config.indexIndicator != null) config.indexIndicator.onShow(start, urls.size());
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            if (stateListener != null) stateListener.onDismiss();
        });
        // The dialog appears at once, without the library's zoom from the tapped thumbnail.
        dialog.show();
        if (stateListener != null) stateListener.onShow();
    }

    public void dismiss() {
        if (isShown()) dialog.dismiss();
    }

    public void destroy() {
        dismiss();
        dialog = null;
    }

    public interface OnTransfereeStateChangeListener {
        void onShow();

        void onDismiss();
    }

    public interface OnTransfereeLongClickListener {
        void onLongClick(ImageView imageView, String imageUri, int pos);
    }
}
