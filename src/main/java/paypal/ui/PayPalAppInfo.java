/*
 * Carries the app-info reply across a Parcel: a list of capability names and three strings.
 * writeToParcel and CREATOR use the same order, list then b, c and d, so the two must change
 * together.
 */
package paypal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What PayPal's app-info reply enables (capabilities, lower-case names) and the three values it
 * passes on (b, c, d). Travels on the screen's intent.
 */
public final class PayPalAppInfo implements Parcelable {
   public static final Parcelable.Creator<PayPalAppInfo> CREATOR = new Parcelable.Creator<PayPalAppInfo>() {
      @Override
      public PayPalAppInfo createFromParcel(Parcel parcel) {
         PayPalAppInfo info = new PayPalAppInfo();
         info.capabilities = new ArrayList();
         // The list is created before readList fills it; elements are read with the String class
         // loader.
         parcel.readList(info.capabilities, String.class.getClassLoader());
         info.b = parcel.readString();
         info.c = parcel.readString();
         info.d = parcel.readString();
         return info;
      }

      @Override
      public PayPalAppInfo[] newArray(int size) {
         return new PayPalAppInfo[size];
      }
   };
   public List capabilities;
   public String b;
   public String c;
   public String d;

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // writeList writes a null list as a length of -1 and reads it back as no elements, which
      // leaves the fresh empty list in place.
      parcel.writeList(capabilities);
      parcel.writeString(b);
      parcel.writeString(c);
      parcel.writeString(d);
   }
}
