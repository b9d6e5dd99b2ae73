/*
 * Hides the LoadingDialogHolder's dialog when run, undoing what ShowDialogRunnable does.
 */
package app.ui;

import android.app.Dialog;

import common.StringUtil;

public final class DismissDialogRunnable implements Runnable {
    public final LoadingDialogHolder owner;

    public DismissDialogRunnable(LoadingDialogHolder loadingDialogHolder) {
        this.owner = loadingDialogHolder;
    }

    @Override
    public final void run() {
        LoadingDialogHolder loadingDialogHolder = this.owner;
        Dialog dialog = loadingDialogHolder.dialog;
        // A missing or hidden dialog is left alone.
        if (dialog != null && dialog.isShowing()) {
            try {
                // Clears the pending message 1 that ShowDialogRunnable posts so it does not fire
                // after dismissal; errors are logged, not thrown.
                loadingDialogHolder.handler.removeMessages(1);
                loadingDialogHolder.dialog.dismiss();
            } catch (Exception e) {
                StringUtil.logError(e);
            }
        }
    }
}
