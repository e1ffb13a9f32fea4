/*
 * Holds a reference id, an order and a contact, and writes them to a Parcel in that order, with
 * the two objects nested as Parcelables.
 */
package paypal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/**
 * A PayPal purchase: reference id, the payment and the contact.
 */
public final class PurchaseUnit implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(12);
    public String referenceId;
    public OrderDetails order;
    public ContactInfo contact;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(referenceId);
        // writeParcelable also covers a null order or contact.
        parcel.writeParcelable(order, flags);
        parcel.writeParcelable(contact, flags);
    }
}
