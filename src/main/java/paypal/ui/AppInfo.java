/*
 * Parcels app info as the name, version and id strings, followed by the values list.
 */
package paypal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/**
 * PayPal app info: name, version, id and a list of values.
 */
public final class AppInfo implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(13);
    public java.util.List<String> values;
    public String name;
    public String version;
    public String id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(version);
        parcel.writeString(id);
        // writeList tags each element with its type so the reader can rebuild it; the list must be
        // read last, after the three strings.
        parcel.writeList(values);
    }
}
