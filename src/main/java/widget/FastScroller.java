/*
 * Holds a RecyclerView fast scroller's list size, bar needs and thumb measurements as public
 * fields that other code reads and writes directly. setState is the one behaviour: it stores the
 * new state, then invalidates the list so the next draw uses it.
 */
package widget;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recyclerview's fast scroller. recyclerView the list; recyclerViewWidth and recyclerViewHeight
 * its size; scrollbarMinimumRange the least size that shows a bar; needVerticalScrollbar and
 * needHorizontalScrollbar whether the bars are needed; verticalThumbHeight and
 * verticalThumbCenterY the vertical thumb's length and centre, horizontalThumbWidth and
 * horizontalThumbCenterX the horizontal one's; state the state set by setState; showHideAnimator
 * the fade animator and animationState its state.
 */
public final class FastScroller {
   public final RecyclerView recyclerView;
   public final int scrollbarMinimumRange;
   public int recyclerViewWidth;
   public int recyclerViewHeight;
   public boolean needVerticalScrollbar;
   public boolean needHorizontalScrollbar;
   public int state;
   public int verticalThumbHeight;
   public int verticalThumbCenterY;
   public int horizontalThumbWidth;
   public int horizontalThumbCenterX;
   /**
    * Animates a float from 0 to 1; each scroller creates its own instance at construction and
    * never replaces it.
    */
   public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
   public int animationState;

   public FastScroller(RecyclerView list, int minimumSize) {
      this.recyclerView = list;
      this.scrollbarMinimumRange = minimumSize;
   }

   // Moves to the state and redraws the list.
   public void setState(int state) {
      this.state = state;
      // Invalidation follows the assignment so the redraw sees the new state; the value is not
      // checked or compared, so setting the same state again still redraws.
      recyclerView.invalidate();
   }
}
