/*
 * writeToParcel writes nothing and the parcel constructor reads nothing, so both sides agree at
 * zero bytes. CREATOR is the TypedParcelCreator for type 4.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PayPal item totals; they carry no fields of their own in a parcel.
 */
public final class ItemTotals implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(4);

    public ItemTotals(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
