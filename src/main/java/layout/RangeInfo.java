package layout;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/**
 * A linear list's saved anchor: its position, its offset and whether it is laid out from the end.
 */
public final class RangeInfo implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(22);
    public int start;
    public int end;
    public boolean endInclusive;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(start);
        parcel.writeInt(end);
        parcel.writeInt(endInclusive ? 1 : 0);
    }
}
