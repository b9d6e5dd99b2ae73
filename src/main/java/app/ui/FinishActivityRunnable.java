/*
 * When run, calls finish() on field a of the wrapped com.alipay.sdk.widget.d_2 instance.
 */
package app.ui;

public final class FinishActivityRunnable implements Runnable {
    public final com.alipay.sdk.widget.d_2 activity;

    public FinishActivityRunnable(com.alipay.sdk.widget.d_2 payWidgetActivity) {
        this.activity = payWidgetActivity;
    }

    @Override
    public final void run() {
        this.activity.a.finish();
    }
}
