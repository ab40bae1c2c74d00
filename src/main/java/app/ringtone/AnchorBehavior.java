/*
 * Places a CoordinatorLayout child directly beneath an anchor view, which subclasses pick from the
 * child's dependencies, and lets the child overlap the anchor by a variable amount. onMeasureChild
 * sizes a match_parent or wrap_content child from the height left under the anchor plus an overlap
 * allowance. layoutChild positions the child at the anchor's bottom edge, then lifts it by
 * getOverlapPixels, which scales the subclass's getOverlapRatio by maxOffset. verticalOffset keeps
 * the gap between the anchor's bottom and the child's top from the last layout.
 */
package app.ringtone;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public abstract class AnchorBehavior extends OffsetBehavior<View> {
    /**
     * Largest overlap in pixels; zero turns overlap off, whatever the ratio.
     */
    public int maxOffset;
    /**
     * Scratch rectangles reused and overwritten on every layout pass, so layoutChild allocates
     * nothing.
     */
    public final Rect childBounds = new Rect();
    public final Rect resultBounds = new Rect();
    /**
     * Child top minus anchor bottom from the last layoutChild, taken before the overlap lift; zero
     * when no anchor was found.
     */
    public int verticalOffset;

    public AnchorBehavior() {
        verticalOffset = 0;
    }

    public AnchorBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(
            final CoordinatorLayout parent,
            final View child,
            final int parentWidthMeasureSpec,
            final int widthUsed,
            final int parentHeightMeasureSpec,
            final int heightUsed) {

        final int childLpHeight = child.getLayoutParams().height;
        // Children with a fixed height fall through to return false, so the parent measures them
        // in its usual way.
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // If the child's height is match_parent/wrap_content then measure it
            // with the height left below the anchor

            final List<View> dependencies = parent.getDependencies(child);
            final View anchor = findAnchorView(dependencies);
            if (anchor != null) {
                if (ViewCompat.getFitsSystemWindows(anchor) && !ViewCompat.getFitsSystemWindows(child)) {
                    // If the anchor fits system windows, make the child fit them too
                    child.setFitsSystemWindows(true);
                    if (ViewCompat.getFitsSystemWindows(child)) {
                        // If the child has newly requested fitsSystemWindows, request a re-layout
                        child.requestLayout();
                        // Returning true skips measuring on this pass; the requested layout
                        // measures again once the child fits system windows.
                        return true;
                    }
                }

                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // A size of zero, as an unspecified spec gives, falls back to the parent's current
                // height.
                if (availableHeight == 0) {
                    availableHeight = parent.getHeight();
                }

                availableHeight -= anchor.getMeasuredHeight(); // Reduce by the anchor height
                // Example: a parent of 1000 and an anchor of 200 leave 800, then the default
                // getAnchorMeasuredHeight adds 200 back, so the child gets the full 1000 and can
                // slide under the anchor; an override returning 50 leaves 850.
                availableHeight += getAnchorMeasuredHeight(anchor); // Now increase by overlap

                final int heightMeasureSpec;
                // match_parent takes exactly this height, while wrap_content may take up to it.
                if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                            availableHeight, View.MeasureSpec.EXACTLY);
                } else {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                            availableHeight, View.MeasureSpec.AT_MOST);
                }
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                        heightMeasureSpec, heightUsed);
                return true;
            }
        }
        return false;
    }

    @Override
    public void layoutChild(final CoordinatorLayout parent, final View child, final int layoutDirection) {
        final List<View> dependencies = parent.getDependencies(child);
        final View anchor = findAnchorView(dependencies);

        if (anchor != null) {
            final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

            final Rect bounds = childBounds;
            // The bottom edge sits anchor.getBottom() below the parent's bottom, so the bounds
            // span a full parent height starting at the anchor. Example: a parent of 1000 and an
            // anchor bottom of 200, with no padding or margins, gives 200 to 1200.
            bounds.set(parent.getPaddingLeft() + lp.leftMargin,
                    anchor.getBottom() + lp.topMargin,
                    parent.getWidth() - parent.getPaddingRight()
                            - lp.rightMargin,
                    parent.getHeight() + anchor.getBottom()
                            - parent.getPaddingBottom() - lp.bottomMargin);

            final WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
            if (parentInsets != null && ViewCompat.getFitsSystemWindows(parent)
                    && !ViewCompat.getFitsSystemWindows(child)) {
                // If we're set to handle insets but this child isn't, then it has been measured as
                // if there are no insets. We need to lay it out to match horizontally.
                // Top and bottom and already handled in the logic above
                bounds.left += parentInsets.getSystemWindowInsetLeft();
                bounds.right -= parentInsets.getSystemWindowInsetRight();
            }

            final Rect resultBounds = this.resultBounds;
            // No gravity is treated as START|TOP, which pins the child to the top-left of the
            // bounds; on API 17 and up, START follows layoutDirection.
            final int gravity = lp.gravity == Gravity.NO_GRAVITY ? Gravity.START | Gravity.TOP
                    : lp.gravity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(),
                        bounds, resultBounds, layoutDirection);
            } else {
                Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(),
                        bounds, resultBounds);
            }

            final int overlapPixels = getOverlapPixels(anchor);
            // Example: an anchor bottom of 200 and an overlap of 50 put the child's top at 150,
            // over the anchor's lower part.
            child.layout(resultBounds.left, resultBounds.top - overlapPixels,
                    resultBounds.right, resultBounds.bottom - overlapPixels);

            // Uses the top before the overlap lift, so with top gravity this equals the top margin
            // whatever the overlap.
            verticalOffset = resultBounds.top - anchor.getBottom();
        } else {
            // If we don't have an anchor, default to the default layoutChild implementation
            parent.onLayoutChild(child, layoutDirection);
            verticalOffset = 0;
        }
    }

    /**
     * Fraction of maxOffset to overlap; getOverlapPixels clamps the pixel result, so ratios
     * outside 0..1 are safe to return.
     */
    public abstract float getOverlapRatio(View aDependency);

    /**
     * Returns the view to sit beneath, or null to fall back to the parent's default measuring and
     * layout.
     */
    public abstract View findAnchorView(List<View> dependencies);

    /**
     * Height added back when measuring; an override returning less shrinks the child's available
     * height.
     */
    public int getAnchorMeasuredHeight(final View anchor) {
        // By default we assume that the anchor view's height can be used as an overlap
        return anchor.getMeasuredHeight();
    }

    public final int getOverlapPixels(final View anchor) {
        // Example: a ratio of 0.5 and a maxOffset of 120 give 60; a ratio of 0.333 with 100
        // truncates to 33; a ratio of 1.5 clamps to 120, and a negative ratio clamps to 0.
        if (maxOffset != 0) {
            final float overlapRatio = getOverlapRatio(anchor);
            if (overlapRatio != 0f) {
                return MathUtils.clamp((int) (overlapRatio * maxOffset), 0, maxOffset);
            }
        }
        return 0;
    }

    public final int getMaxOffset() {
        return maxOffset;
    }

    public final void setMaxOffset(int pixels) {
        maxOffset = pixels;
    }

    public final int getVerticalOffset() {
        return verticalOffset;
    }
}
