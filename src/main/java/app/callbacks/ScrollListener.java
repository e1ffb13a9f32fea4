package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import vn.zalnorio.a1000subs.zMainActivity;

/**
 * kind selects the behaviour and also fixes the runtime type of target. With kind 0, target is a
 * zMainActivity used for paging. With any other kind, target is the x0.j_2 whose scrollbar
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
                x0.j_2 scroller = (x0.j_2) this.target;
                int verticalRange = scroller.s.computeVerticalScrollRange();
                int height = scroller.r;
                int minimum = scroller.a;
                // A bar is needed only when the content is longer than the view and the view is at
                // least the minimum size.
                scroller.t = verticalRange - height > 0 && height >= minimum;
                int horizontalRange = scroller.s.computeHorizontalScrollRange();
                int width = scroller.q;
                boolean horizontalNeeded;
                if (horizontalRange - width > 0 && width >= minimum) {
                    horizontalNeeded = true;
                } else {
                    horizontalNeeded = false;
                }
                scroller.u = horizontalNeeded;
                boolean verticalNeeded = scroller.t;
                // When neither bar is needed, state becomes 0, and f is called only if the state
                // is not already 0.
                if (!verticalNeeded && !horizontalNeeded) {
                    if (scroller.v != 0) {
                        scroller.f(0);
                    }
                } else {
                    if (verticalNeeded) {
                        float size = height;
                        // Thumb centre position. Example: height 1000, offset 500, range 4000
                        // gives (500 + 500) * 1000 / 4000 = 250.
                        scroller.l = (int) ((size / 2.0F + verticalOffset) * size / verticalRange);
                        // Thumb length is proportional to the visible share and capped at the view
                        // size. Uses integer division, e.g. 1000 * 1000 / 4000 = 250.
                        scroller.k = Math.min(height, height * height / verticalRange);
                    }
                    if (scroller.u) {
                        float size = width;
                        scroller.o = (int) ((size / 2.0F + horizontalOffset) * size / horizontalRange);
                        scroller.n = Math.min(width, width * width / horizontalRange);
                    }
                    int state = scroller.v;
                    // Only states 0 and 1 move to state 1; any other state keeps its value.
                    if (state == 0 || state == 1) {
                        scroller.f(1);
                    }
                }
                return;
            }
        }
    }
}
