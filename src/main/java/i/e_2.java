package i;

import android.graphics.drawable.Drawable;

/**
 * appcompat's animated drawable container: a(true) steps its animation on.
 */
public abstract class e_2 extends Drawable {
   public abstract void a(boolean animate);
}
