/*
 * Adds no behaviour to AppCompatButton; it only passes the layout attributes on, so its look comes
 * from the background set there.
 */
package com.normeto.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button whose look follows its enabled and pressed states through its background selector.
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
