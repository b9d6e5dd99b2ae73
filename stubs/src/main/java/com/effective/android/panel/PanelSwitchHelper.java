// Stand-in for PanelSwitchHelper (com.effective.android.panel): switches the PanelSwitchLayout between the soft
// keyboard (input focused), one panel (its trigger view tapped, shown at the measurer's height) and nothing.
package com.effective.android.panel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.PanelHeightMeasurer;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.List;

public class PanelSwitchHelper {
    private final Builder builder;
    private final List<PanelView> panels = new ArrayList<>();
    private EditText input;
    private PanelView shown;

    private PanelSwitchHelper(Builder builder, boolean showKeyboard) {
        this.builder = builder;
        collect(builder.layout);
        for (int i = 0; i < builder.measurers.size() && i < panels.size(); i++) {
            PanelHeightMeasurer measurer = builder.measurers.get(i);
            PanelView panel = panels.get(i);
            View trigger = builder.activity.findViewById(measurer.getPanelTriggerId());
            if (trigger != null) trigger.setOnClickListener(v -> {
                for (OnViewClickListener l : builder.clickListeners) l.onClickBefore(v);
                if (shown == panel) toKeyboardState();
                else showPanel(panel, measurer.getTargetPanelDefaultHeight());
            });
        }
        if (input != null) {
            input.setOnClickListener(v -> {
                for (OnViewClickListener l : builder.clickListeners) l.onClickBefore(v);
                toKeyboardState();
            });
            input.setOnFocusChangeListener((v, hasFocus) -> {
                for (OnEditFocusChangeListener l : builder.focusListeners) l.onFocusChange(v, hasFocus);
            });
            if (showKeyboard) toKeyboardState();
        }
    }

    private void collect(View view) {
        if (view instanceof PanelView) panels.add((PanelView) view);
        else if (view instanceof EditText && input == null) input = (EditText) view;
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i));
    }

    private void showPanel(PanelView panel, int height) {
        keyboard(false);
        if (shown != null) shown.setVisibility(View.GONE);
        shown = panel;
        panel.getLayoutParams().height = height;
        panel.setVisibility(View.VISIBLE);
        for (OnPanelChangeListener l : builder.panelListeners) l.onPanel(panel);
    }

    private void toKeyboardState() {
        if (shown != null) shown.setVisibility(View.GONE);
        shown = null;
        keyboard(true);
        for (OnPanelChangeListener l : builder.panelListeners) l.onKeyboard();
    }

    public void resetState() {
        if (shown != null) shown.setVisibility(View.GONE);
        shown = null;
        keyboard(false);
        for (OnPanelChangeListener l : builder.panelListeners) l.onNone();
    }

    /** Closes an open panel instead of letting back leave the screen. */
    public boolean hookSystemBackByPanelSwitcher() {
        if (shown == null) return false;
        resetState();
        return true;
    }

    private void keyboard(boolean show) {
        if (input == null) return;
        InputMethodManager imm = (InputMethodManager) builder.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (show) {
            input.requestFocus();
            imm.showSoftInput(input, 0);
        } else imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    public static class Builder {
        final Activity activity;
        final List<OnViewClickListener> clickListeners = new ArrayList<>();
        final List<OnEditFocusChangeListener> focusListeners = new ArrayList<>();
        final List<OnPanelChangeListener> panelListeners = new ArrayList<>();
        final List<PanelHeightMeasurer> measurers = new ArrayList<>();
        PanelSwitchLayout layout;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addViewClickListener(OnViewClickListener l) { clickListeners.add(l); return this; }

        public Builder addEditTextFocusChangeListener(OnEditFocusChangeListener l) { focusListeners.add(l); return this; }

        public Builder addPanelChangeListener(OnPanelChangeListener l) { panelListeners.add(l); return this; }

        public Builder addPanelHeightMeasurer(PanelHeightMeasurer m) { measurers.add(m); return this; }

        /** The content shrinks above an open panel, so no view of it needs scrolling by the measurer. */
        public Builder addContentScrollMeasurer(ContentScrollMeasurer m) { return this; }

        /**
         * Ignored in this stub, while in the library it turns on the helper's debug logging.
         */
        public Builder logTrack(boolean log) { return this; }

        public PanelSwitchHelper build(boolean showKeyboard) {
            layout = find(activity.getWindow().getDecorView());
            if (layout == null) throw new IllegalArgumentException("PanelSwitchHelper$Builder#build : not found PanelSwitchLayout!");
            return new PanelSwitchHelper(this, showKeyboard);
        }

        private static PanelSwitchLayout find(View view) {
            if (view instanceof PanelSwitchLayout) return (PanelSwitchLayout) view;
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                PanelSwitchLayout found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
            return null;
        }
    }
}
