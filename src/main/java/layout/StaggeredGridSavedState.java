/*
 * Writes a staggered grid's saved state to a parcel: the two anchor positions, then each int array
 * behind its size, then three flags as 1 or 0, and last the full-span list.
 */
package layout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.parcel.TypedParcelCreator;

/**
 * A staggered grid's saved state: anchor, span offsets, span lookup, flags and full-span items.
 */
public final class StaggeredGridSavedState implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(24);
    public int anchorPosition;
    public int visibleAnchorPosition;
    public int spanOffsetsSize;
    public int[] spanOffsets;
    public int spanLookupSize;
    public int[] spanLookup;
    public boolean reverseLayout;
    public boolean anchorLayoutFromEnd;
    public boolean lastLayoutRTL;
    public List fullSpanItems;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(anchorPosition);
        parcel.writeInt(visibleAnchorPosition);
        parcel.writeInt(spanOffsetsSize);
        // The array follows only when the size is positive, so a reader must check the size it has
        // just read; a size of 0 leaves the array out.
        if (spanOffsetsSize > 0) {
            parcel.writeIntArray(spanOffsets);
        }
        parcel.writeInt(spanLookupSize);
        if (spanLookupSize > 0) {
            parcel.writeIntArray(spanLookup);
        }
        parcel.writeInt(reverseLayout ? 1 : 0);
        parcel.writeInt(anchorLayoutFromEnd ? 1 : 0);
        parcel.writeInt(lastLayoutRTL ? 1 : 0);
        // writeList tags each element with its type, so every element must be a value a Parcel can
        // write.
        parcel.writeList(fullSpanItems);
    }
}
