/*
 * Reuses SendCountryPopup with the resume_hint string as its text; the class adds no behavior of
 * its own.
 */
package com.normeto.app.popup;

import android.content.Context;

import com.normeto.app.R;

/**
 * Tells a user who has no resume yet to create one before applying.
 */
public class ResumeHintPopup extends SendCountryPopup {

    public ResumeHintPopup(Context context) {
        super(context, context.getString(R.string.resume_hint));
    }
}
