// Stand-in for PanelSwitchHelper (com.effective.android.panel): the height of the panel that a trigger view opens.
package com.effective.android.panel.interfaces;

public interface PanelHeightMeasurer {
    int getTargetPanelDefaultHeight();

    boolean synchronizeKeyboardHeight();

    int getPanelTriggerId();
}
