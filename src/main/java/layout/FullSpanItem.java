/*
 * Writes a staggered grid's full-span item to a parcel in a fixed order: position, gap direction,
 * the flag as 1 or 0, then the span gaps.
 */
package layout;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/**
 * A staggered grid's full-span item: its position, gap direction, whether it has unwanted gap
 * above, and the gap of each span.
 */
public final class FullSpanItem implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(23);
    public int position;
    public int gapDir;
    public boolean hasUnwantedGapAfter;
    public int[] gapPerSpan;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(position);
        parcel.writeInt(gapDir);
        parcel.writeInt(hasUnwantedGapAfter ? 1 : 0);
        // A null array and an empty array are both written as a single 0, so a reader cannot tell
        // them apart; otherwise the length goes first.
        if (gapPerSpan != null && gapPerSpan.length > 0) {
            parcel.writeInt(gapPerSpan.length);
            parcel.writeIntArray(gapPerSpan);
        } else {
            parcel.writeInt(0);
        }
    }
}
