/*
 * A Parcelable that writes no fields and reads none back. Its CREATOR rebuilds one item through
 * the Parcel constructor and makes arrays of the requested size for array reads.
 */
package paypal.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A PayPal item of a payment; it carries no fields of its own in a parcel.
 */
public final class LineItemDetail implements Parcelable {
    /**
     * newArray lets Parcel read arrays of this type, as OrderDetails' typed-array write expects on
     * the reading side.
     */
    public static final Parcelable.Creator<LineItemDetail> CREATOR = new Parcelable.Creator<LineItemDetail>() {
        @Override
        public LineItemDetail createFromParcel(Parcel parcel) {
            return new LineItemDetail(parcel);
        }

        @Override
        public LineItemDetail[] newArray(int size) {
            return new LineItemDetail[size];
        }
    };

    public LineItemDetail(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
