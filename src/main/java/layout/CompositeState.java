package layout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.parcel.TypedParcelCreator;

/**
 * A staggered grid's saved state: anchor, span offsets, span lookup, flags and full-span items.
 */
public final class CompositeState implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(24);
    public int row;
    public int col;
    public int numLines;
    public int[] lineData;
    public int stateCount;
    public int[] stateBuffer;
    public boolean enabled;
    public boolean dragging;
    public boolean isChecked;
    public List items;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(row);
        parcel.writeInt(col);
        parcel.writeInt(numLines);
        if (numLines > 0) {
            parcel.writeIntArray(lineData);
        }
        parcel.writeInt(stateCount);
        if (stateCount > 0) {
            parcel.writeIntArray(stateBuffer);
        }
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeInt(dragging ? 1 : 0);
        parcel.writeInt(isChecked ? 1 : 0);
        parcel.writeList(items);
    }
}
