/*
 * Opens the uCrop cropping screen for the picture selector with fixed square-crop settings and
 * loads images through Glide. onStartCrop builds the options from the fragment's context, wraps
 * the source, destination and extra paths in a UCrop request and adds an image engine. It then
 * starts the screen, and the result comes back to the fragment under requestCode.
 */
package com.normeto.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normeto.app.R;
import com.normeto.app.utils.ImageLoaderUtils;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

public class ImageFileCropEngine implements CropFileEngine {

    private UCrop.Options buildOptions(Context c) {
        UCrop.Options options = new UCrop.Options();
        options.setShowCropFrame(true);
        options.setShowCropGrid(false);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setCircleDimmedLayer(false);
        // A fixed 1:1 aspect ratio with free-style cropping off forces every crop to be square.
        options.withAspectRatio(1, 1);
        // With several images, each one must be cropped, because skipping is forbidden.
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100);
        options.setStatusBarColor(ContextCompat.getColor(c, R.color.ps_color_grey));
        options.setToolbarColor(ContextCompat.getColor(c, R.color.ps_color_grey));
        options.setToolbarWidgetColor(ContextCompat.getColor(c, R.color.white));
        return options;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.Options options = buildOptions(fragment.getContext());
        // dataSource carries the extra paths used when several images are cropped in one session.
        UCrop uCrop = UCrop.of(srcUri, destUri, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Loading stops without touching imageView when ImageLoaderUtils rejects the
                // context.
                if (!ImageLoaderUtils.assertValidRequest(context)) {
                    return;
                }
                // Thumbnails are decoded at 180 × 180 pixels rather than at full size.
                Glide.with(context).load(url).override(180, 180).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                // The bitmap overload bounds decoding by the maxWidth and maxHeight that uCrop
                // requests.
                com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight);
                requestBuilder.into(
                        new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (call != null) {
                                    call.onCall(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                // When Glide clears the target, the callback receives null instead
                                // of a bitmap.
                                if (call != null) {
                                    call.onCall(null);
                                }
                            }
                        }
                );
            }
        });
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }
}
