/*
 * Writes a linear list's anchor to a parcel as three ints: position, offset, and the from-end flag
 * as 1 or 0.
 */
package layout;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/**
 * A linear list's saved anchor: its position, its offset and whether it is laid out from the end.
 */
public final class LinearLayoutSavedState implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(22);
    public int anchorPosition;
    public int anchorOffset;
    public boolean anchorLayoutFromEnd;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcels carry no field names, so the reading side must take these values back in this
        // same order.
        parcel.writeInt(anchorPosition);
        parcel.writeInt(anchorOffset);
        parcel.writeInt(anchorLayoutFromEnd ? 1 : 0);
    }
}
