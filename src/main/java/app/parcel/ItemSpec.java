/*
 * Writes name, code, the nested price and note, in that order, and the TypedParcelCreator of type
 * 1 must read them in the same order. describeContents reports no file descriptors.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A PayPal item: name, code, price and note.
 */
public final class ItemSpec implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(1);
    public String name;
    public String code;
    public ItemPrice price;
    public String note;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(code);
        // price writes itself through ItemPrice.writeToParcel, so ItemPrice's layout is nested at
        // this point.
        parcel.writeParcelable(price, flags);
        parcel.writeString(note);
    }
}
