/*
 * A CoordinatorLayout behavior that hands every layout pass of its child to the subclass's
 * layoutChild.
 */
package app.ringtone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A behavior whose subclasses place the child themselves in layoutChild.
 */
public abstract class OffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public OffsetBehavior() {
    }

    public OffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        // Returning true tells CoordinatorLayout the child is placed, so its default layout of
        // that child is skipped.
        return true;
    }

    public abstract void layoutChild(CoordinatorLayout parent, V child, int layoutDirection);
}
