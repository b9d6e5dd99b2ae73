/*
 * Consumes the Back key (key code 4, KEYCODE_BACK) so a dialog using this listener ignores it.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == 4;
    }
}
