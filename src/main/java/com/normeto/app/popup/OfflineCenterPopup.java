/*
 * A confirm dialog whose only own part is its text: the offline_hint string, handed to
 * ConfirmCenterPopup as its message.
 */
package com.normeto.app.popup;

import android.content.Context;

import com.normeto.app.R;

/**
 * Asks before a logged-in device is taken offline; confirming calls the listener.
 */
public class OfflineCenterPopup extends ConfirmCenterPopup {

    public OfflineCenterPopup(Context context) {
        super(context, context.getString(R.string.offline_hint));
    }
}
