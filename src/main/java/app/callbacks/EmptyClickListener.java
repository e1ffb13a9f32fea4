/*
 * Gives a view a click listener that does nothing. Modes 0 and 1 call empty methods, and any other
 * mode matches no case, so a click has no effect.
 */
package app.callbacks;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(int mode) {

        this.mode = mode;
    }
    public final int mode;

    private void ignoreFirstClick(View view) {}
    private void ignoreSecondClick(View view) {}

    @Override
    public void onClick(View view) {

        switch (this.mode) {

            case 0:
                ignoreFirstClick(view);
                break;

            case 1:
                ignoreSecondClick(view);
                break;
        }
    }
}
