/*
 * Shows the LoadingDialogHolder's loading dialog when run, creating it on first use.
 */
package app.ui;

import common.StringUtil;

public final class ShowDialogRunnable implements Runnable {
    public final LoadingDialogHolder owner;

    public ShowDialogRunnable(LoadingDialogHolder loadingDialogHolder) {
        this.owner = loadingDialogHolder;
    }

    @Override
    public final void run() {
        LoadingDialogHolder loadingDialogHolder = this.owner;
        // The dialog is built once, non-cancelable, and reused on later runs.
        if (loadingDialogHolder.dialog == null) {
            loadingDialogHolder.dialog = loadingDialogHolder.new LoadingDialog(loadingDialogHolder.context);
            loadingDialogHolder.dialog.setCancelable(false);
        }
        try {
            // An already visible dialog returns early, so no second delayed message is queued.
            if (loadingDialogHolder.dialog.isShowing()) {
                return;
            }
            loadingDialogHolder.dialog.show();
            // Queues message 1 for 10000 ms (10 s) later; DismissDialogRunnable removes it on
            // dismiss.
            loadingDialogHolder.handler.sendEmptyMessageDelayed(1, 10000L);
        } catch (Exception e) {
            StringUtil.logError(e);
        }
    }
}
