/*
 * A Parcelable that writes nothing and whose Parcel constructor reads nothing; CREATOR is how
 * readers find it.
 */
package paypal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/**
 * A PayPal shipping address; it carries no fields of its own in a parcel.
 */
public final class ShippingAddress implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(9);

    public ShippingAddress(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
