/*
 * Performs an accessibility dismiss: when the behavior's check on the view passes, the view is
 * shifted one width sideways, made transparent and reported to the behavior's listener.
 */
package app.ui.swipe;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.ViewPropertyAnimatorCompat;
import app.view.ViewSupport;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

/**
 * Handles the accessibility "dismiss" action on a swipe-dismissible view.
 */
public final class DismissAccessibilityCommand implements AccessibilityViewCommand {

    public final SwipeDismissBehavior behavior;

    public DismissAccessibilityCommand(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.Arguments args) {
        if (behavior.a(view)) {
            // reading the map loads the view helper class before the direction lookup
            WeakHashMap<View, ViewPropertyAnimatorCompat> animators = ViewSupport.animators;
            boolean isRtl = ViewSupport.LayoutHelper.getLayoutDirection(view) == 1;
            int swipeDirection = behavior.c;
            // Layout direction 1 is right-to-left; direction 0 in RTL or 1 in LTR gives 1, moving
            // the view left, so a 200-pixel view with direction 0 in LTR moves 200 right.
            int result = (swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl) ? 1 : 0;
            int width = view.getWidth();
            if (result != 0) {
                width = -width;
            }
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            if (behavior.getListener() != null) {
                behavior.getListener().onDismiss(view);
            }
            return true;
        }
        // Returning false reports the action as not handled.
        return false;
    }
}
