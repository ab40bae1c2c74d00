/*
 * Lays out a CoordinatorLayout holding an anchor view and a child governed by an AnchorBehavior
 * subclass, then checks where the child ends up.
 */
package app.ringtone;

import static android.view.View.MeasureSpec.*;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnchorBehaviorTest {
    View anchor;

    /**
     * Depends on the anchor view only, takes the first dependency as the anchor, and fixes the
     * overlap ratio at one half.
     */
    class Below extends AnchorBehavior {
        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View d) {
            return d == anchor;
        }

        @Override
        public float getOverlapRatio(View a) {
            return 0.5f;
        }

        @Override
        public View findAnchorView(List<View> d) {
            return d.get(0);
        }
    }

    @Test
    public void laysChildBelowAnchor() {
        CoordinatorLayout parent = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        anchor = new View(parent.getContext());
        parent.addView(anchor, new CoordinatorLayout.LayoutParams(MATCH_PARENT, 100));
        Below behavior = new Below();
        behavior.setMaxOffset(40);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        lp.setBehavior(behavior);
        View child = new View(parent.getContext());
        parent.addView(child, lp);
        // The exact 400 by 800 specs keep the anchor 100 pixels high. The child keeps the parent's
        // full 800 height, so its bottom reaches past the parent's.
        parent.measure(makeMeasureSpec(400, EXACTLY), makeMeasureSpec(800, EXACTLY));
        parent.layout(0, 0, 400, 800);
        // 100 below the top, less 0.5 * 40 overlap, 800 high
        assertEquals(80, child.getTop());
        assertEquals(880, child.getBottom());
        // Nothing scrolled, so the behavior's vertical offset stays zero.
        assertEquals(0, behavior.getVerticalOffset());
    }
}
