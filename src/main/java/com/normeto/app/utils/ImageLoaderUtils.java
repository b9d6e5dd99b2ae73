/*
 * Decides whether an image request may go ahead for a context: it returns false only when the
 * context is, or directly wraps, an Activity that is finishing or destroyed.
 */
package com.normeto.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        // Activity is itself a ContextWrapper, so this check must come first; only one level of
        // wrapping is unwrapped below, and any other context returns true.
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        return true;
    }

    private static boolean isDestroy(Activity mActivity) {
        if (mActivity == null) {
            return true;
        } else {
            return mActivity.isFinishing() || mActivity.isDestroyed();
        }
    }
}
