package x0;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recyclerview's fast scroller. s the list; q and r its width and height; a the least size that
 * shows a bar; t and u whether the vertical and horizontal bars are needed; k and l the vertical
 * thumb's length and centre, n and o the horizontal one's; v the state set by f; z the fade
 * animator and A its state.
 */
public final class j_2 {
   public final RecyclerView s;
   public final int a;
   public int q;
   public int r;
   public boolean t;
   public boolean u;
   public int v;
   public int k;
   public int l;
   public int n;
   public int o;
   public final ValueAnimator z = ValueAnimator.ofFloat(0.0F, 1.0F);
   public int A;

   public j_2(RecyclerView list, int minimumSize) {
      this.s = list;
      this.a = minimumSize;
   }

   // Moves to the state and redraws the list.
   public void f(int state) {
      this.v = state;
      s.invalidate();
   }
}
