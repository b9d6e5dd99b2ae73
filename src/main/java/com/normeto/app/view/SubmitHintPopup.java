/*
 * Reuses SendCountryPopup, passing the submit_hint string as its second constructor argument.
 */
package com.normeto.app.view;

import android.content.Context;

import com.normeto.app.R;
import com.normeto.app.popup.SendCountryPopup;

/**
 * Tells the user the feedback was submitted; its button calls the listener and closes.
 */
public class SubmitHintPopup extends SendCountryPopup {

    public SubmitHintPopup(Context context) {
        super(context, context.getString(R.string.submit_hint));
    }
}
