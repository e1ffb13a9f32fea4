/*
 * Declares a single abstract step, animate, and leaves every other Drawable method to subclasses.
 */
package appcompat;

import android.graphics.drawable.Drawable;

/**
 * appcompat's animated drawable container: animate(true) steps its animation on.
 */
public abstract class AnimatedDrawableContainer extends Drawable {
   public abstract void animate(boolean schedule);
}
