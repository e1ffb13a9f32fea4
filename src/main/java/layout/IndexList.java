package layout;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/**
 * A staggered grid's full-span item: its position, gap direction, whether it has unwanted gap
 * above, and the gap of each span.
 */
public final class IndexList implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(23);
    public int first;
    public int count;
    public boolean sorted;
    public int[] entries;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(first);
        parcel.writeInt(count);
        parcel.writeInt(sorted ? 1 : 0);
        if (entries != null && entries.length > 0) {
            parcel.writeInt(entries.length);
            parcel.writeIntArray(entries);
        } else {
            parcel.writeInt(0);
        }
    }
}
