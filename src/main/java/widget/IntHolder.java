/*
 * Parcelable wrapper for a single int: writeToParcel writes only value, and creation from a parcel
 * goes through the TypedParcelCreator built with 18.
 */
package widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/**
 * A saved state of one int.
 */
public final class IntHolder implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(18);
    public int value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(value);
    }
}
