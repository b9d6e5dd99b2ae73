/*
 * Runs one of three deferred actions chosen by kind, casting target and first to the types that
 * action needs. Kind 0 passes a push registration result to the notifier reached through a
 * PushNotifier.RegisterCallback. Kind 1 acts on a file chosen in a FilePickerActivity. Any other
 * kind calls ApprovePaymentCallback.a with the target and first.
 */
package app.push2;

import android.content.Intent;
import android.os.Environment;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;
import com.paypal.pyplcheckout.pojo.ApprovePaymentResponse;
import com.paypal.pyplcheckout.services.callbacks.ApprovePaymentCallback;

import java.io.File;

import model.PushRegisterResult;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.first = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((PushNotifier.RegisterCallback) this.target)._manager.notifier.onRegisterSucceed((PushRegisterResult) this.first);
                return;
            case 1:
                FilePickerActivity filePickerActivity = (FilePickerActivity) this.target;
                File file = (File) this.first;
                int i = FilePickerActivity.g;
                // Nothing happens once the picker is finishing, so a late run cannot change or
                // finish it again.
                if (!filePickerActivity.isFinishing()) {
                    if (file.isDirectory()) {
                        filePickerActivity.c = file;
                        // The bare "/storage/emulated" path is replaced by the external storage
                        // directory before the picker moves into it.
                        if (file.getAbsolutePath().equals("/storage/emulated")) {
                            filePickerActivity.c = Environment.getExternalStorageDirectory();
                        }
                        filePickerActivity.h(filePickerActivity.c);
                        filePickerActivity.i();
                        break;
                    } else {
                        // A plain file ends the picker: its path goes back under
                        // "result_file_path" with result -1, which is Activity.RESULT_OK.
                        Intent intent = new Intent();
                        intent.putExtra("result_file_path", file.getPath());
                        filePickerActivity.setResult(-1, intent);
                        filePickerActivity.finish();
                        break;
                    }
                }
                break;
            default:
                ApprovePaymentCallback.a((ApprovePaymentCallback) this.target, (ApprovePaymentResponse) this.first);
                return;
        }
    }
}
