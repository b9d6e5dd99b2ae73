/*
 * Dialog that shows a caller-supplied view with the given theme and centers its window. One
 * constructor keeps the window's existing size. The other treats width and height as
 * density-independent units and converts them to pixels with getDensity before writing them into
 * the window's layout params.
 */
package com.seldenex.android.module_library.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class WaitingDialog extends Dialog {

    public WaitingDialog(Context context, View view, int style) {
        super(context, style);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * 分辨率密度
     **/
    public float getDensity(Context context) {

        return context.getResources().getDisplayMetrics().density;
    }

    public WaitingDialog(Context context, int width, int height, View layout, int theme) {
        super(context, theme);
        setContentView(layout);
        // 拿到Dialog的窗口
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        float density = this.getDensity(context);
        // Example: width 300 at density 2.0 gives 600 pixels; the cast drops any fraction, so 101
        // at density 1.5 (151.5) becomes 151.
        params.width = (int) (width * density);
        params.height = (int) (height * density);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
