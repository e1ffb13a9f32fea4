/*
 * Writes category as a nested Parcelable and then label. The TypedParcelCreator of type 3 must
 * read them back in that same order.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A PayPal price: its category and label.
 */
public final class ItemPrice implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(3);
    public ItemCategory category;
    public String label;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeParcelable also handles a null category, which the reading side gets back as null.
        parcel.writeParcelable(category, flags);
        parcel.writeString(label);
    }
}
