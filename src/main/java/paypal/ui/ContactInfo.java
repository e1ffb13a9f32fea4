/*
 * Holds five immutable strings and writes them to a Parcel in field order, first to fifth; CREATOR
 * is what Parcel readers find this type by.
 */
package paypal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/**
 * PayPal contact details: five strings.
 */
public final class ContactInfo implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(14);
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;

    /**
     * Every field is final, so an instance never changes after this constructor.
     */
    public ContactInfo(String first, String second, String third, String fourth, String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is the parcel format: any reader must take the five strings in this same
        // order, and a null string comes back as null.
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        parcel.writeString(fourth);
        parcel.writeString(fifth);
    }
}
