/*
 * A Parcelable whose writer writes nothing and whose Parcel constructor reads nothing, so nothing
 * of its own is stored; CREATOR is how readers find it.
 */
package paypal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/**
 * Extra PayPal data; it carries no fields of its own in a parcel.
 */
public final class ExtraData implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(6);

    public ExtraData(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
