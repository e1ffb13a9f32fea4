package paypal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What PayPal's app-info reply enables (a, lower-case capability names) and the three values it
 * passes on (b, c, d). Travels on the screen's intent.
 */
public final class L_2 implements Parcelable {
   public static final Parcelable.Creator<L_2> CREATOR = new Parcelable.Creator<L_2>() {
      @Override
      public L_2 createFromParcel(Parcel parcel) {
         L_2 info = new L_2();
         info.a = new ArrayList();
         parcel.readList(info.a, String.class.getClassLoader());
         info.b = parcel.readString();
         info.c = parcel.readString();
         info.d = parcel.readString();
         return info;
      }

      @Override
      public L_2[] newArray(int size) {
         return new L_2[size];
      }
   };
   public List a;
   public String b;
   public String c;
   public String d;

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeList(a);
      parcel.writeString(b);
      parcel.writeString(c);
      parcel.writeString(d);
   }
}
