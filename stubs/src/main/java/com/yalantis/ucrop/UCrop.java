// Stand-in for uCrop as PictureSelector's crop engine (com.yalantis.ucrop, lucksiege fork): starts UCropActivity
// for one image, with the options it honours in a Bundle.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class UCrop {
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri", EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static UCropImageEngine imageEngine;
    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source).putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        // dataSource is ignored, so only this one image is cropped. The lucksiege fork instead
        // passes the list on, so several images are cropped in turn.
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        intent.putExtras(options.bundle);
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent.setClass(context, UCropActivity.class), requestCode);
    }

    public static class Options {
        final Bundle bundle = new Bundle();

        /**
         * UCropActivity here reads only the aspect ratio, free-style flag and the three colours.
         * The frame, grid, circle, bottom-controls, skip and scale options are stored but have no
         * effect, unlike in uCrop.
         */
        public void setShowCropFrame(boolean show) { bundle.putBoolean("ShowCropFrame", show); }

        public void setShowCropGrid(boolean show) { bundle.putBoolean("ShowCropGrid", show); }

        public void setHideBottomControls(boolean hide) { bundle.putBoolean("HideBottomControls", hide); }

        public void setFreeStyleCropEnabled(boolean enabled) { bundle.putBoolean("FreeStyleCrop", enabled); }

        public void setCircleDimmedLayer(boolean circle) { bundle.putBoolean("CircleDimmedLayer", circle); }

        public void withAspectRatio(float x, float y) {
            bundle.putFloat("AspectRatioX", x);
            bundle.putFloat("AspectRatioY", y);
        }

        public void isForbidSkipMultipleCrop(boolean forbid) { bundle.putBoolean("ForbidSkipCrop", forbid); }

        public void setMaxScaleMultiplier(float multiplier) { bundle.putFloat("MaxScaleMultiplier", multiplier); }

        public void setStatusBarColor(int color) { bundle.putInt("StatusBarColor", color); }

        public void setToolbarColor(int color) { bundle.putInt("ToolbarColor", color); }

        public void setToolbarWidgetColor(int color) { bundle.putInt("ToolbarWidgetColor", color); }
    }
}
