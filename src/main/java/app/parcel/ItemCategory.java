/*
 * writeToParcel writes nothing and the parcel constructor reads nothing, so both sides agree at
 * zero bytes. CREATOR is the TypedParcelCreator for type 0; the other parcel classes use types 1
 * to 4.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A PayPal item category; it carries no fields of its own in a parcel.
 */
public final class ItemCategory implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(0);

    public ItemCategory(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
