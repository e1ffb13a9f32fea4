/*
 * Parcels a shipping address as seven strings written one after another, from line1 through phone;
 * any of them may be null.
 */
package paypal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/**
 * A shipping address, parcelled as its seven strings in order.
 */
public final class AddressDetails implements Parcelable {
   public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(16);
   public String line1;
   public String line2;
   public String city;
   public String state;
   public String postalCode;
   public String countryCode;
   public String phone;

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // Parcels carry no field names, so the reading side must take the strings back in exactly
      // this order.
      parcel.writeString(line1);
      parcel.writeString(line2);
      parcel.writeString(city);
      parcel.writeString(state);
      parcel.writeString(postalCode);
      parcel.writeString(countryCode);
      parcel.writeString(phone);
   }
}
