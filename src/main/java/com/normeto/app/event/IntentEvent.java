/*
 * Carries a single flag, fixed at creation, which receivers read through isMark.
 */
package com.normeto.app.event;

/** Asks the idle-goods screen to show its "me" tab. */
public class IntentEvent {

    private final boolean mark;

    public IntentEvent(boolean mark) {
        this.mark = mark;
    }

    public boolean isMark() {
        return mark;
    }
}
