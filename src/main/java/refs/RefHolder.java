/*
 * Holds an index and an optional nested holder, and writes the index first, then the nested
 * holder.
 */
package refs;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/**
 * An index with an optional nested holder of the same kind.
 */
public final class RefHolder implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(21);
    public int index;
    public RefHolder target;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(index);
        // writeParcelable recurses into the nested holder, so a chain of holders is written in
        // full, and a null target ends the chain.
        parcel.writeParcelable(target, flags);
    }
}
