/*
 * View saved state that carries a checked flag alongside the superclass's state.
 */
package widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.parcel.TypedParcelCreator;

/**
 * A saved view state with a checked flag, written as one byte after the superclass state.
 */
public final class ToggleState extends AbsSavedState {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(19);
    public boolean isChecked;

    public ToggleState(Parcel parcel) {
        super(parcel, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The flag follows the superclass data as one byte, 1 when checked and 0 otherwise, so the
        // superclass part must be read before this byte.
        parcel.writeByte((byte) (isChecked ? 1 : 0));
    }
}
