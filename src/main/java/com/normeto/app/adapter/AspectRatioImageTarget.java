/*
 * Sets the tile's height when its bitmap arrives, keeping the width that was set beforehand, and
 * then shows the bitmap. When Glide clears the request, the placeholder is put back.
 */
package com.normeto.app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Glide target that sizes a waterfall tile to its bitmap's aspect ratio.
 */
public final class AspectRatioImageTarget extends CustomTarget<Bitmap> {
   /**
    * These are the tile's own layout params, whose width is fixed before the load.
    */
   final ViewGroup.LayoutParams layoutParams;
   /**
    * The view that receives the bitmap or placeholder; layoutParams are expected to belong to it.
    */
   final RoundedImageView imageView;

   @Override
   public void onLoadCleared(Drawable placeholder) {
      this.imageView.setImageDrawable(placeholder);
   }

   @Override
   public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
      // For example, an 800x600 bitmap gives 1.333, so a width of 489 yields a height of 366.
      float aspectRatio = (float)resource.getWidth() / (float)resource.getHeight();
      // The params are mutated without calling setLayoutParams, relying on the layout pass that
      // follows.
      this.layoutParams.height = (int)((float)this.layoutParams.width / aspectRatio);
      // Lets the view keep the bitmap's proportions inside the new bounds.
      this.imageView.setAdjustViewBounds(true);
      this.imageView.setImageBitmap(resource);
   }

   public AspectRatioImageTarget(ViewGroup.LayoutParams layoutParams, RoundedImageView imageView) {
      // Both references are held for the life of the target. The width in layoutParams must be set
      // before the load, because a width of 0 gives a height of 0.
      this.layoutParams = layoutParams;
      this.imageView = imageView;
   }
}
