package widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.parcel.TypedParcelCreator;

/**
 * A saved view state that adds nothing to its superclass state.
 */
public class PlainSavedState extends AbsSavedState {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(17);

    public PlainSavedState(Parcel parcel) {
        // Reads only the superclass data, with a null class loader; no writeToParcel override is
        // shown, so the superclass's output is what gets written.
        super(parcel, null);
    }
}
