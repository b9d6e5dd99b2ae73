/*
 * Reuses ConfirmCenterPopup with the resume_send_confirm string as its message; all buttons and
 * callbacks come from that parent.
 */
package com.normeto.app.popup;

import android.content.Context;

import com.normeto.app.R;

/**
 * Asks before the chosen resume is sent to a job post; confirming calls the listener.
 */
public class ResumeSendConfirmPopup extends ConfirmCenterPopup {

    public ResumeSendConfirmPopup(Context context) {
        super(context, context.getString(R.string.resume_send_confirm));
    }
}
