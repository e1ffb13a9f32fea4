/*
 * Holds one payment and writes it to a Parcel field by field, with the amounts, the line items and
 * the address nested as Parcelables. The write order is the parcel format, so any reader must
 * follow it exactly.
 */
package paypal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import app.parcel.TypedParcelCreator;

/**
 * A PayPal payment: amount, description, details, items, address and merchant fields.
 */
public final class OrderDetails implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(10);
    public String name;
    public BigDecimal total;
    public String sku;
    public String note;
    public String reference;
    public AmountBreakdown amounts;
    public LineItemDetail[] lineItems;
    public AddressDetails address;
    public boolean isFinal;
    public String invoice;
    public String custom;
    public String softDescriptor;
    public String notifyUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        // The total travels as its BigDecimal text, so 12.50 stays 12.50, scale included; a null
        // total is written as a null string.
        parcel.writeString(total != null ? total.toString() : null);
        parcel.writeString(sku);
        parcel.writeString(note);
        parcel.writeString(reference);
        parcel.writeParcelable(amounts, flags);
        // Null and empty arrays are both written as a single 0, so a reader cannot tell them
        // apart. A non-empty array is written as its count followed by writeTypedArray's output,
        // which starts with the length again.
        if (lineItems != null && lineItems.length > 0) {
            parcel.writeInt(lineItems.length);
            parcel.writeTypedArray(lineItems, flags);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeParcelable(address, flags);
        // The boolean is written as an int, 1 or 0.
        parcel.writeInt(isFinal ? 1 : 0);
        parcel.writeString(invoice);
        parcel.writeString(custom);
        parcel.writeString(softDescriptor);
        parcel.writeString(notifyUrl);
    }
}
