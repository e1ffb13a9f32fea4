/*
 * Parcels three optional decimal amounts as strings, in the order shipping, subtotal, tax.
 */
package paypal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import app.parcel.TypedParcelCreator;

/**
 * PayPal payment details: shipping, subtotal and tax, each a decimal string or null.
 */
public final class AmountBreakdown implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(11);
    public BigDecimal shipping;
    public BigDecimal subtotal;
    public BigDecimal tax;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // toString keeps the scale, so 12.50 travels as "12.50"; a null amount is written as a
        // null string.
        parcel.writeString(shipping != null ? shipping.toString() : null);
        parcel.writeString(subtotal != null ? subtotal.toString() : null);
        parcel.writeString(tax != null ? tax.toString() : null);
    }
}
