package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import vn.zalnorio.a1000subs.zMainActivity;

/**
 * kind selects the behaviour and also fixes the runtime type of target. With kind 0, target is a
 * zMainActivity used for paging. With any other kind, target is the FastScroller whose scrollbar
 * geometry is recomputed.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 0:
                // Reached the bottom while scrolling down: load the next page
                if (!recyclerView.canScrollVertically(1) && dy > 0) {
                    zMainActivity activity = (zMainActivity) this.target;
                    activity.loadingText.setText("loading...");
                    activity.loadMore();
                } else {
                    recyclerView.canScrollVertically(-1);
                }
                return;
            default: {
                // Recompute which scrollbars are needed and where their thumbs sit
                int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                widget.FastScroller scroller = (widget.FastScroller) this.target;
                int verticalRange = scroller.recyclerView.computeVerticalScrollRange();
                int height = scroller.recyclerViewHeight;
                int minimum = scroller.scrollbarMinimumRange;
                // A bar is needed only when the content is longer than the view and the view is at
                // least the minimum size.
                scroller.needVerticalScrollbar = verticalRange - height > 0 && height >= minimum;
                int horizontalRange = scroller.recyclerView.computeHorizontalScrollRange();
                int width = scroller.recyclerViewWidth;
                boolean horizontalNeeded;
                if (horizontalRange - width > 0 && width >= minimum) {
                    horizontalNeeded = true;
                } else {
                    horizontalNeeded = false;
                }
                scroller.needHorizontalScrollbar = horizontalNeeded;
                boolean verticalNeeded = scroller.needVerticalScrollbar;
                // When neither bar is needed, state becomes 0, and setState runs only if the state
                // is not already 0.
                if (!verticalNeeded && !horizontalNeeded) {
                    if (scroller.state != 0) {
                        scroller.setState(0);
                    }
                } else {
                    if (verticalNeeded) {
                        float size = height;
                        // Thumb centre position. Example: height 1000, offset 500, range 4000
                        // gives (500 + 500) * 1000 / 4000 = 250.
                        scroller.verticalThumbCenterY = (int) ((size / 2.0F + verticalOffset) * size / verticalRange);
                        // Thumb length is proportional to the visible share and capped at the view
                        // size. Uses integer division, e.g. 1000 * 1000 / 4000 = 250.
                        scroller.verticalThumbHeight = Math.min(height, height * height / verticalRange);
                    }
                    if (scroller.needHorizontalScrollbar) {
                        float size = width;
                        scroller.horizontalThumbCenterX = (int) ((size / 2.0F + horizontalOffset) * size / horizontalRange);
                        scroller.horizontalThumbWidth = Math.min(width, width * width / horizontalRange);
                    }
                    int state = scroller.state;
                    // Only states 0 and 1 move to state 1; any other state keeps its value.
                    if (state == 0 || state == 1) {
                        scroller.setState(1);
                    }
                }
                return;
            }
        }
    }
}
