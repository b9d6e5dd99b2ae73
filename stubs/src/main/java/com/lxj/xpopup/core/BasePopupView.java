// Stand-in for XPopup 2.x (com.lxj.xpopup): a popup laid over the activity's decor view. It inflates
// getImplLayoutId() once, runs onCreate/onShow/onDismiss and the callback, and dismisses on a touch
// outside its content or on back as its PopupInfo allows.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    protected FrameLayout content;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() { }

    protected void onShow() { }

    protected void onDismiss() { }

    protected void onDestroy() { }

    /** Places the content in the overlay; the overlay's own params may be moved too (PartShadowPopupView). */
    protected void place(FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams lp, Rect anchor, ViewGroup decor) {
        lp.gravity = Gravity.CENTER;
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    public BasePopupView show() {
        Activity activity = activity(getContext());
        if (activity == null || getParent() != null) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        boolean created = content == null;
        if (created) {
            content = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int widthSpec, int heightSpec) {
                    super.onMeasure(clamp(widthSpec, getMaxWidth()), clamp(heightSpec, popupInfo.maxHeight));
                }
            };
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), content, true);
            addView(content);
        }
        FrameLayout.LayoutParams overlay = new FrameLayout.LayoutParams(-1, -1);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(popupInfo.popupWidth > 0 ? popupInfo.popupWidth : -2, -2);
        place(overlay, lp, anchor(decor), decor);
        content.setLayoutParams(lp);
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        // The popup always goes straight onto the decor view, as XPopup does only in view mode;
        // otherwise XPopup shows it in a dialog window of its own.
        decor.addView(this, overlay);
        if (created) onCreate();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        setFocusableInTouchMode(true);
        requestFocus();
        // onShow and the callback's onShow run before show returns, with no show animation; XPopup
        // calls them after its animation ends.
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (getParent() == null) return;
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) onDestroy();
    }

    public void toggle() {
        if (isShow()) dismiss();
        else show();
    }

    public boolean isShow() {
        return getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect r = new Rect();
        content.getHitRect(r);
        if (r.contains((int) event.getX(), (int) event.getY())) return true;
        if (event.getAction() == MotionEvent.ACTION_DOWN && popupInfo.isDismissOnTouchOutside) dismiss();
        return !popupInfo.isClickThrough;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) dismiss();
        return true;
    }

    private Rect anchor(ViewGroup decor) {
        if (popupInfo.atView == null) return null;
        int[] a = new int[2], d = new int[2];
        popupInfo.atView.getLocationInWindow(a);
        decor.getLocationInWindow(d);
        int x = a[0] - d[0], y = a[1] - d[1];
        return new Rect(x, y, x + popupInfo.atView.getWidth(), y + popupInfo.atView.getHeight());
    }

    private static int clamp(int spec, int max) {
        if (max <= 0) return spec;
        int mode = MeasureSpec.getMode(spec), size = MeasureSpec.getSize(spec);
        return mode == MeasureSpec.UNSPECIFIED || size > max ? MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST) : spec;
    }

    static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }
}
