/*
 * Holds merchant and user details, two URIs and three flags, and writes them to a Parcel. kind is
 * set once by the constructor but is not part of the parcel, so whatever reads one back must
 * supply it.
 */
package paypal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import android.net.Uri;

import app.parcel.TypedParcelCreator;

/**
 * PayPal configuration: merchant and default user details, merchant URIs and flags.
 */
public final class ProcessingOptions implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(7);
    /**
     * Final and left out of writeToParcel.
     */
    public final int kind;
    public boolean isPrimary;
    public boolean enabled;
    public boolean verified;
    public String id;
    public String key;
    public String name;
    public String email;
    public String phone;
    public String street;
    public String city;
    public String zip;
    public String country;
    public Uri logoUri;
    public Uri bannerUri;

    public ProcessingOptions(int kind) {
        this.kind = kind;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is the parcel format, and the booleans are interleaved with the strings
        // rather than grouped, so a reader must follow this exact sequence.
        parcel.writeString(id);
        parcel.writeString(key);
        parcel.writeString(name);
        parcel.writeString(email);
        parcel.writeString(phone);
        // Booleans go out as single bytes, 1 for true and 0 for false.
        parcel.writeByte((byte) (verified ? 1 : 0));
        parcel.writeString(street);
        parcel.writeString(city);
        parcel.writeByte((byte) (isPrimary ? 1 : 0));
        parcel.writeString(zip);
        parcel.writeString(country);
        // Each URI goes through writeParcelable, which also handles a null URI.
        parcel.writeParcelable(logoUri, flags);
        parcel.writeParcelable(bannerUri, flags);
        parcel.writeByte((byte) (enabled ? 1 : 0));
    }
}
